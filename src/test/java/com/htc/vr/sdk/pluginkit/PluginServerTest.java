/*
 * Tests the plugin server service from both ends. On one end, the binder returned by onBind hands
 * out socket descriptors made by the native side. On the other, DeviceServer's calls reach back
 * through the bound host, or through a package's bound plugin server. Each connection is checked
 * by passing one byte from a descriptor to its peer, which DeviceServer.sockets records in
 * creation order.
 */
package com.htc.vr.sdk.pluginkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.PhoneStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class PluginServerTest {
    @Rule
    public final PhoneStart start = new PhoneStart();

    /**
     * Each call builds and creates a new WVRPluginkitService and wraps the binder its onBind
     * returns for an empty intent. Tests then talk to it through IVRDeviceConnector, as a client
     * would.
     */
    private static IVRDeviceConnector bindPluginServer() {
        return IVRDeviceConnector.Stub.asInterface(
                Robolectric.buildService(WVRPluginkitService.class).create().get().onBind(new Intent()));
    }

    @Test
    public void bindingGivesASocketConnectionMadeByTheNativeServer() throws Exception {
        // detachFd takes the raw number out of the returned parcel, so assertConnected's streams
        // are what close it.
        int fd = bindPluginServer().makeSocketConnection().detachFd();

        assertConnected(fd, DeviceServer.sockets.get(0));
    }

    @Test
    public void theFirstLaunchStopsTheServiceAtOnceWhileOtherStartsLeaveItRunning() {
        WVRPluginkitService first = Robolectric.buildService(WVRPluginkitService.class,
                new Intent(VRDeviceService.ACTION_FIRST_LAUNCH)).create().startCommand(0, 1).get();
        WVRPluginkitService other = Robolectric.buildService(WVRPluginkitService.class,
                new Intent("other")).create().startCommand(0, 1).get();

        // Only the first-launch action makes the service stop itself from its start command.
        assertTrue(shadowOf(first).isStoppedBySelf());
        assertFalse(shadowOf(other).isStoppedBySelf());
    }

    @Test
    public void theNativeServerGetsTheHostsConnectionOnceTheHostIsBound() throws Exception {
        start.bind();

        assertConnected(DeviceServer.makeConnection(), DeviceServer.sockets.get(0));
    }

    @Test
    public void failedConnectionsGiveNullOrMinusOne() throws Exception {
        // The failures are switched on one at a time. First the native side refuses sockets, so
        // the binder's call returns null rather than a descriptor.
        DeviceServer.acceptSockets = false;
        assertNull(bindPluginServer().makeSocketConnection());

        start.host.giveConnections = false;
        start.bind();
        assertEquals(-1, DeviceServer.makeConnection());

        // once the driver has unbound from the host, there is no host to ask
        start.host.giveConnections = true;
        start.service.destroy();
        assertEquals(-1, DeviceServer.makeConnection());
    }

    @Test
    public void launchServerBindsAPackagesPluginServerOnceAndUnbindsAfterTheLastShutdown() throws Exception {
        start.bind();
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        ShadowApplication shadow = shadowOf(app);
        shadow.setComponentNameAndServiceForBindService(
                new ComponentName(pkg, WVRPluginkitService.class.getName()),
                bindPluginServer().asBinder());
        int bound = shadow.getBoundServiceConnections().size();

        // Two launches each connect through a new socket, yet the binding count grows by one, so
        // the second launch reuses the first binding.
        assertConnected(launch(pkg), DeviceServer.sockets.get(0));
        assertConnected(launch(pkg), DeviceServer.sockets.get(1));
        assertEquals(bound + 1, shadow.getBoundServiceConnections().size());

        // The first shutdown keeps the binding and only the second, matching the second launch,
        // unbinds it.
        DeviceServer.shutdownServer(pkg);
        assertTrue(shadow.getUnboundServiceConnections().isEmpty());
        DeviceServer.shutdownServer(pkg);
        assertEquals(1, shadow.getUnboundServiceConnections().size());
    }

    /** The native side's launchServer blocks until the binding connects on the main looper. */
    private static int launch(String pkg) throws Exception {
        // launchServer runs on its own thread so that the test thread is not the one it blocks.
        // get() then returns the descriptor or rethrows the failure wrapped in an
        // ExecutionException.
        FutureTask<Integer> launch = new FutureTask<>(() -> DeviceServer.launchServer(pkg));
        new Thread(launch).start();
        Await.until(launch::isDone);
        return launch.get();
    }

    /** A byte written to one descriptor comes out of the other; both are closed after. */
    private static void assertConnected(int fd, int peer) throws Exception {
        try (FileOutputStream out = new FileOutputStream(descriptor(fd));
             FileInputStream in = new FileInputStream(descriptor(peer))) {
            out.write(42);
            assertEquals(42, in.read());
        }
    }

    private static FileDescriptor descriptor(int fd) throws Exception {
        FileDescriptor descriptor = new FileDescriptor();
        // FileDescriptor has no public way to take a raw number, so its private fd field is set by
        // reflection.
        Field field = FileDescriptor.class.getDeclaredField("fd");
        field.setAccessible(true);
        field.setInt(descriptor, fd);
        return descriptor;
    }
}
