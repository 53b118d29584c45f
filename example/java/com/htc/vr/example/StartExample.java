package com.htc.vr.example;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.core.nano.Quaternion;
import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceHostService;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.PhoneStart;
import com.htc.vr.sdk.pluginkit.VRDeviceService;
import com.htc.vr.tools.phone.DefaultService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The start: plays the VR server's part under Robolectric. It serves the stand-in device host,
 * binds DefaultService with the START action, runs the main looper until the phone is attached and
 * prints what the stand-in server received. Then it plays the phone's rotation sensor, prints the
 * pose that reaches the server, and stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        new DeviceHostService().serve(RuntimeEnvironment.getApplication());
        ShadowSensorManager sensors = Shadows.shadowOf((SensorManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR);
        sensors.addSensor(rotation);
        ServiceController<DefaultService> service =
                Robolectric.buildService(DefaultService.class, new Intent(VRDeviceService.START)).create().bind();

        DeviceServer.Device device = PhoneStart.attached(0);
        DeviceConfigure config = device.configure;
        System.out.println("device " + device.index + " attached, event stream "
                + (device.streaming ? "started" : "stopped"));
        System.out.println("  tracking system: " + config.common.trackingSystemName);
        System.out.println("  model number:    " + config.common.modelNumber);
        System.out.println("  display:         ipd " + config.display.ipd + " m, fov " + config.display.horizontalFovDegrees
                + " x " + config.display.verticalFovDegrees + ", lens to screen " + config.display.distanceLensScreen + " m");

        // Once attached, the pose thread streams. The phone lies flat, screen up (no rotation): the
        // server gets that turned -90 degrees about x.
        Await.until(() -> DeviceServer.poses.containsKey(device.index));
        float[] reading = {0, 0, 0, 1};
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, reading).build(), rotation);
        Await.until(() -> DeviceServer.poses.get(device.index).pose.quaternion.w > 0.7);
        Quaternion q = DeviceServer.poses.get(device.index).pose.quaternion;
        System.out.printf("  rotation sensor (x y z w) %s -> pose (w x y z) %.4f %.4f %.4f %.4f%n",
                java.util.Arrays.toString(reading), q.w, q.x, q.y, q.z);

        service.destroy();
        PhoneStart.detachAll();
    }
}
