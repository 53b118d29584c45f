/*
 * Android service whose binder hands out a socket file descriptor from the native device server so
 * that a client can connect to it. A start intent with the first-launch action stops the service
 * immediately. Other starts keep it running, but because it is not sticky, the system does not
 * recreate it after killing it.
 */
package com.htc.vr.sdk.pluginkit;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.htc.vr.core.nano.VRCORE;

public class WVRPluginkitService extends Service {
    private static final String TAG = "VRCORE";

    private IVRDeviceConnector.Stub mBinder = new IVRDeviceConnector.Stub() {
        @Override
        public ParcelFileDescriptor makeSocketConnection() throws RemoteException {
            Log.d(TAG, "WVRPluginkitService.makeSocketConnection");
            Logger.Log(VRCORE.Logger_BC, "[BC] WVRPluginkitService::makeSocketConnection");
            return NativeDeviceServer.makeSocketConnection();
        }
    };

    public WVRPluginkitService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder.asBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.Log("startId: " + startId + " Intent: " + intent);

        // A null intent is tolerated and only returns the start mode.
        if (intent != null) {
            String action = intent.getAction();
            if (VRDeviceService.ACTION_FIRST_LAUNCH.equals(action)) {
                Logger.Log("vrcore.pluginkit.action.ACTION_FIRST_LAUNCH stopSelf.");
                stopSelf();
            }
        }

        return START_NOT_STICKY;
    }

}
