/*
 * Tests the rules controller input follows. Whole pads are started through DriverStart to check
 * the support masks, the virtual D-pad, swipe events and legacy channel mapping.
 * TwoDimentionComponent, FakeInputModule and DeviceErrorBitmask are also tested directly, without
 * a server. Server-side effects are read from DeviceServer's static tables, which the rule resets
 * before each test.
 */
package com.htc.vr.sdk.pluginkit;

import static com.htc.vr.sdk.pluginkit.DriverStart.bits;
import static com.htc.vr.sdk.pluginkit.DriverStart.clientEvents;
import static com.htc.vr.sdk.pluginkit.DriverStart.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.htc.vr.core.nano.DataDirectButtonMask;
import com.htc.vr.core.nano.DeviceCallbackRequest;
import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.sdk.pluginkit.DriverStart.Pad;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

/** The rules that controller input rests on. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {
    @Rule
    public final DriverStart start = new DriverStart();

    /**
     * A pad supporting channel 16 for button, touch and analog, with analog type 1.
     */
    private static Pad touchpad() {
        return new Pad(bits(16), bits(16), bits(16), Collections.singletonMap(16, 1));
    }

    private static DataDirectButtonMask mask(Pad pad) {
        return DeviceServer.buttonMasks.get(server(pad).index);
    }

    /**
     * One gesture: touch down, two analog samples from the start point to the end point, then
     * lift.
     */
    private static void swipe(Pad pad, float x0, float y0, float x1, float y1) {
        pad.setButtonTouch(true, 16, 0);
        pad.updateAnalog(16, new PointF(x0, y0), 0);
        pad.updateAnalog(16, new PointF(x1, y1), 0);
        pad.setButtonTouch(false, 16, 0);
    }

    @Test
    public void inputsOutsideTheSupportMasksOrOfUnknownAnalogTypeReachOnlyTheHost() {
        Map<Integer, Integer> types = new HashMap<>();
        types.put(1, 2);
        types.put(2, 3);
        // Channel 1 is supported for button, touch and analog with analog type 2; channel 2 is
        // analog only, with type 3.
        Pad pad = new Pad(bits(1), bits(1), bits(1, 2), types);
        start.start(pad);
        int id = server(pad).index;

        pad.setButtonPress(true, 9, 0);
        pad.setButtonTouch(true, 9, 0);
        pad.updateAnalog(9, new PointF(1, 0), 0);
        pad.updateAnalog(2, new PointF(1, 0), 0);
        // Channel 9 is outside every mask, and channel 2's analog of type 3 is also kept from the
        // server, so the server has no record yet.
        assertNull(DeviceServer.buttonMasks.get(id));
        assertNull(DeviceServer.analogs.get(id));
        pad.updateAnalog(1, new PointF(1, 0), 0);
        assertEquals(1, DeviceServer.analogs.get(id).channel);
        // The host still receives every call made: two button values and three analog values.
        assertEquals(2, start.host.calls("SetButtonValue").size());
        assertEquals(3, start.host.calls("SetAnalogValue").size());
    }

    @Test
    public void theVirtualDpadPressesTheRegionUnderTheThumbUnlessDisabled() {
        Pad pad = touchpad();
        Pad plain = touchpad();
        plain.noDpad = true;
        start.start(pad, plain);

        for (Pad p : Arrays.asList(pad, plain)) {
            // At (0.6, 0.1) the thumb is over the region that maps to channel 5.
            p.updateAnalog(16, new PointF(0.6f, 0.1f), 1);
            p.setButtonPress(true, 16, 2);
        }
        // Pressing channel 16 on the pad with the D-pad enabled also presses and touches channel
        // 5; the plain pad reports only channel 16.
        assertEquals(bits(5, 16), mask(pad).buttonPressed);
        assertEquals(bits(5), mask(pad).buttonTouched);
        assertEquals(bits(16), mask(plain).buttonPressed);
        assertEquals(bits(), mask(plain).buttonTouched);
        // The host sees the virtual touch of 5 first, then the press of 5, then the press of 16.
        assertEquals(Arrays.asList("202 5", "200 5", "200 16"), start.host.calls("SetButtonValue").stream()
                .limit(3).map(c -> c.args[1] + " " + c.args[2]).collect(Collectors.toList()));

        pad.setButtonPress(false, 16, 3);
        assertEquals(bits(), mask(pad).buttonPressed);
        assertEquals(bits(), mask(pad).buttonTouched);
        // Channel 5 is outside the plain pad's supported buttons, so this press leaves its mask
        // unchanged.
        plain.setButtonPress(true, 5, 4);
        assertEquals(bits(16), mask(plain).buttonPressed);
    }

    @Test
    public void aTouchThatSlidesFarEnoughSendsASwipeInItsDirection() {
        Pad pad = touchpad();
        start.start(pad);

        // A slide of 0.1 makes no swipe; the other four slide at least 0.5 and, going by the
        // expected list, give 30014 to the right, 30015 to the left, 30016 upward and 30017
        // downward.
        swipe(pad, 0, 0, 0.1f, 0);
        swipe(pad, -0.3f, 0, 0.2f, 0.2f);
        swipe(pad, 0.3f, 0, -0.3f, 0);
        swipe(pad, 0, -0.3f, 0.1f, 0.3f);
        swipe(pad, 0, 0.3f, 0, -0.3f);
        // Waits for the last swipe's event, so that all earlier ones are already recorded.
        Await.until(() -> clientEvents(pad, 30017).size() == 1);
        List<String> swipes = server(pad).clientEvents.stream().filter(e -> e.eventType >= 30014 && e.eventType <= 30017)
                .map(e -> e.eventType + " " + e.data.getController().button).collect(Collectors.toList());
        assertEquals(Arrays.asList("30014 16", "30015 16", "30016 16", "30017 16"), swipes);
    }

    @Test
    public void dpadRegionsAndSwipeLimitsOfTouchpadAndThumbstick() {
        TwoDimentionComponent dpad = new TwoDimentionComponent();
        float[][] points = {{-0.6f, 0.3f}, {0.3f, 0.6f}, {0.6f, -0.3f}, {-0.3f, -0.6f}, {0, 0.5f}, {0.3f, 0.3f}, {0.5f, 0.5f}};
        List<Integer> ids = new ArrayList<>();
        for (float[] p : points) {
            ids.add(dpad.getVirtualButtonId(p[0], p[1], 16));
        }
        // The larger axis picks the region; (0.3, 0.3) and (0.5, 0.5) lie on a diagonal and give
        // back the channel itself, 16.
        assertEquals(Arrays.asList(3, 4, 5, 6, 4, 16, 16), ids);

        TrackedDevice.Config config = new TrackedDevice.Config();
        config.analogType = Collections.singletonMap(16, 1);
        dpad.setupComponent(config);
        Vector<com.htc.vr.core.nano.PointF> path = new Vector<>();
        // 31 samples from x = 0 to 0.6 in steps of 0.02: this is rejected with -1, while the same
        // slide with 30 samples, after the first is removed, gives 30014.
        for (int i = 0; i <= 30; i++) {
            path.add(point(i / 50f, 0));
        }
        assertEquals(-1, dpad.checkSwipeMotion(path));
        path.remove(0);
        assertEquals(30014, dpad.checkSwipeMotion(path));
        // A two-point diagonal slide to (0.3, 0.3) gives 30016.
        assertEquals(30016, dpad.checkSwipeMotion(new Vector<>(Arrays.asList(point(0, 0), point(0.3f, 0.3f)))));

        TwoDimentionComponent stick = new TwoDimentionComponent();
        config.analogType = Collections.singletonMap(18, 1);
        stick.setupComponent(config);
        // Thirteen samples that climb to x = 0.95 and stay there.
        for (int i = 0; i <= 12; i++) {
            stick.setupAnalogAxis(point(Math.min(i / 10f, 0.95f), 0), true);
        }
        assertEquals(5, stick.getThumbstickButtonId(0.95f, 0, 18));
        assertEquals(30014, stick.setSwipeEvent(18, true).eventType);
        stick.setupAnalogAxis(point(0.5f, 0), true);
        // After a sample back at 0.5, the same position maps to the stick's own channel, 18, so
        // the result depends on the samples that came before.
        assertEquals(18, stick.getThumbstickButtonId(0.95f, 0, 18));
    }

    private static com.htc.vr.core.nano.PointF point(float x, float y) {
        com.htc.vr.core.nano.PointF p = new com.htc.vr.core.nano.PointF();
        p.x = x;
        p.y = y;
        return p;
    }

    @Test
    public void legacyAppsSeeChannels17And18As9And16UntilTheirVersionPasses2099001() {
        Pad pad = new Pad(bits(17, 18), 0, bits(18), Collections.singletonMap(18, 2));
        start.start(pad);
        DeviceServer.Device device = server(pad);

        List<String> seen = new ArrayList<>();
        for (String version : new String[] {"2099001", "2099002"}) {
            DeviceCallbackRequest request = new DeviceCallbackRequest();
            // Request type 9 carries the app's client version as "clientVersion=<number>".
            request.requestType = 9;
            device.request(request.setArgsString("clientVersion=" + version));
            pad.setButtonPress(true, 17, 0);
            seen.add("button " + DeviceServer.buttons.get(device.index).channel);
            pad.setButtonPress(true, 18, 0);
            seen.add("button " + DeviceServer.buttons.get(device.index).channel);
            pad.updateAnalog(18, new PointF(0, 1), 0);
            seen.add("analog " + DeviceServer.analogs.get(device.index).channel);
        }
        // At 2099001, channels 17 and 18 are reported as 9 and 16, and analog 18 as 16; at 2099002
        // they pass through unchanged.
        assertEquals(Arrays.asList("button 9", "button 16", "analog 16", "button 17", "button 18", "analog 18"), seen);
    }

    @Test
    public void fakeInputFillsInTheKindsOfInputAChannelLacks() {
        // 1 button only, 2 touch only, 3 button and touch, 4 button and analog, 5 touch and analog
        FakeInputModule fake = new FakeInputModule(bits(1, 3, 4), bits(2, 3, 5), bits(4, 5));
        List<String> out = new ArrayList<>();
        fake.setUpdateFunction(new FakeInputModule.UpdateFunction() {
            @Override
            public void setButtonValue(int type, int channel, long timestamp) {
                out.add(type + "@" + channel);
            }

            @Override
            public void setAxisValue(int channel, com.htc.vr.core.nano.PointF value, long timestamp) {
                out.add("axis@" + channel + "=" + value.x);
            }
        });

        // Channel 1 has only a button, so a press adds a fake touch and an axis at 1.0 before it,
        // and a release adds an axis at 0.0 and a fake untouch after it.
        assertTrue(fake.setPressValue(200, 1, 0));
        assertTrue(fake.setPressValue(201, 1, 0));
        // Channel 2 has only touch, so a touch adds an axis at 1.0 and a fake press after it.
        assertTrue(fake.setTouchValue(202, 2, 0));
        assertTrue(fake.setTouchValue(202, 3, 0));
        assertTrue(fake.setTouchValue(203, 3, 0));
        // Channel 4 has an analog, so its press gets a fake touch but no axis value.
        assertTrue(fake.setPressValue(200, 4, 0));
        // Channel 5's untouch is preceded by a fake release.
        assertTrue(fake.setTouchValue(203, 5, 0));
        // These two calls return false and add nothing to the output.
        assertFalse(fake.setPressValue(200, 3, 0));
        assertFalse(fake.setTouchValue(202, 1, 0));
        assertEquals(Arrays.asList("202@1", "axis@1=1.0", "200@1", "201@1", "axis@1=0.0", "203@1",
                "202@2", "axis@2=1.0", "200@2", "axis@3=1.0", "202@3", "203@3", "axis@3=0.0",
                "202@4", "200@4", "201@5", "203@5"), out);
    }

    @Test
    public void theErrorBitmaskKeepsWarningsAndOnlyTheLatestRestore() {
        DeviceErrorBitmask errors = new DeviceErrorBitmask();
        // Error 0 returns false.
        assertFalse(errors.setErrorState(0, true));
        errors.setErrorState(1, true);
        errors.setErrorState(5, true);
        // Error 1 sets bit 1 and error 5 sets bit 16; the device status holds 1 | 256.
        assertEquals(1 | 16, errors.getErrorState());
        assertEquals(1 | 256, errors.getDeviceErrorStatus());
        errors.setErrorState(1, false);
        assertEquals(16, errors.getErrorState());
        // Clearing error 1 turns the status's 1 into 2 while 256 stays.
        assertEquals(2 | 256, errors.getDeviceErrorStatus());
        errors.setErrorState(4, false);
        // Clearing error 4, which was never set, replaces that 2 with 128; 256 still stays.
        assertEquals(128 | 256, errors.getDeviceErrorStatus());
    }
}
