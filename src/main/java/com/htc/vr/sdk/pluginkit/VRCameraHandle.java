package com.htc.vr.sdk.pluginkit;

import android.util.Log;

/**
 * A wrapper class which holds the {@link VRCameraDevice}.
 */
public final class VRCameraHandle {

    /**
     * The initialized {@link VRCameraDevice} object.
     */
    final VRCameraDevice vrCameraDevice;

    /**
     * @param vrCameraDevice The {@link VRCameraDevice} to use.
     */
    VRCameraHandle(VRCameraDevice vrCameraDevice) {
        // The constructor is package-private, so handles are created only inside this package.
        Log.i("VRCameraHandle", "constructor");
        this.vrCameraDevice = vrCameraDevice;
    }

}
