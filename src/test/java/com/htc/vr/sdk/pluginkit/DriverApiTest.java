/*
 * Tests the driver-writer API end to end: each test builds its own devices, hands them to the
 * DriverStart rule, and waits until the server has attached them. It then calls the device or
 * service methods a driver would call. Each test checks two records: the static DeviceServer
 * tables, which the rule resets before each test, and the calls the host recorded, which hostCalls
 * flattens to strings. Timed effects are waited on with Await or the shadow main looper, never
 * with fixed sleeps.
 */
package com.htc.vr.sdk.pluginkit;

import static com.htc.vr.sdk.pluginkit.DriverStart.bits;
import static com.htc.vr.sdk.pluginkit.DriverStart.clientEvents;
import static com.htc.vr.sdk.pluginkit.DriverStart.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.media.AudioManager;
import android.widget.RadioGroup;

import com.htc.vr.core.nano.ControllerRoleMetadata;
import com.htc.vr.core.nano.DeviceCallbackRequest;
import com.htc.vr.core.nano.HandMotion;
import com.htc.vr.core.nano.HapticPulse;
import com.htc.vr.core.nano.VRDriverEvent;
import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.SettingProvider;
import com.htc.vr.sdk.pluginkit.ChooseDofCallback.EnumDof;
import com.htc.vr.sdk.pluginkit.DriverStart.Driver;
import com.htc.vr.sdk.pluginkit.DriverStart.Pad;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** The driver-writer API, driven by a driver as a library user writes one. */
@RunWith(RobolectricTestRunner.class)
public class DriverApiTest {
    /**
     * Before each test it resets DeviceServer and serves a fresh host; after each test it destroys
     * the bound driver and detaches every device.
     */
    @Rule
    public final DriverStart start = new DriverStart();

    /**
     * An external tracker whose config the stream-start test compares field by field at the
     * server.
     */
    static class Beacon extends ExternalTracker {
        @Override
        public Config setupConfig() {
            Config config = new Config();
            config.trackerType = 1;
            // The literal is 0x123456789, wider than 32 bits, so the assertion also shows that the
            // full long value survives the trip.
            config.workArea = 0x1234_5678_9L;
            return config;
        }
    }

    /**
     * An HMD whose config leaves every display value unset.
     */
    static class Visor extends HmdDevice {
        @Override
        public HmdDevice.Config setupConfig() {
            return new HmdDevice.Config();
        }
    }

    /**
     * Renders each recorded host call as its name plus Arrays.toString of its arguments, e.g.
     * "SetButtonValue [3, 202, 16, 1]", so a whole call sequence compares as one list.
     */
    private List<String> hostCalls() {
        return start.host.calls.stream().map(c -> c.name + " " + Arrays.toString(c.args))
                .collect(Collectors.toList());
    }

    @Test
    public void controllerInputsReachTheServerDirectlyAndThroughTheHost() {
        // bits(16) is 1 << 16 = 65536, so channel 16 is supported for button, touch and analog,
        // with analog type 1.
        Pad pad = new Pad(bits(16), bits(16), bits(16), Collections.singletonMap(16, 1));
        start.start(pad);
        int id = server(pad).index;

        pad.setButtonTouch(true, 16, 1);
        pad.updateAnalog(16, new PointF(0.2f, 0.3f), 2);
        pad.setButtonPress(true, 16, 3);

        // The press and the touch each set bit 16 in the server's masks.
        assertEquals(bits(16), DeviceServer.buttonMasks.get(id).buttonPressed);
        assertEquals(bits(16), DeviceServer.buttonMasks.get(id).buttonTouched);
        // The buttons table keeps only the latest button value, so the press made last shows as
        // type 200.
        assertEquals(200, DeviceServer.buttons.get(id).type);
        assertEquals(16, DeviceServer.analogs.get(id).channel);
        assertEquals(0.3f, DeviceServer.analogs.get(id).axis.y, 0);
        // The host receives every call unchanged and in order: the touch arrives as type 202 and
        // the press as 200.
        assertEquals(Arrays.asList("SetButtonValue [" + id + ", 202, 16, 1]",
                "SetAnalogValue [" + id + ", 16, PointF(0.2, 0.3), 2]",
                "SetButtonValue [" + id + ", 200, 16, 3]"), hostCalls());
    }

    @Test
    public void volumeKeysStepTheMusicVolumeWhileHeldAndStillReachTheHost() {
        // bits(7, 8) = 384, so only channels 7 and 8 are supported, with no touch or analog input.
        Pad pad = new Pad(bits(7, 8), 0, 0, null);
        start.start(pad);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);

        pad.setButtonPress(true, 7, 1);
        // One press steps the volume up once right away, from 2 to 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // While channel 7 stays held, further steps keep raising it until it reaches at least 5.
        Await.until(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) >= 5);
        pad.setButtonPress(false, 7, 2);
        // The volume is read after one quiet period and compared after a second one, so any step
        // still firing after the release would fail the assertion.
        Await.quiet();
        int released = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        Await.quiet();
        assertEquals(released, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The host still receives button values for the volume key, at least four by this point.
        assertTrue(start.host.calls("SetButtonValue").size() >= 4);

        pad.setButtonPress(true, 8, 3);
        pad.setButtonPress(false, 8, 4);
        // One press and release of channel 8 lowers the volume by exactly one step.
        assertEquals(released - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Once both keys are released, the server's pressed mask is empty.
        assertEquals(bits(), DeviceServer.buttonMasks.get(server(pad).index).buttonPressed);
    }

    @Test
    public void handMotionHapticPulsesAndRolesReachTheController() {
        // A pad with no supported inputs is enough here, because only hand motion, haptics and
        // roles are exercised.
        Pad pad = new Pad(0, 0, 0, null);
        start.start(pad);
        DeviceServer.Device device = server(pad);

        HandMotion motion = new HandMotion();
        motion.confidence = 0.5f;
        pad.setHandMotion(motion);
        assertEquals(0.5f, DeviceServer.handMotions.get(device.index).confidence, 0);
        // The timestamp is never set on the message, so a positive value shows it is stamped on
        // the way to the server.
        assertTrue(DeviceServer.handMotions.get(device.index).timestamp > 0);

        HapticPulse pulse = new HapticPulse();
        pulse.axisId = 1;
        pulse.durationMS = 100;
        pulse.intensity = 2;
        pulse.frequency = 2;
        VRDriverEvent event = new VRDriverEvent();
        event.eventType = 4;
        // Event type 4 carries the 100 ms pulse; the pad is expected to hear it as two vibrations
        // of 50 ms at intensity 2.
        device.send(event.setArgsHapticPluse(pulse));
        Await.until(() -> pad.heard.size() == 2);
        // The same pulse object is reused; only its intensity changes before it is sent as a
        // request.
        pulse.intensity = 0;
        DeviceCallbackRequest request = new DeviceCallbackRequest();
        request.requestType = 7;
        device.request(request.setArgsHapticPluse(pulse));
        // Through request type 7, the pulse with intensity 0 arrives as a single 100 ms vibration
        // at intensity 3.
        assertEquals(Arrays.asList("vibrate 1 50 2", "vibrate 1 50 2", "vibrate 1 100 3"), pad.heard);

        // The listener writes role changes into the same heard list, so their order can be checked
        // after the three vibrations.
        pad.setControllerRoleListener(new ControllerRoleListener() {
            @Override
            public void onControllerRoleChange() {
                pad.heard.add("role " + pad.getControllerRole());
            }

            @Override
            public void onDominantHandChange() {
                pad.heard.add("dominant " + pad.isDominantHand());
            }
        });
        ControllerRoleMetadata role = new ControllerRoleMetadata();
        role.controllerRole = 2;
        role.defaultController = 2;
        event = new VRDriverEvent();
        event.eventType = 3;
        device.send(event.setControllerRoleMetadata(role));
        Await.until(() -> pad.heard.size() == 5);
        // Indexes 3 to 5 skip the three vibrate entries; role 2 with default 2 reports role 2 and
        // dominant hand true.
        assertEquals(Arrays.asList("role 2", "dominant true"), pad.heard.subList(3, 5));
    }

    @Test
    public void anExternalTrackersConfigReachesTheServerAtStreamStart() {
        Beacon beacon = new Beacon();
        start.start(beacon);

        DeviceServer.Device device = server(beacon);
        // The common part of the config reports device type 4 for an external tracker.
        assertEquals(4, device.configure.common.deviceType);
        assertEquals(1, device.configure.tracker.trackerType);
        assertEquals(0x1234_5678_9L, device.configure.tracker.workArea);
    }

    @Test
    public void anHmdWithoutDisplayValuesStartsSetsTheVsyncAndTriggersProximity() {
        SettingProvider.serve();
        // Turns the software IPD on with 0.066 before the HMD starts.
        DisplayConfigTest.setSoftwareIpd("true", "0.066");
        Visor visor = new Visor();
        start.start(visor);
        // The Visor sets no display values, so the server receives no display config.
        assertNull(server(visor).configure.display);
        // the software IPD is kept in static fields: turn it off for the tests that follow
        DisplayConfigTest.setSoftwareIpd("false", "0.066");
        // Reloads the IPD properties so the switched-off value takes effect.
        DisplayProgress.loadIpdProperties(visor, null);

        visor.setVsync(1234L);
        // The vsync value passes straight through to the server.
        assertEquals(1234L, DeviceServer.vsync);
        visor.triggerProximity(true);
        Await.until(() -> clientEvents(visor, 30029).size() == 1);
        // triggerProximity(true) reaches clients as one event of type 30029 with reserved0 = 1,
        // and the host also records the call.
        assertEquals(1L, clientEvents(visor, 30029).get(0).data.getReserved().reserved0);
        assertEquals(Arrays.asList("triggerProximity [true]"), hostCalls());
    }

    @Test
    public void theServiceListsTheDevicesItRegisteredUntilOneIsUnregistered() {
        Pad pad = new Pad(0, 0, 0, null);
        Driver driver = start.start(pad);
        Pad second = new Pad(0, 0, 0, null);
        // The second pad is registered after the service's onCreate, so the test connects it
        // itself.
        driver.registerDevice(second);
        second.connect();
        Await.until(() -> second.mStub.getDeviceId() >= 0);
        assertEquals(new HashSet<>(Arrays.asList(pad, second)), new HashSet<>(driver.getDevices()));

        DeviceServer.Device device = server(second);
        driver.unregisterDevice(second);
        // Unregistering is complete only when the server has stopped the stream and the pad's stub
        // has given up its id.
        Await.until(() -> !device.streaming && second.mStub.getDeviceId() < 0);
        assertEquals(Arrays.asList(pad), driver.getDevices());
    }

    @Test
    public void theServiceLaunchesHomeToastsAndReportsErrors() {
        Pad pad = new Pad(0, 0, 0, null);
        Driver driver = start.start(pad);
        driver.action("tryLaunchHome");
        assertEquals(Arrays.asList("launchHome []"), hostCalls());
        driver.showErrorMessage("lost tracking");
        // showErrorMessage is shown as a toast with the same text.
        assertEquals("lost tracking", ShadowToast.getTextOfLatestToast());

        pad.setErrorState(3, true);
        pad.setDeviceErrorStatus(4L);
        pad.setDeviceErrorStatus(8L);
        Await.until(() -> clientEvents(pad, 30006).size() == 3);
        // setErrorState(3, true) reports 16, and each device status is ORed onto it; the second
        // status replaces the first rather than adding to it, so 16 | 4 is followed by 16 | 8, not
        // 16 | 4 | 8.
        assertEquals(Arrays.asList(16, 16 | 4, 16 | 8), clientEvents(pad, 30006).stream()
                .map(e -> e.data.getDeviceError().errorType).collect(Collectors.toList()));
    }

    @Test
    public void chooseDegreeOfFreedomOpensTheChoiceAndReportsItWhenTheScreenStops() {
        // No devices are needed, because only the service's choice screen is tested.
        Driver driver = start.start();
        List<EnumDof> chosen = new CopyOnWriteArrayList<>();
        driver.chooseDegreeOfFreedom(chosen::add);
        Application app = RuntimeEnvironment.getApplication();

        // The choice screen is started after 3000 ms: nothing has started at 2999 ms, and one more
        // millisecond starts it.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseDofActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ChooseDofActivity> screen = Robolectric.buildActivity(ChooseDofActivity.class, intent).setup();
        RadioGroup group = screen.get().findViewById(R.id.radiogroup_dof);
        group.check(R.id.button_6dof);
        // Each stop reports the choice checked at that moment, so stopping twice yields SIX_DOF
        // and then THREE_DOF.
        screen.pause().stop();
        screen.restart().start().resume();
        group.check(R.id.button_3dof);
        screen.pause().stop().destroy();
        assertEquals(Arrays.asList(EnumDof.SIX_DOF, EnumDof.THREE_DOF), chosen);
    }
}
