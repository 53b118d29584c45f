/*
 * Static bridge between Java and the pluginkit_jni native library for a device server. Loading the
 * class loads the library and calls nativeInit. start records the package name and a
 * DeviceConnector before calling nativeStart, and the update methods serialize nano protobuf
 * messages into byte arrays for native code. The private makeConnection, launchServer and
 * shutdownServer have no Java caller here and act as entry points for native code, so they rely on
 * setActions and start having run. makeConnection blocks until an Actions object is set.
 */
package com.htc.vr.sdk.pluginkit;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.htc.vr.core.DeviceConnector;
import com.htc.vr.core.nano.DataDirectAddress;
import com.htc.vr.core.nano.DataDirectAnalog;
import com.htc.vr.core.nano.DataDirectButton;
import com.htc.vr.core.nano.DataDirectButtonMask;
import com.htc.vr.core.nano.DataDirectPose;
import com.htc.vr.core.nano.HandMotion;

import java.io.IOException;

class NativeDeviceServer {

    static class Actions {
        /**
         * Default hook that supplies no descriptor, which makeConnection turns into -1.
         */
        ParcelFileDescriptor makeGrpcConnection () {return null;}
    }

    private static final String TAG = "VRCORE";

    static {
        System.loadLibrary("pluginkit_jni");
        nativeInit();
    }

    private static Actions sActions;
    /**
     * Monitor guarding sActions; setActions notifies it and waitActions waits on it.
     */
    private static Object sActionsLock = new Object();

    private static DeviceConnector sDeviceConnector;

    private static DataDirectAddress sDataDirectAddress;

    /**
     * Requires start to have run, since it reads the stored address. The returned copy carries
     * only the package name, so callers cannot alter the stored one.
     */
    public static DataDirectAddress getDataDirectAddress() {
        DataDirectAddress addr = new DataDirectAddress();
        addr.packageName = sDataDirectAddress.packageName;
        return addr;
    }

    public static void start(Context context) {
        // The package name is recorded only on the first start, while the connector is rebuilt on
        // every call.
        if (sDataDirectAddress == null) {
            sDataDirectAddress = new DataDirectAddress();
            sDataDirectAddress.packageName = context.getPackageName();
        }
        sDeviceConnector = new DeviceConnector(context.getApplicationContext());
        nativeStart();
    }

    public static void stop() {
        nativeStop();
    }

    public static ParcelFileDescriptor makeSocketConnection() {
        int fd = nativeMakeSocketConnection();
        // A negative descriptor from native code means no connection; adoptFd hands ownership of a
        // valid one to the returned object.
        if (fd < 0) return null;
        return ParcelFileDescriptor.adoptFd(fd);
    }

    public static void clearCache(int force) {
        nativeClearCache(force);
    }

    public static void updatePose(DataDirectPose pose) {
        nativeUpdatePose(encode(pose));
    }

    public static void updateButton(DataDirectButton button) {
        nativeUpdateButton(encode(button));
    }

    public static void updateButtonMask(DataDirectButtonMask mask) {
        nativeUpdateButtonMask(encode(mask));
    }

    public static void updateAnalog(DataDirectAnalog analog) {
        nativeUpdateAnalog(encode(analog));
    }

    public static void updateHandMotion(HandMotion handMotion, int handId) {
        nativeUpdateHandMotion(encode(handMotion), handId);
    }

    public static void updateLoggerFlag(long flag) {
        nativeUpdateLoggerFlag(flag);
    }

    public static void updateVsync(long timestamp) {
        nativeUpdateVsync(timestamp);
    }

    private static byte[] encode(MessageNano message) {
        // The buffer is sized exactly to the serialized message. If writing fails, the error is
        // only logged and the array is still returned, possibly not fully written.
        byte[] messageByteArray = new byte[message.getSerializedSize()];
        try {
            CodedOutputByteBufferNano outputBuffer =
                    CodedOutputByteBufferNano.newInstance(messageByteArray);
            message.writeTo(outputBuffer);
        }
        catch (IOException e) {
            Log.e(TAG, e.toString());
        }
        return messageByteArray;
    }

    static void setActions(Actions actions) {
        Log.d(TAG, "NativeDeviceServer.setActions");
        synchronized (sActionsLock) {
            sActions = actions;
            sActionsLock.notifyAll();
        }
    }

    private static void waitActions() {
        synchronized (sActionsLock) {
            // Loops so that a wakeup with no Actions set waits again; an interrupt is logged and
            // the wait resumes rather than returning.
            while (sActions == null) {
                Log.d(TAG, "NativeDeviceServer.waitActions");
                try {
                    sActionsLock.wait();
                }
                catch (InterruptedException e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
    }

    private static int makeConnection() {
        waitActions();
        ParcelFileDescriptor pfd = sActions.makeGrpcConnection();
        // detachFd gives up the Java object's ownership, so the caller must close the raw
        // descriptor it receives; -1 marks no connection.
        return ( pfd != null ? pfd.detachFd() : -1 );
    }

    private static int launchServer(String serverType) {
        return sDeviceConnector.launchServer(serverType);
    }

    private static void shutdownServer(String serverType) {
        sDeviceConnector.shutdownServer(serverType);
    }

    // native methods, implemented in the pluginkit_jni library
    private static native void nativeInit();
    private static native void nativeStart();
    private static native void nativeStop();
    private static native int nativeMakeSocketConnection();
    private static native void nativeClearCache(int reason);
    private static native void nativeUpdatePose(byte[] bytes);
    private static native void nativeUpdateButton(byte[] bytes);
    private static native void nativeUpdateButtonMask(byte[] bytes);
    private static native void nativeUpdateAnalog(byte[] bytes);
    private static native void nativeUpdateHandMotion(byte[] bytes, int type);
    private static native void nativeUpdateLoggerFlag(long flag);
    private static native void nativeUpdateVsync(long vsyncNumber);
}
