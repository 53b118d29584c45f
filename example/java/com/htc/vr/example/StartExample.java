package com.htc.vr.example;

import android.content.Intent;

import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.core.server.DeviceHostService;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.sdk.pluginkit.VRDeviceService;
import com.htc.vr.tools.phone.DefaultService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: plays the VR server's part under Robolectric. It serves the stand-in device host,
 * binds DefaultService with the START action, runs the main looper and prints what the stand-in
 * server received.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws InterruptedException {
        new DeviceHostService().serve(RuntimeEnvironment.getApplication());
        Robolectric.buildService(DefaultService.class, new Intent(VRDeviceService.START)).create().bind();

        for (int i = 0; i < 500 && (DeviceServer.device(0) == null || !DeviceServer.device(0).streaming); i++) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(10);
        }
        DeviceServer.Device device = DeviceServer.device(0);
        if (device == null) {
            throw new AssertionError("no device attached to the server");
        }
        DeviceConfigure config = device.configure;
        System.out.println("device " + device.index + " attached, event stream "
                + (device.streaming ? "started" : "stopped"));
        System.out.println("  tracking system: " + config.common.trackingSystemName);
        System.out.println("  model number:    " + config.common.modelNumber);
        System.out.println("  display:         ipd " + config.display.ipd + " m, fov " + config.display.horizontalFovDegrees
                + " x " + config.display.verticalFovDegrees + ", lens to screen " + config.display.distanceLensScreen + " m");
    }
}
