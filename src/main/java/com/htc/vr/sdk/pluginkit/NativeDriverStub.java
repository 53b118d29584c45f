/*
 * Wraps a native driver event stream, identified by the handle nativeInit returns, which is passed
 * to every native call. Java sends a DeviceConfigure to start the stream, and later sends
 * configuration updates and client events, all as serialized nano protobuf bytes. Native code
 * calls back in two ways. onReceiveEvent and the completion handler post VRDriverEvent objects to
 * a Handler on the main looper, where the event observer receives them in posting order.
 * onReceiveCallback answers a DeviceCallbackRequest synchronously with the callback observer's
 * reply.
 */
package com.htc.vr.sdk.pluginkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.htc.vr.core.nano.DeviceCallbackRequest;
import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.core.nano.VRCORE;
import com.htc.vr.core.nano.VRDriverEvent;
import com.htc.vr.core.nano.VREvent;

import java.io.IOException;

class NativeDriverStub {

    static {
        System.loadLibrary("pluginkit_jni");
    }

    /**
     * Receiver for one stream: onNext takes each message and may return a reply, and onCompleted
     * or onError signals the end of the stream.
     */
    public interface StreamObserver<V, T> {
        void onCompleted();

        void onError(int errorCode,  String message);

        T onNext(V event);
    }

    private static final int MESSAGE_EVENT = 1;
    private static final int RECENTER_MESSAGE_EVENT = 2;

    private final StreamObserver<VRDriverEvent, Void> mEventObserver;

    private final StreamObserver<DeviceCallbackRequest, DeviceCallbackRequest> mCallbackObserver;

    /**
     * Runs on the main thread; both message codes carry a VRDriverEvent in obj and hand it to the
     * event observer, and any other code is ignored.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_EVENT:
                case RECENTER_MESSAGE_EVENT:
                    VRDriverEvent event = (VRDriverEvent) msg.obj;
                    mEventObserver.onNext(event);
                    break;
            }
        }
    };

    /**
     * Native handle created in the constructor; it stays fixed for this object's life and is
     * passed to every native method.
     */
    private final long nativeRef;

    public NativeDriverStub(StreamObserver<VRDriverEvent, Void> eventObserver,
            StreamObserver<DeviceCallbackRequest, DeviceCallbackRequest> callbackObserver) {
        mEventObserver = eventObserver;
        mCallbackObserver = callbackObserver;
        nativeRef = nativeInit();
    }

    /**
     * Serializes the whole configuration and hands it to the native stream together with this
     * object's handle.
     */
    public void Start(DeviceConfigure device) {
        Logger.Log("nativeEventStreamStart: " + device.name);
        final byte[] configure = encode(device);
        nativeEventStreamStart(nativeRef, configure);
    }

    public void Stop() {
        nativeEventStreamStop(nativeRef);
    }

    public void updateConfigure(DeviceConfigure configure) {
        // Only a non-negative id is sent; for a negative id the device name is logged and nothing
        // reaches native code.
        if (configure.id >= 0) {
            final byte[] bytes = encode(configure);
            nativeUpdateConfigure(nativeRef, bytes);
        } else {
            Logger.Log("Invalid device " + configure.name);
        }
    }

    public void sendEventToClient(VREvent vrEvent) {
        final byte[] bytes = encode(vrEvent);
        nativeSendEventToClient(nativeRef, bytes);
    }

    /**
     * Sizes the buffer to the exact serialized length; a write error is logged and the array is
     * returned anyway, possibly not fully written.
     */
    private static byte[] encode(MessageNano message) {
        byte[] messageByteArray = new byte[message.getSerializedSize()];
        try {
            CodedOutputByteBufferNano outputBuffer = CodedOutputByteBufferNano.newInstance(messageByteArray);
            message.writeTo(outputBuffer);
        } catch (IOException e) {
            Logger.Error(e.toString());
            e.printStackTrace();
        }
        return messageByteArray;
    }

    // Native methods
    private native long nativeInit();

    private native void nativeRelease(long nativeRef);

    private native void nativeEventStreamStart(long nativeRef, byte[] config);

    private native void nativeEventStreamStop(long nativeRef);

    private native void nativeUpdateConfigure(long nativeRef, byte[] configure);

    private native void nativeSendEventToClient(long nativeRef, byte[] event);

    /*
     * Called from native code with a serialized VRDriverEvent.
     * The event is passed to the event observer on the main thread.
     */
    private void onReceiveEvent(byte[] message) {
        // These checks run on the calling thread; a null payload or a missing observer drops the
        // event with a warning before any parsing.
        if (message == null) {
            Logger.Warning("empty bytes");
            return;
        }

        if (mEventObserver == null) {
            Logger.Warning("mEventObserver is null!");
            return;
        }

        VRDriverEvent driverEvent = new VRDriverEvent();
        CodedInputByteBufferNano codeIn = CodedInputByteBufferNano.newInstance(message);
        try {
            // A payload that fails to parse is logged and dropped, and nothing is posted.
            driverEvent.mergeFrom(codeIn);
            Logger.Log(VRCORE.Logger_Event,
                    "onReceiveEvent: " + driverEvent.eventType +
                            " device: " + driverEvent.trackedDeviceIndex);

            // Deliver on the main thread
            Message msg = new Message();
            msg.what = MESSAGE_EVENT;
            msg.obj = driverEvent;

            // The Handler's queue keeps posting order, so the observer sees events from one thread
            // in the order native code delivered them.
            mHandler.sendMessage(msg);
        } catch (IOException e) {
            Logger.Error(e.toString());
        }
    }

    /*
     * Called from native code when the event stream ends.
     * Codes 0 and 1 complete the observer, any other code reports an error.
     * A quit event (type 101) is then posted to the main thread.
     */
    private void onEventComplete(int status_code, String message) {
        Logger.Log("code: " + status_code + ", " + message);

        if (status_code == 0 ||
            status_code == 1) {
            mEventObserver.onCompleted();
        } else {
            mEventObserver.onError(status_code, message);
        }

        // Queued behind any events already posted, so the observer receives it after them, and
        // after onCompleted or onError has already run on the calling thread.
        VRDriverEvent event = new VRDriverEvent();
        event.eventType = VRCORE.VREvent_TrackedDeviceDetached;

        Message msg = new Message();
        msg.what = MESSAGE_EVENT;
        msg.obj = event;

        mHandler.sendMessage(msg);
    }

    /*
     * Returns false for holding reports (request type 11), which are turned into
     * an event (type 30003) on the main thread instead of going to the callback observer.
     */
    private boolean checkBlockingCallback(DeviceCallbackRequest deviceCallbackRequest) {

        VRDriverEvent driverEvent = new VRDriverEvent();
        // Only the recenter type is intercepted; every other request type returns true and goes on
        // to the callback observer.
        switch (deviceCallbackRequest.requestType) {

            case VRCORE.CallbackType_NotifiedRecenter: {
                driverEvent.eventType = VRCORE.VRCoreEvent_Notified_Recenter_Event;
                // Copies the device index so the posted event names the same device as the
                // request.
                driverEvent.trackedDeviceIndex = deviceCallbackRequest.trackedDeviceIndex;

                // Deliver on the main thread
                Message msg = new Message();
                msg.what = MESSAGE_EVENT;
                msg.obj = driverEvent;
                mHandler.sendMessage(msg);
                return false;
            }
        }
        return true;
    }

    // Called from native code; returns the serialized response
    private byte[] onReceiveCallback(byte[] message) {
        Logger.Log(VRCORE.Logger_Event, "onReceiveCallback: " + this);

        if (message == null) {
            Logger.Warning("empty bytes");
            return null;
        }

        if (mCallbackObserver == null) {
            Logger.Warning("mCallbackObserver is null!");
            return null;
        }

        DeviceCallbackRequest request = new DeviceCallbackRequest();
        CodedInputByteBufferNano codeIn = CodedInputByteBufferNano.newInstance(message);

        try {
            request.mergeFrom(codeIn);
            // For an intercepted request the observer is skipped, and the request's own bytes are
            // sent back unchanged as the reply.
            if (checkBlockingCallback(request)) {
                DeviceCallbackRequest respond = mCallbackObserver.onNext(request);
                // Returns the observer's reply serialized; a null result from this method means an
                // empty payload, a missing observer or a parse failure.
                return encode(respond);
            }

            return encode(request);
        } catch (IOException e) {
            Logger.Error(e.toString());
        }

        return null;
    }

    /*
     * Called from native code when the callback stream ends.
     * Codes 0 and 1 complete the observer, any other code reports an error.
     */
    private void onCallbackComplete(int status_code, String message) {
        Logger.Log("[" + status_code + "]:" + message);

        if (status_code == 0 ||
            status_code == 1) {
            mCallbackObserver.onCompleted();
        } else {
            mCallbackObserver.onError(status_code, message);
        }
    }
}
