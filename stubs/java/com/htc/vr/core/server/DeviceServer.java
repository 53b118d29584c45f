/*
 * Stand-in for the VR server's device server, the peer of libpluginkit_jni (stubs/native); a plain
 * stand-in for the runtime, not a rebuild. It keeps what drivers send, attaches a device when its
 * event stream starts, and sends events and callback requests to a device through the native
 * library, which reaches NativeDriverStub's callbacks as the real one does.
 */
package com.htc.vr.core.server;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.htc.vr.core.nano.DataDirectAnalog;
import com.htc.vr.core.nano.DataDirectButton;
import com.htc.vr.core.nano.DataDirectButtonMask;
import com.htc.vr.core.nano.DataDirectPose;
import com.htc.vr.core.nano.DeviceCallbackRequest;
import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.core.nano.HandMotion;
import com.htc.vr.core.nano.Pose;
import com.htc.vr.core.nano.VRDriverEvent;
import com.htc.vr.core.nano.VREvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceServer {
    static {
        System.loadLibrary("pluginkit_jni");
    }

    /** A device whose event stream started, under the tracked-device index the server gave it. */
    public static final class Device {
        public final long ref;
        public final int index;
        public volatile DeviceConfigure configure;
        public volatile boolean streaming;
        public final List<DeviceConfigure> configureUpdates = new CopyOnWriteArrayList<>();
        public final List<VREvent> clientEvents = new CopyOnWriteArrayList<>();

        Device(long ref, int index) {
            this.ref = ref;
            this.index = index;
        }

        /** Sends a driver event to the device; the driver handles it on its main looper. */
        public void send(int eventType) {
            VRDriverEvent event = new VRDriverEvent();
            event.eventType = eventType;
            send(event);
        }

        public void send(VRDriverEvent event) {
            event.trackedDeviceIndex = index;
            nativeSendEvent(ref, MessageNano.toByteArray(event));
        }

        /** Sends a callback request and returns the device's answer, null when it gives none. */
        public DeviceCallbackRequest request(DeviceCallbackRequest request) {
            request.trackedDeviceIndex = index;
            byte[] answer = nativeSendCallback(ref, MessageNano.toByteArray(request));
            return answer == null ? null : parse(new DeviceCallbackRequest(), answer);
        }

        /** Ends the device's event stream with a status code, as the native side does. */
        public void completeEvents(int code, String message) {
            nativeCompleteEvents(ref, code, message);
        }
    }

    public static final Map<Long, Device> devices = new ConcurrentHashMap<>();
    public static final Map<Integer, DataDirectPose> poses = new ConcurrentHashMap<>();
    public static final Map<Integer, DataDirectButton> buttons = new ConcurrentHashMap<>();
    public static final Map<Integer, DataDirectButtonMask> buttonMasks = new ConcurrentHashMap<>();
    public static final Map<Integer, DataDirectAnalog> analogs = new ConcurrentHashMap<>();
    public static final Map<Integer, HandMotion> handMotions = new ConcurrentHashMap<>();
    public static final List<Integer> clearedCaches = new CopyOnWriteArrayList<>();
    public static final List<Integer> poseCpuAffinityResults = new CopyOnWriteArrayList<>();
    public static final List<Integer> sockets = new CopyOnWriteArrayList<>();
    public static volatile boolean acceptSockets = true;
    public static volatile long vsync;
    public static volatile long loggerFlag;
    private static int sNextIndex;

    private DeviceServer() {
    }

    /** Forgets every device and everything received, as a freshly started server. */
    public static synchronized void reset() {
        devices.clear();
        poses.clear();
        buttons.clear();
        buttonMasks.clear();
        analogs.clear();
        handMotions.clear();
        clearedCaches.clear();
        poseCpuAffinityResults.clear();
        sockets.clear();
        acceptSockets = true;
        vsync = 0;
        loggerFlag = 0;
        sNextIndex = 0;
    }

    /** The device that the server gave this index, or null. */
    public static Device device(int index) {
        for (Device device : devices.values()) {
            if (device.index == index) {
                return device;
            }
        }
        return null;
    }

    /** The native side asks the driver package for its connection to the host, as a device server does. */
    public static int makeConnection() {
        return nativeMakeConnection();
    }

    public static int launchServer(String pkg) {
        return nativeLaunchServer(pkg);
    }

    public static void shutdownServer(String pkg) {
        nativeShutdownServer(pkg);
    }

    /** Both ends of a new socket pair, or null when none can be made. */
    static int[] socketPair() {
        return nativeSocketPair();
    }

    /**
     * For libVRCORE_DEVICE_wrap: the pose last received from the device whose configure has hmd set,
     * as translation, rotation (w x y z), linear velocity, angular velocity, linear acceleration and
     * angular acceleration; null when there is none.
     */
    static double[] hmdPose() {
        for (Device device : devices.values()) {
            DataDirectPose last = device.configure != null && device.configure.hmd != null
                    ? poses.get(device.index) : null;
            if (last != null && last.pose != null) {
                Pose p = last.pose;
                return new double[] {
                        p.translation.x, p.translation.y, p.translation.z,
                        p.quaternion.w, p.quaternion.x, p.quaternion.y, p.quaternion.z,
                        p.linearVelocity.x, p.linearVelocity.y, p.linearVelocity.z,
                        p.angularVelocity.x, p.angularVelocity.y, p.angularVelocity.z,
                        p.linearAcceleration.x, p.linearAcceleration.y, p.linearAcceleration.z,
                        p.angularAcceleration.x, p.angularAcceleration.y, p.angularAcceleration.z};
            }
        }
        return null;
    }

    static <T extends MessageNano> T parse(T message, byte[] bytes) {
        try {
            return MessageNano.mergeFrom(message, bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // Called by libpluginkit_jni

    static boolean onSocketConnection(int fd) {
        if (acceptSockets) {
            sockets.add(fd);
        }
        return acceptSockets;
    }

    static void onClearCache(int reason) {
        clearedCaches.add(reason);
    }

    static void onUpdatePose(byte[] bytes) {
        DataDirectPose pose = parse(new DataDirectPose(), bytes);
        poses.put(pose.deviceId, pose);
    }

    static void onUpdateButton(byte[] bytes) {
        DataDirectButton button = parse(new DataDirectButton(), bytes);
        buttons.put(button.deviceId, button);
    }

    static void onUpdateButtonMask(byte[] bytes) {
        DataDirectButtonMask mask = parse(new DataDirectButtonMask(), bytes);
        buttonMasks.put(mask.deviceId, mask);
    }

    static void onUpdateAnalog(byte[] bytes) {
        DataDirectAnalog analog = parse(new DataDirectAnalog(), bytes);
        analogs.put(analog.deviceId, analog);
    }

    static void onUpdateHandMotion(byte[] bytes, int handId) {
        handMotions.put(handId, parse(new HandMotion(), bytes));
    }

    static void onUpdateLoggerFlag(long flag) {
        loggerFlag = flag;
    }

    static void onUpdateVsync(long vsyncNumber) {
        vsync = vsyncNumber;
    }

    static void onPoseCpuAffinity(int tid, long mask, int result) {
        poseCpuAffinityResults.add(result);
    }

    /** A device joins: it keeps its index across restarts and is sent the attach event (100). */
    static void onEventStreamStart(long ref, byte[] config) {
        Device device;
        synchronized (DeviceServer.class) {
            device = devices.get(ref);
            if (device == null) {
                device = new Device(ref, sNextIndex++);
                devices.put(ref, device);
            }
        }
        device.configure = parse(new DeviceConfigure(), config);
        device.streaming = true;
        device.send(100);
    }

    /**
     * The stream ends: the native side completes it, which posts the device's detach; only then
     * does the device count as no longer streaming.
     */
    static void onEventStreamStop(long ref) {
        Device device = devices.get(ref);
        if (device != null && device.streaming) {
            device.completeEvents(0, "stream stopped");
            device.streaming = false;
        }
    }

    static void onUpdateConfigure(long ref, byte[] config) {
        Device device = devices.get(ref);
        if (device != null) {
            device.configureUpdates.add(parse(new DeviceConfigure(), config));
        }
    }

    static void onSendEventToClient(long ref, byte[] event) {
        Device device = devices.get(ref);
        if (device != null) {
            device.clientEvents.add(parse(new VREvent(), event));
        }
    }

    private static native void nativeSendEvent(long ref, byte[] event);

    private static native byte[] nativeSendCallback(long ref, byte[] request);

    private static native void nativeCompleteEvents(long ref, int code, String message);

    private static native int nativeMakeConnection();

    private static native int nativeLaunchServer(String pkg);

    private static native void nativeShutdownServer(String pkg);

    private static native int[] nativeSocketPair();
}
