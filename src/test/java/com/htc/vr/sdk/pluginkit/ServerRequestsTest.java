/*
 * Tests the callback requests sent to devices and the answers they give. The request type decides
 * how the answer is read: types 1 to 6 are getters answering a string, int, float, long, bool or
 * matrix. Type 8 reads an error bitmask, 9 and 10 set and get parameters, and 13 and 14 drive the
 * pose counter and config lookups. An unknown type comes back unchanged. Failed answers here carry
 * error 7.
 */
package com.htc.vr.sdk.pluginkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import com.htc.vr.core.nano.DeviceCallbackRequest;
import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.PhoneStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Callback requests that the stand-in server sends to the registered devices. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {
    @Rule
    public final PhoneStart start = new PhoneStart();

    /**
     * Both helpers send one request of the given type with a single argument, an int property here
     * and a string in the overload below, and return the device's answer.
     */
    static DeviceCallbackRequest ask(DeviceServer.Device device, int type, int property) {
        DeviceCallbackRequest request = new DeviceCallbackRequest();
        request.requestType = type;
        return device.request(request.setArgsInt(property));
    }

    static DeviceCallbackRequest ask(DeviceServer.Device device, int type, String args) {
        DeviceCallbackRequest request = new DeviceCallbackRequest();
        request.requestType = type;
        return device.request(request.setArgsString(args));
    }

    /** The phone's battery as Android broadcasts it: 90 %, charging, at a temperature in degrees. */
    private static void battery(int degrees) {
        // The broadcast is sticky, so a receiver registered after it still gets it. Level 45 of
        // scale 50 reads as 0.9, and the temperature travels in tenths, so 30 degrees is sent as
        // 300.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 50).putExtra("temperature", degrees * 10)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING));
    }

    @Test
    public void propertyGettersAnswerWithTheDevicesValues() {
        DeviceServer.Device phone = TestController.ready(start.bind());
        battery(30);
        // Polling the float getter for property 1012 until it reads 45 / 50 = 0.9 shows the
        // broadcast has been taken in before the other getters are asked.
        Await.until(() -> ask(phone, 3, 1012).getFloatData() == 0.9f);

        DeviceCallbackRequest charge = ask(phone, 2, 10105);
        assertEquals(2, charge.getIntData());
        assertEquals(0, charge.error);
        assertEquals(-6144317253816261532L, ask(phone, 4, 10200).getLongData());
        DeviceCallbackRequest recenterHere = ask(phone, 5, 10110);
        // False is still a value: hasBoolData tells it apart from the missing value of a failed
        // getter.
        assertTrue(recenterHere.hasBoolData());
        assertFalse(recenterHere.getBoolData());

        TestController wand = new TestController();
        DeviceServer.Device controller = TestController.attach(start, wand);
        assertEquals("wand", ask(controller, 1, 1000).getStringData());
        wand.matrix = new float[][]{{0, 1, 2, 3}, {4, 5, 6, 7}, {8, 9, 10, 11}, {12, 13, 14, 15}};
        DeviceCallbackRequest matrix = ask(controller, 6, 0);
        // The 4 x 4 rows come back flattened row by row into 16 floats.
        assertArrayEquals(new float[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
                matrix.getMatrixData().data, 0);
        assertEquals(0, matrix.error);
    }

    @Test
    public void getterErrorsCarryTheDevicesErrorCodeAndNoValue() {
        DeviceServer.Device phone = TestController.ready(start.bind());
        // Property 1 is unknown to the phone, so the getters fail: error 7 where checked, -1 from
        // the int and float getters, and no bool value.
        DeviceCallbackRequest unknownInt = ask(phone, 2, 1);
        assertEquals(7, unknownInt.error);
        assertEquals(-1, unknownInt.getIntData());
        assertEquals(-1f, ask(phone, 3, 1).getFloatData(), 0);
        assertEquals(7, ask(phone, 4, 1).error);
        DeviceCallbackRequest unknownBool = ask(phone, 5, 1);
        assertEquals(7, unknownBool.error);
        assertFalse(unknownBool.hasBoolData());
        assertEquals(7, ask(phone, 1, 1).error);
        assertEquals(7, ask(phone, 6, 1).error);

        // a getter that succeeds without a value is a bad request
        TestController wand = new TestController();
        DeviceServer.Device controller = TestController.attach(start, wand);
        // TestController's getString answers null for any property but 1000, so property 2 gets no
        // string.
        DeviceCallbackRequest noString = ask(controller, 1, 2);
        assertEquals(7, noString.error);
        assertFalse(noString.hasStringData());
        // The second row has three entries, so no matrix comes back at all.
        wand.matrix = new float[][]{{1, 0, 0, 0}, {0, 1, 0}, {0, 0, 1, 0}, {0, 0, 0, 1}};
        DeviceCallbackRequest shortRow = ask(controller, 6, 0);
        assertEquals(7, shortRow.error);
        assertFalse(shortRow.hasMatrixData());
    }

    @Test
    public void errorStatusIsTheDevicesErrorBitmask() {
        DeviceServer.Device phone = TestController.ready(start.bind());
        // No error bit is set at the start. A 60-degree battery sets the value to 1, and 30
        // degrees clears it again.
        assertEquals(0, ask(phone, 8, 0).getLongData());

        battery(60);
        Await.until(() -> ask(phone, 8, 0).getLongData() == 1);
        battery(30);
        Await.until(() -> ask(phone, 8, 0).getLongData() == 0);
    }

    @Test
    public void parametersSetTheClientVersionTheCompensationAndTheDevice() {
        DeviceServer.Device phone = TestController.ready(start.bind());
        // Client version 2099002 makes the server record a button mask for device 0, while the
        // parsing test shows that 2099001 does not.
        ask(phone, 9, "clientVersion=2099002");
        assertNotNull(DeviceServer.buttonMasks.get(0));

        ask(phone, 9, "RecenterHmdPose=1,2,3,4");
        DeviceCallbackRequest pose = ask(phone, 10, "RecenterHmdPose");
        assertEquals("1,2,3,4", pose.getStringData());
        assertEquals(0, pose.error);

        TestController wand = new TestController();
        DeviceServer.Device controller = TestController.attach(start, wand);
        // The controller's setParameters receives the string, and TestController's getParameters
        // answers that stored string whatever key is asked.
        ask(controller, 9, "mode=fast");
        assertEquals("mode=fast", wand.parameters);
        assertEquals("mode=fast", ask(controller, 10, "mode").getStringData());
    }

    @Test
    public void parameterParsing() {
        DeviceServer.Device phone = TestController.ready(start.bind());
        // only crossing the legacy version sends the cleared button mask
        ask(phone, 9, "clientVersion=2099001");
        assertNull(DeviceServer.buttonMasks.get(0));

        // entries split on ';', and a role change swaps the two yaws
        ask(phone, 9, "RecenterLeftYaw=0.25;DeviceRoleChanged");
        // The 0.25 set as the left yaw now reads as the right yaw, and the left reads "0.0f".
        assertEquals("0.25", ask(phone, 10, "RecenterRightYaw").getStringData());
        assertEquals("0.0f", ask(phone, 10, "RecenterLeftYaw").getStringData());

        DeviceCallbackRequest unknown = ask(phone, 10, "mode");
        assertEquals(7, unknown.error);
        assertFalse(unknown.hasStringData());

        TestController wand = new TestController();
        DeviceServer.Device controller = TestController.attach(start, wand);
        ask(controller, 9, "RecenterHmdPose=1,2,3,4;mode=fast");
        // The controller receives the whole string unsplit, the RecenterHmdPose entry included.
        assertEquals("RecenterHmdPose=1,2,3,4;mode=fast", wand.parameters);
    }

    @Test
    public void flyoverCountsPosesAndFindsConfigFields() {
        DeviceServer.Device phone = TestController.ready(start.bind());
        // a config reload empties the snapshot for a moment
        Await.until(() -> "phone".equals(ask(phone, 14, "find@trackingSystemName").getStringData()));
        // A field missing from the config answers "@empty", and the performance query answers a
        // fixed text until the counter has been started.
        assertEquals("@empty", ask(phone, 14, "find@nothing").getStringData());
        assertEquals("Performance test is not start.", ask(phone, 14, "getPosePerformance").getStringData());

        ask(phone, 13, "startCounter");
        // the second pose to arrive from now on was sent after the first, so it was counted
        for (int i = 0; i < 2; i++) {
            DeviceServer.poses.clear();
            Await.until(() -> DeviceServer.poses.containsKey(0));
        }
        ask(phone, 13, "stopCounter");
        String performance = ask(phone, 14, "getPosePerformance").getStringData();
        // The measured rate comes back as text that starts with a newline and ends in Hz.
        assertTrue(performance, performance.startsWith("\nperformance: ") && performance.endsWith(" Hz"));

        DeviceCallbackRequest unknown = ask(phone, 14, "nothing");
        assertEquals(7, unknown.error);
        assertFalse(unknown.hasStringData());
    }

    @Test
    public void anUnknownRequestTypeComesBackAsSent() {
        DeviceServer.Device phone = TestController.ready(start.bind());
        DeviceCallbackRequest answer = ask(phone, 99, "x");

        // Type 99 comes back with its type and string argument unchanged, no response set (case 0)
        // and no error.
        assertEquals(99, answer.requestType);
        assertEquals("x", answer.getArgsString());
        assertEquals(0, answer.getResponseCase());
        assertEquals(0, answer.error);
    }
}
