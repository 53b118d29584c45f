/*
 * Tests the phone device end to end. Sensor events sent through Robolectric's sensor manager
 * arrive at the server as remapped, turned poses for device 0. Pause and resume events, and a
 * detach followed by a rebind, stop and restart the stream. Battery broadcasts become device
 * errors, error events and getter answers. Await.until and Await.quiet keep each check after the
 * data it depends on has arrived.
 */
package com.htc.vr.tools.phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;

import com.htc.vr.core.nano.DataDirectPose;
import com.htc.vr.core.nano.DeviceCallbackRequest;
import com.htc.vr.core.nano.Pose;
import com.htc.vr.core.nano.VREvent;
import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.PhoneStart;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PhoneDeviceTest {
    /**
     * cos 45° and sin 45°, the components of a quaternion for a 90-degree turn.
     */
    private static final float S = (float) Math.sqrt(0.5);

    @Rule
    public final PhoneStart start = new PhoneStart();

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowSensorManager sensors;
    private final Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR);
    private final Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
    private final Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void phoneSensors() {
        // The three sensors are registered with the shadow sensor manager before any test binds
        // the service.
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(rotation);
        sensors.addSensor(gyro);
        sensors.addSensor(acc);
    }

    @Test
    public void sensorReadingsReachTheServerAsTheTurnedPoseAndTheFirstPoseSaysReady() {
        DeviceServer.Device device = attach();

        // 90 degrees about the phone's x axis: remapped to the y axis, then turned -90 degrees about x
        read(rotation, S, 0, 0, S);
        read(gyro, 1, 2, 3);
        read(acc, 4, 5, 6);
        // Traced through: gyro (1, 2, 3) becomes (-2, 1, 3) and acceleration (4, 5, 6) becomes
        // (-5, 4, 6). The remap sends x to y and y to -x, and keeps z.
        awaitPose(0.5, -0.5, 0.5, -0.5, -2, 1, 3, -5, 4, 6);

        // Letting everything settle first makes the count of one show that only the first pose
        // sends pose-ready.
        Await.quiet();
        assertEquals(1, count(device, 30104));
    }

    @Test
    public void aRotationWithNegativeWIsTurnedAsTheSameRotationWithWPositive() {
        attach();

        // (0, 0, 0.6, -0.8) is the rotation (0, 0, -0.6, 0.8)
        read(rotation, 0, 0, 0.6f, -0.8f);
        double w = 0.8 * S, z = 0.6 * S;
        awaitPose(w, -w, -z, -z, 0, 0, 0, 0, 0, 0);
    }

    @Test
    public void pauseStopsTheStreamAndResumeRestartsItAndSetsThePoseThreadAffinity() {
        DeviceServer.Device device = attach();

        // Event 1 stops the stream. After a settled clear, no new pose appears and no affinity
        // result is recorded.
        device.send(1);
        Await.quiet();
        DeviceServer.poses.clear();
        Await.quiet();
        assertNull(DeviceServer.poses.get(device.index));
        assertEquals(0, DeviceServer.poseCpuAffinityResults.size());

        // Event 2 restarts the stream and sets the affinity once. The identity rotation then
        // arrives as the bare -90-degree turn (S, -S, 0, 0).
        device.send(2);
        Await.until(() -> DeviceServer.poseCpuAffinityResults.size() == 1);
        read(rotation, 0, 0, 0, 1);
        awaitPose(S, -S, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    @Test
    public void aDetachStopsThePhoneAndASecondAttachStreamsAgain() {
        DeviceServer.Device device = attach();

        start.service.unbind();
        Await.until(() -> sensors.getListeners().isEmpty());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
        Await.quiet(); // a pose already on its way at the detach lands first
        DeviceServer.poses.clear();
        Await.quiet();
        assertNull(DeviceServer.poses.get(device.index));
        // Pose-ready events so far, so the rebind's new pose-ready shows up as a rise above this
        // count.
        long ready = count(device, 30104);

        start.service.get().onRebind(start.start);
        Await.until(() -> !sensors.getListeners().isEmpty());
        read(rotation, 0, 0, 0, 1);
        awaitPose(S, -S, 0, 0, 0, 0, 0, 0, 0, 0);
        Await.until(() -> count(device, 30104) > ready);
    }

    @Test
    public void aHotBatteryRaisesTheDeviceErrorAndACoolOneClearsIt() {
        DeviceServer.Device device = attach();

        battery(50, 100, 600, BatteryManager.BATTERY_STATUS_CHARGING);
        // 600 tenths is 60 degrees. It gives five events in this order, and the third carries
        // error type 1.
        Await.until(() -> events(device).size() == 5);
        assertEquals(Arrays.asList(30008, 30004, 30006, 30007, 30005), types(device));
        assertEquals(1, events(device).get(2).data.getDeviceError().errorType);

        battery(50, 100, 300, BatteryManager.BATTERY_STATUS_CHARGING);
        // The cool broadcast is sent twice. After settling, only 30006 and 30007 have followed,
        // now with error type 2, so the repeat adds nothing.
        battery(50, 100, 300, BatteryManager.BATTERY_STATUS_CHARGING);
        Await.until(() -> events(device).size() == 7);
        Await.quiet();
        assertEquals(Arrays.asList(30006, 30007), types(device).subList(5, types(device).size()));
        assertEquals(2, events(device).get(5).data.getDeviceError().errorType);
    }

    @Test
    public void theGettersAnswerTheLastBroadcastInItsBands() {
        DeviceServer.Device device = attach();
        int[][] broadcasts = { // level, scale, tenths of a degree, status
                {30, 200, 580, BatteryManager.BATTERY_STATUS_CHARGING},
                {14, 100, 679, BatteryManager.BATTERY_STATUS_FULL},
                {5, 100, 680, BatteryManager.BATTERY_STATUS_NOT_CHARGING},
                {4, 100, 579, BatteryManager.BATTERY_STATUS_DISCHARGING}};
        float[][] answers = { // level, temperature, battery, temperature and charge status
                {0.15f, 58, 1, 2, 2},
                {0.14f, 67, 2, 2, 3},
                {0.05f, 68, 2, 3, 1},
                {0.04f, 57, 3, 1, 1}};
        // Row 0 traced: 30 of 200 is level 0.15, and 580 tenths is 58 degrees. Across the rows,
        // 57.9 degrees reads band 1, 58 and 67.9 read 2, and 68 reads 3. Levels 0.15, 0.14, 0.05
        // and 0.04 read 1, 2, 2 and 3. Charging reads 2, full reads 3, and not charging or
        // discharging read 1.
        for (int i = 0; i < broadcasts.length; i++) {
            int[] b = broadcasts[i];
            battery(b[0], b[1], b[2], b[3]);
            Await.until(() -> true);
            float[] answer = {ask(device, 3, 1012).getFloatData(), ask(device, 3, 10106).getFloatData(),
                    ask(device, 2, 10104).getIntData(), ask(device, 2, 10107).getIntData(),
                    ask(device, 2, 10105).getIntData()};
            assertArrayEquals("broadcast " + i, answers[i], answer, 1e-6f);
        }
    }

    /** Binds the service and waits until the attached phone streams poses. */
    private DeviceServer.Device attach() {
        DeviceServer.Device device = start.bind();
        Await.until(() -> DeviceServer.poses.containsKey(device.index));
        return device;
    }

    private void read(Sensor sensor, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor);
    }

    private void battery(int level, int scale, int temperature, int status) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("scale", scale).putExtra("temperature", temperature).putExtra("status", status));
    }

    /** Waits for the server's pose of device 0: rotation w x y z, angular velocity, linear acceleration. */
    private static void awaitPose(double... expected) {
        try {
            // A pose matches only when all ten components are within 1e-6. A null pose, before any
            // has arrived, keeps the wait going.
            Await.until(() -> {
                double[] pose = pose();
                for (int i = 0; pose != null && i < pose.length; i++) {
                    if (Math.abs(pose[i] - expected[i]) > 1e-6) {
                        return false;
                    }
                }
                return pose != null;
            });
        } catch (AssertionError e) {
            // If the wait fails, one more comparison reports the expected values beside the last
            // pose seen.
            assertArrayEquals(expected, pose(), 1e-6);
        }
    }

    private static double[] pose() {
        DataDirectPose direct = DeviceServer.poses.get(0);
        if (direct == null) {
            return null;
        }
        Pose p = direct.pose;
        return new double[] {p.quaternion.w, p.quaternion.x, p.quaternion.y, p.quaternion.z,
                p.angularVelocity.x, p.angularVelocity.y, p.angularVelocity.z,
                p.linearAcceleration.x, p.linearAcceleration.y, p.linearAcceleration.z};
    }

    private static DeviceCallbackRequest ask(DeviceServer.Device device, int type, int property) {
        DeviceCallbackRequest request = new DeviceCallbackRequest();
        request.requestType = type;
        return device.request(request.setArgsInt(property));
    }

    private static long count(DeviceServer.Device device, int type) {
        // Counts every recorded client event of the type, repeats included.
        return device.clientEvents.stream().filter(e -> e.eventType == type).count();
    }

    /** The client events other than pose-ready and the IPD that each start sends. */
    private static List<VREvent> events(DeviceServer.Device device) {
        return device.clientEvents.stream().filter(e -> e.eventType != 30104 && e.eventType != 105)
                .collect(Collectors.toList());
    }

    private static List<Integer> types(DeviceServer.Device device) {
        return events(device).stream().map(e -> e.eventType).collect(Collectors.toList());
    }
}
