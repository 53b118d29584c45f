package com.htc.vr.sdk.pluginkit;

import android.view.Surface;

/**
 * Plugins implement this class. VRCameraDevice calls onStartCamera on each surface registration
 * and onStopCamera on each unregistration, whatever the client token.
 */
public abstract class VRCameraInterface {

    /**
     * Callback function when Camera is started by Client to receive camera image.
     * 
     * If the plugin is referencing external camera interface, it should start the camera here;
     * If the plugin is implementing native camera interface, it should pass Surface to native components here.
     * 
     */
    public abstract void onStartCamera(Surface surface);

    /**
     * Callback function when Camera is stopped by Client from receiving camera image.
     */
    public abstract void onStopCamera();
}
