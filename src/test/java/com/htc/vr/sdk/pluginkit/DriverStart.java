package com.htc.vr.sdk.pluginkit;

import android.content.Intent;

import com.htc.vr.core.nano.VREvent;
import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceHostService;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.PhoneStart;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * A driver as a library user writes it, started by the VR server's part: serve the host, bind the
 * driver with START, wait until its devices are attached. After the test the driver is destroyed
 * and its devices detach.
 */
public class DriverStart extends ExternalResource {
    static final List<VRDevice> devices = new CopyOnWriteArrayList<>();
    public DeviceHostService host;
    public ServiceController<Driver> service;

    /** The driver: registers and connects its devices when created. */
    public static class Driver extends VRDeviceService {
        @Override
        public void onCreate() {
            super.onCreate();
            for (VRDevice device : devices) {
                registerDevice(device);
                device.connect();
            }
        }
    }

    /** A controller whose inputs a test chooses; it records its vibrations and role changes. */
    public static class Pad extends ControllerDevice {
        int buttons, touches, analogs;
        Map<Integer, Integer> analogType;
        boolean noDpad;
        final List<String> heard = new CopyOnWriteArrayList<>();

        Pad(int buttons, int touches, int analogs, Map<Integer, Integer> analogType) {
            this.buttons = buttons;
            this.touches = touches;
            this.analogs = analogs;
            this.analogType = analogType;
        }

        @Override
        public Config setupConfig() {
            Config config = new Config();
            config.modelNumber = "pad";
            config.supportedButton = buttons;
            config.supportedTouch = touches;
            config.supportedAnalog = analogs;
            config.analogType = analogType;
            config.disableVirtualDpad = noDpad;
            return config;
        }

        @Override
        public boolean triggerVibrator(int axisID, long durationMS, int intensity) {
            heard.add("vibrate " + axisID + " " + durationMS + " " + intensity);
            return true;
        }
    }

    @Override
    protected void before() {
        DeviceServer.reset();
        devices.clear();
        host = new DeviceHostService().serve(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        if (service != null) {
            service.destroy();
        }
        PhoneStart.detachAll();
        devices.clear();
    }

    /** Binds the driver with these devices and waits until each is attached. */
    public Driver start(VRDevice... started) {
        devices.addAll(Arrays.asList(started));
        service = Robolectric.buildService(Driver.class, new Intent(VRDeviceService.START)).create().bind();
        // the START bind connects again after the host's connection did: wait until each device has
        // handled the attach of both starts, each of which clears its cache
        Await.until(() -> devices.stream().allMatch(d -> d.mStub.getDeviceId() >= 0
                && Collections.frequency(DeviceServer.clearedCaches, d.mStub.getDeviceId()) == 2));
        return service.get();
    }

    /** The server's side of an attached device. */
    static DeviceServer.Device server(VRDevice device) {
        return DeviceServer.device(device.mStub.getDeviceId());
    }

    /** The events of this type that the device sent to clients. */
    static List<VREvent> clientEvents(VRDevice device, int type) {
        return server(device).clientEvents.stream().filter(e -> e.eventType == type)
                .collect(Collectors.toList());
    }

    static int bits(int... channels) {
        int mask = 0;
        for (int channel : channels) {
            mask |= 1 << channel;
        }
        return mask;
    }
}
