package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.PhoneStart;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A controller that a test's driver registers beside the phone in the same DefaultService: it
 * answers a string and a matrix, keeps the parameters it is given and records its hooks, which
 * answer the server as a driver would.
 */
class TestController extends ControllerDevice {
    volatile float[][] matrix;
    volatile String parameters;
    final List<String> hooks = new CopyOnWriteArrayList<>();

    /** Registers a connected controller with the started service and waits until it is attached. */
    static DeviceServer.Device attach(PhoneStart start, TestController controller) {
        controller.connect();
        start.service.get().registerDevice(controller);
        return ready(PhoneStart.attached(1));
    }

    /** Waits until the driver has handled the device's attach, which clears the server's cache for it. */
    static DeviceServer.Device ready(DeviceServer.Device device) {
        Await.until(() -> DeviceServer.clearedCaches.contains(device.index));
        return device;
    }

    @Override
    public Config setupConfig() {
        Config config = new Config();
        config.disableVirtualDpad = true;
        return config;
    }

    @Override
    public String getString(int property, AttributeError error) {
        return property == 1000 ? "wand" : null;
    }

    @Override
    public float[][] getMatrix(int property, AttributeError error) {
        return matrix;
    }

    @Override
    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public String getParameters(String key) {
        return parameters;
    }

    @Override
    public void onRecenter() {
        hooks.add("recenter");
        updateRecenterResult(true, true);
    }

    @Override
    public void on6DofScene(boolean is6Dof) {
        hooks.add("6dof " + is6Dof);
    }

    @Override
    public void onTrackingModeChanged(int mode) {
        hooks.add("mode " + mode);
        updateTrackingModeReady(mode != 0);
    }
}
