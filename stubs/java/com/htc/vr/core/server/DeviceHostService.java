/*
 * Stand-in for the VR server's device host (com.htc.vr.core.server/.DeviceHostService), which
 * driver packages bind; a plain stand-in for the runtime, not a rebuild. Under Robolectric it is
 * served to bindService, answers with api 1 and records what drivers send it.
 */
package com.htc.vr.core.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.PointF;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.htc.vr.sdk.pluginkit.IVRDeviceHostService;
import com.htc.vr.sdk.pluginkit.IVRDeviceHost_api1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceHostService {
    public static final ComponentName COMPONENT =
            new ComponentName("com.htc.vr.core.server", "com.htc.vr.core.server.DeviceHostService");

    /** One call that a driver made, with its arguments. */
    public static final class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object... args) {
            this.name = name;
            this.args = args;
        }
    }

    public volatile boolean running = true;
    public volatile int minApi = 1;
    public volatile int maxApi = 1;
    public volatile boolean giveConnections = true;
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    private final IVRDeviceHost_api1.Stub mApi1 = new IVRDeviceHost_api1.Stub() {
        @Override
        public boolean isRunning(byte[] pkg) {
            return running;
        }

        @Override
        public boolean SetButtonValue(byte[] pkg, int devId, int pressed, int button, long ts) {
            calls.add(new Call("SetButtonValue", devId, pressed, button, ts));
            return true;
        }

        @Override
        public boolean SetAnalogValue(byte[] pkg, int devId, int channel, PointF axis, long ts) {
            calls.add(new Call("SetAnalogValue", devId, channel, axis, ts));
            return true;
        }

        @Override
        public boolean launchHome(byte[] pkg) {
            calls.add(new Call("launchHome"));
            return true;
        }

        @Override
        public void triggerProximity(boolean near) {
            calls.add(new Call("triggerProximity", near));
        }

        @Override
        public long getLoggerFlag() {
            return DeviceServer.loggerFlag;
        }

        /** One end of a real socket pair; the other stays with the server. */
        @Override
        public ParcelFileDescriptor makeGrpcConnection() {
            int[] fds = giveConnections ? DeviceServer.socketPair() : null;
            if (fds == null) {
                return null;
            }
            DeviceServer.sockets.add(fds[1]);
            return ParcelFileDescriptor.adoptFd(fds[0]);
        }
    };

    private final IVRDeviceHostService.Stub mBinder = new IVRDeviceHostService.Stub() {
        @Override
        public int getMinApiVersion() {
            return minApi;
        }

        @Override
        public int getMaxApiVersion() {
            return maxApi;
        }

        @Override
        public IBinder getApi(int version) {
            return version == 1 ? mApi1 : null;
        }
    };

    /** Serves this host to the application's bindService calls. */
    public DeviceHostService serve(Application application) {
        shadowOf(application).setComponentNameAndServiceForBindService(COMPONENT, mBinder);
        return this;
    }

    public List<Call> calls(String name) {
        List<Call> result = new CopyOnWriteArrayList<>();
        for (Call call : calls) {
            if (call.name.equals(name)) {
                result.add(call);
            }
        }
        return result;
    }
}
