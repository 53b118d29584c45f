/*
 * Runs the device service for the phone used as an HMD: on creation it registers and connects a
 * PhoneDevice, then registers the phone camera. If camera permission is missing, it launches a
 * camera activity two seconds later and hands it a ResultReceiver. That receiver registers the
 * camera only when result code 1 comes back. onDestroy unregisters the stored camera handle before
 * the base class tears down.
 */
package com.htc.vr.tools.phone;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.htc.vr.core.camera.VRAndroidCamera;
import com.htc.vr.sdk.pluginkit.VRCameraData;
import com.htc.vr.sdk.pluginkit.VRCameraHandle;
import com.htc.vr.sdk.pluginkit.VRDeviceService;

/**
 * <h1>Device service for the mobile phone HMD.</h1>
 * Registers the phone device and, once camera permission is available,
 * the phone camera.
 */

public class DefaultService extends VRDeviceService {
    final String TAG = "mobilePhone_lib";
    private PhoneDevice mHmdDevice;
    private VRAndroidCamera mVRCamera;
    private VRCameraHandle mVRCameraHandle;
    private VRCameraData mVRCameraData;

    public DefaultService() {
    }

    @Override
    public void onCreate() {
        Debug.Log();
        super.onCreate();
        mHmdDevice = new PhoneDevice(this);
        registerDevice(mHmdDevice);
        mHmdDevice.connect();

        if (getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "no camera permission");
            // With a null handler, onReceiveResult is not posted to any looper; it runs on
            // whichever thread delivers the result.
            ResultReceiver receiver = new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    Log.i(TAG, "onReceiveResult: code=" + resultCode);
                    // Only result code 1 registers the camera; any other code leaves it
                    // unregistered, since onCreate does not retry.
                    if (resultCode == 1) {
                        Debug.Log("add VRAndroidCamera camera device");
                        mVRCamera = new VRAndroidCamera(getApplicationContext());
                        mVRCameraData = mVRCamera.getVRCameraData();
                        mVRCameraHandle = registerCamera(mVRCamera, mVRCameraData);
                    }
                }
            };
            // Handler() binds to the current thread's looper, and a service's onCreate runs on the
            // main thread, so the launch is posted there after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent();
                    intent.setClassName(getApplicationContext(), "com.htc.vr.core.camera.MainActivity");
                    // Starting an activity from a non-activity context requires NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The receiver goes in the extras under "RESULT" so the launched activity can
                    // send its result back.
                    intent.putExtra("RESULT", receiver);
                    getApplicationContext().startActivity(intent);
                }
            }, 2000);
        } else {
            Debug.Log("add VRAndroidCamera camera device");
            mVRCamera = new VRAndroidCamera(getApplicationContext());
            mVRCameraData = mVRCamera.getVRCameraData();
            mVRCameraHandle = registerCamera(mVRCamera, mVRCameraData);
        }
    }

    @Override
    public void onDestroy() {
        Debug.Log("unregisterCamera - mVRCameraHandle " + mVRCameraHandle);
        // Done before super.onDestroy(), while the base service is still running.
        unregisterCamera(mVRCameraHandle);
        super.onDestroy();
    }
}
