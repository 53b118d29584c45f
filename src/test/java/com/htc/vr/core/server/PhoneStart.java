package com.htc.vr.core.server;

import android.content.Intent;

import com.htc.vr.sdk.pluginkit.VRDeviceService;
import com.htc.vr.tools.phone.DefaultService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The VR server's part of the start, as a rule: serve the host, bind DefaultService with START.
 * After the test it destroys the service and lets its devices detach, so no pose thread outlives
 * the test.
 */
public class PhoneStart extends ExternalResource {
    public DeviceHostService host;
    public ServiceController<DefaultService> service;
    public final Intent start = new Intent(VRDeviceService.START);

    @Override
    protected void before() {
        DeviceServer.reset();
        host = new DeviceHostService().serve(RuntimeEnvironment.getApplication());
        service = Robolectric.buildService(DefaultService.class, start);
    }

    @Override
    protected void after() {
        if (!service.get().getDevices().isEmpty()) { // created: onCreate registered the phone
            service.destroy();
        }
        detachAll();
    }

    /** Creates and binds the service, and waits until the phone device is attached. */
    public DeviceServer.Device bind() {
        service.create().bind();
        return attached(0);
    }

    /** Waits until the device streams and the driver has handled its attach (which clears its cache). */
    public static DeviceServer.Device attached(int index) {
        Await.until(() -> DeviceServer.device(index) != null && DeviceServer.device(index).streaming
                && DeviceServer.clearedCaches.contains(index));
        return DeviceServer.device(index);
    }

    /** Waits until every device's stream has stopped, and runs the detach that follows. */
    public static void detachAll() {
        Await.until(() -> DeviceServer.devices.values().stream().noneMatch(d -> d.streaming));
        ShadowLooper.idleMainLooper();
    }
}
