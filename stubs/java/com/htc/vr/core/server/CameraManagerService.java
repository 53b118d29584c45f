/*
 * Stand-in for the VR server's camera manager (IVRCameraManager), which the server hands to a driver
 * package in the device configuration it attaches; a plain stand-in for the runtime, not a rebuild.
 * It keeps the camera binders (IVRCamera) that are registered with it.
 */
package com.htc.vr.core.server;

import android.os.Bundle;
import android.os.IBinder;

import com.htc.vr.core.IVRCamera;
import com.htc.vr.core.IVRCameraManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class CameraManagerService extends IVRCameraManager.Stub {
    public final CopyOnWriteArrayList<IBinder> cameras = new CopyOnWriteArrayList<>();

    @Override
    public void registerCamera(IVRCamera camera) {
        cameras.addIfAbsent(camera.asBinder());
    }

    @Override
    public void unregisterCamera(IVRCamera camera) {
        cameras.remove(camera.asBinder());
    }

    /** The device configuration that the server attaches: this manager under "cameraManager". */
    public Bundle configuration() {
        Bundle bundle = new Bundle();
        bundle.putBinder("cameraManager", this);
        return bundle;
    }
}
