/*
 * Serves the binder calls of the device service interface for one owner context. It opens the
 * owner's packaged assets as file descriptors, keeps the device configuration attached by the
 * remote side, and tracks at most one locally registered camera. The camera is handed to the
 * remote camera manager taken from that configuration only once both the configuration and the
 * camera exist, so attachDeviceConfiguration and registerCamera may arrive in either order.
 * unregisterCamera tells the same manager to drop the camera and then forgets the handle.
 */
package com.htc.vr.sdk.pluginkit;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.RemoteException;

import com.htc.vr.core.IVRCameraManager;
import com.htc.vr.core.VRDeviceConfiguration;
import com.htc.vr.core.nano.VRCORE;

import java.io.IOException;

 class VRDeviceService_api1 extends IVRDeviceService_api1.Stub {
    /**
     * Null until attachDeviceConfiguration runs; it supplies the camera manager binder, and
     * replacing it re-runs registration against the new manager.
     */
    private VRDeviceConfiguration mConfiguration;
    /**
     * Holds at most one handle; non-null means a camera was registered and has not yet been
     * unregistered.
     */
    private VRCameraHandle mVRCameraHandle = null;

    private final Context mOwner;

    /**
     * Construction function
     *
     * @param context Owner context
     */
    public VRDeviceService_api1(Context context) {
        this.mOwner = context;
    }

    @Override
    public AssetFileDescriptor getAssetFileDescriptor(String fileName) {
        // Returns null when the asset cannot be opened; the IOException is printed, not rethrown,
        // so callers must check for null.
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            Logger.Log(VRCORE.Logger_BC, "[BC] IVRDeviceService_api1::getAssetFileDescriptor");
            assetFileDescriptor = mOwner.getAssets().openFd(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return assetFileDescriptor;
    }

    @Override
    public void attachDeviceConfiguration(Bundle bundle) {
        Logger.Log("attachDeviceConfiguration: bundle = " + bundle);
        Logger.Log("[BC] IVRDeviceService_api1::attachDeviceConfiguration");
        // Each call replaces the previous configuration, and the validation below pushes the
        // current camera, if any, to the new camera manager.
        mConfiguration = VRDeviceConfiguration.Companion.from(bundle);
        Logger.Log("onfiguration = " + mConfiguration);
        validateCameraRegistration();
    }


    public VRCameraHandle getRegisteredCameraHandle() {
        return mVRCameraHandle;
    }


    public VRCameraHandle registerCamera(VRCameraInterface ivrCamera,
                                                                VRCameraData data) {
        Logger.Log("registerCamera ivrCamera" + ivrCamera);
        // A second registration is refused with an exception; unregisterCamera must be called with
        // the current handle first.
        if (mVRCameraHandle != null) {
            //only allow register one camera
            Logger.Error("Only support register one camera in one device service" +
                    ivrCamera);
            throw new UnsupportedOperationException("Already register one VRCamera");
        }
        VRCameraDevice vrCameraDevice = new VRCameraDevice(ivrCamera, data);
        mVRCameraHandle = new VRCameraHandle(vrCameraDevice);
        // If no configuration is attached yet this does nothing, and the camera is pushed later
        // from attachDeviceConfiguration.
        validateCameraRegistration();
        return mVRCameraHandle;
    }

    public void validateCameraRegistration() {
        if (mConfiguration == null) {
            Logger.Log("ValidateCameraRegistration mDecorator or getCameraManager() is null, return");
            return;
        }
        if (mVRCameraHandle == null) {
            Logger.Log("validateCameraRegistration mVRCamera is null, return");
            return;
        }
        try {
            // The raw binder from the configuration is wrapped into the camera manager interface
            // on each call, not cached.
            IVRCameraManager imanager = IVRCameraManager.Stub.asInterface(mConfiguration.getCameraManager());
            Logger.Log("[BC] validateCameraRegistration call IVRCameraManager::registerCamera");
            imanager.registerCamera(mVRCameraHandle.vrCameraDevice);
        } catch (RemoteException e) {
            Logger.Error("validateCameraRegistration throw RemoteException: " + e.getMessage());
            e.printStackTrace();
        }
    }

    void unregisterCamera(VRCameraHandle cameraHandle) {
        Logger.Log("unregisterCamera : " + cameraHandle);
        if (mConfiguration == null) {
            Logger.Log("unregisterCamera mDecorator or getCameraManager() is null, return");
            return;
        }
        if (cameraHandle == null) {
            Logger.Log("unregisterCamera ivrCamera is null, return");
            return;
        }
        // Compared by identity, so only the exact handle returned by registerCamera is accepted.
        if (cameraHandle != mVRCameraHandle) {
            Logger.Log("The enter vrCameraHandle is not the registered one");
            return;
        }
        try {
            IVRCameraManager imanager = IVRCameraManager.Stub.asInterface(mConfiguration.getCameraManager());
            Logger.Log(VRCORE.Logger_BC, "[BC] unregisterCamera call IVRCameraManager::unregisterCamera");
            imanager.unregisterCamera(cameraHandle.vrCameraDevice);
        } catch (RemoteException e) {
            Logger.Error("Exception: "+ e.getMessage());
            e.printStackTrace();
        } finally {
            Logger.Log("release mVRCameraHandle");
            // Runs even when the remote call fails, so once the checks above pass the handle is
            // always cleared, allowing a new registerCamera.
            mVRCameraHandle = null;
        }
    }



}
