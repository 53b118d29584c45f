package com.htc.vr.core.server;

import android.content.Intent;

import com.htc.vr.sdk.pluginkit.VRDeviceService;
import com.htc.vr.tools.phone.DefaultService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The VR server's part of the start: serve the host, bind DefaultService with START. */
public final class PhoneStart {
    public final DeviceHostService host = new DeviceHostService();
    public final ServiceController<DefaultService> service;
    public final Intent start = new Intent(VRDeviceService.START);

    public PhoneStart() {
        DeviceServer.reset();
        host.serve(RuntimeEnvironment.getApplication());
        service = Robolectric.buildService(DefaultService.class, start);
    }

    /** Creates and binds the service, and waits until the phone device is attached. */
    public DeviceServer.Device bind() {
        service.create().bind();
        return attached(0);
    }

    public static DeviceServer.Device attached(int index) {
        Await.until(() -> DeviceServer.device(index) != null);
        return DeviceServer.device(index);
    }
}
