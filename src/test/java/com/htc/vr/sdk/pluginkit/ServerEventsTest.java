/*
 * Checks that events sent to registered devices reach their hooks and the native side. A recenter
 * request is answered before the controller's hook runs. Scene and tracking-mode events land on
 * TestController's hooks in sending order. Logger flag events set the native flag whether or not
 * the phone is still attached. Waits on a device's recorded client events keep each step after the
 * one it depends on.
 */
package com.htc.vr.sdk.pluginkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.htc.vr.core.nano.DeviceCallbackRequest;
import com.htc.vr.core.nano.Uint64Data;
import com.htc.vr.core.nano.VRDriverEvent;
import com.htc.vr.core.nano.VREvent_TrackingMode;
import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.PhoneStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Events, and the recenter request, that the stand-in server sends to the registered devices. */
@RunWith(RobolectricTestRunner.class)
public class ServerEventsTest {
    @Rule
    public final PhoneStart start = new PhoneStart();

    private static boolean sent(DeviceServer.Device device, int eventType) {
        return device.clientEvents.stream().anyMatch(event -> event.eventType == eventType);
    }

    private static VRDriverEvent trackingMode(int mode) {
        VREvent_TrackingMode trackingMode = new VREvent_TrackingMode();
        trackingMode.trmode = mode;
        VRDriverEvent event = new VRDriverEvent();
        // The tracking-mode type, which the scene test also sends bare, without a payload.
        event.eventType = 30106;
        return event.setTrackingMode(trackingMode);
    }

    private static void logger(DeviceServer.Device device, long flag) {
        Uint64Data value = new Uint64Data();
        value.value = flag;
        VRDriverEvent event = new VRDriverEvent();
        event.eventType = 30019;
        device.send(event.setLogger(value));
    }

    @Test
    public void aRecenterRequestIsAnsweredAtOnceAndRecentersTheDevice() {
        DeviceServer.Device phone = TestController.ready(start.bind());
        TestController wand = new TestController();
        DeviceServer.Device controller = TestController.attach(start, wand);
        DeviceCallbackRequest request = new DeviceCallbackRequest();
        request.requestType = 11;
        request.setArgsInt(3);

        // The answer comes back with the request's type and argument while the recenter hook list
        // is still empty, so answering does not wait on the driver.
        DeviceCallbackRequest answer = controller.request(request);
        assertEquals(11, answer.requestType);
        assertEquals(3, answer.getArgsInt());
        assertTrue(wand.hooks.isEmpty());

        // The hook is recorded only once the controller's client events include 30012. The phone
        // answers the same request type too.
        Await.until(() -> sent(controller, 30012));
        assertEquals(Arrays.asList("recenter"), wand.hooks);
        assertEquals(11, phone.request(request).requestType);
    }

    @Test
    public void sceneAndTrackingModeEventsReachTheDevicesHooks() {
        start.bind();
        TestController wand = new TestController();
        DeviceServer.Device controller = TestController.attach(start, wand);

        // 30024 and 30023 become the hooks "6dof true" and "6dof false", in that order.
        controller.send(30024);
        controller.send(30023);
        controller.send(30106); // without its mode: no hook
        controller.send(trackingMode(2));
        // TestController reports mode 2 as ready and mode 0 as not ready. Waiting for 30110 and
        // then 30109 holds each following event back, so the hooks keep their order.
        Await.until(() -> sent(controller, 30110));
        controller.send(trackingMode(0));
        Await.until(() -> sent(controller, 30109));

        assertEquals(Arrays.asList("6dof true", "6dof false", "mode 2", "mode 0"), wand.hooks);
    }

    @Test
    public void theLoggerFlagReachesTheNativeSideAttachedOrNot() {
        DeviceServer.Device phone = TestController.ready(start.bind());
        logger(phone, 4);
        Await.until(() -> DeviceServer.loggerFlag == 4);
        // Flag 4 reaches both the native loggerFlag and Logger.sFlag.
        assertEquals(4, Logger.sFlag);
        // bit 0 turns on every logger feature
        logger(phone, 1);
        Await.until(() -> DeviceServer.loggerFlag == 0x7ff);

        phone.completeEvents(0, "stream ended"); // detaches the phone before the next event
        // After the detach, flags 8 and 0 still reach the native side.
        logger(phone, 8);
        Await.until(() -> DeviceServer.loggerFlag == 8);
        logger(phone, 0);
        Await.until(() -> DeviceServer.loggerFlag == 0);
    }
}
