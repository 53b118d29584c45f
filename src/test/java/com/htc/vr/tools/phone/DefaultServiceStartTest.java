/*
 * Tests how DefaultService starts the phone device against the host. A normal bind streams the
 * phone with its configuration until the last client unbinds. A host whose API range leaves out 1
 * leaves the device unstarted, and a host that is not running defers the start until a later
 * rebind.
 */
package com.htc.vr.tools.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.PhoneStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultServiceStartTest {
    @Rule
    public final PhoneStart start = new PhoneStart();

    @Test
    public void startStreamsThePhoneWithItsConfigurationUntilTheLastClientUnbinds() {
        DeviceServer.Device device = start.bind();

        assertEquals("phone", device.configure.common.trackingSystemName);
        assertEquals("phone_hmd", device.configure.common.modelNumber);
        assertEquals(DefaultService.class.getName(), device.configure.packageInfo.serviceName);

        start.service.unbind();
        Await.until(() -> !device.streaming);
    }

    @Test
    public void aHostWithoutApi1LeavesTheDeviceUnstarted() {
        // The host offers APIs 2 to 3, which excludes 1.
        start.host.minApi = 2;
        start.host.maxApi = 3;
        start.service.create().bind();
        Await.quiet();

        assertTrue(DeviceServer.devices.isEmpty());
    }

    @Test
    public void aHostThatIsNotRunningDefersTheStartUntilALaterConnect() {
        start.host.running = false;
        start.service.create().bind();
        Await.quiet();
        assertTrue(DeviceServer.devices.isEmpty());

        start.host.running = true;
        // Once the host runs, rebinding with the same start intent is enough to attach device 0.
        start.service.get().onRebind(start.start);
        PhoneStart.attached(0);
    }
}
