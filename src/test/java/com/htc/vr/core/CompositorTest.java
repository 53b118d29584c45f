/*
 * Tests the client wrappers VRCompositorManager and VRCompositor against in-process server objects
 * and remotes built by FailingRemote. fromBinderThread runs a call on its own thread while it
 * pumps the main looper, so anything the manager posts to the main thread runs before the helper
 * returns. The listener test relies on that to check the order of callbacks and the thread they
 * run on. The compositor tests read the server's recorded output surface and layer map to see what
 * reached the remote, and check that bad arguments are rejected before any remote call. The last
 * test counts "remote is dead" lines logged under the VRCORE tag.
 */
package com.htc.vr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Surface;

import com.htc.vr.core.server.CompositorManagerService;
import com.htc.vr.core.server.FailingRemote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CompositorTest {
    /**
     * Unlike Runnable, run may throw checked exceptions, so remote calls that declare
     * RemoteException can be passed as lambdas.
     */
    private interface Call {
        void run() throws Exception;
    }

    /** Calls from a binder-like thread while the main looper runs what it posts. */
    private static void fromBinderThread(Call call) throws Exception {
        // Keeps an exception thrown on the worker thread so it can be rethrown on the test thread;
        // the AtomicReference makes it visible across the two threads.
        AtomicReference<Exception> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Exception e) {
                failure.set(e);
            }
        });
        thread.start();
        // Drains the main looper between short joins while the call is still running, so work the
        // call posts runs as it is posted and not all at once at the end.
        while (thread.isAlive()) {
            ShadowLooper.idleMainLooper();
            thread.join(10);
        }
        // One more pass after the thread ends runs anything posted after the loop's last idle.
        ShadowLooper.idleMainLooper();
        // Rethrowing here makes a failing call fail the test instead of being lost on the worker
        // thread.
        if (failure.get() != null) {
            throw failure.get();
        }
    }

    private static Surface newSurface() {
        // Each call returns a new Surface, so tests can tell two surfaces apart by identity.
        return new Surface(new SurfaceTexture(0));
    }

    @Test
    public void listenerHearsACompositorComeGoAndComeBack() throws Exception {
        CompositorManagerService server = new CompositorManagerService();
        VRCompositorManager manager = new VRCompositorManager(server);
        List<String> heard = new ArrayList<>();
        List<VRCompositor> compositors = new ArrayList<>();
        VRCompositorManager.Listener listener = new VRCompositorManager.Listener() {
            @Override
            public void onCompositorAvailable(VRCompositor compositor) {
                // The suffix records whether the callback ran on the main looper: "true" or
                // "false".
                heard.add("available " + (Looper.myLooper() == Looper.getMainLooper()));
                compositors.add(compositor);
            }

            @Override
            public void onCompositorUnavailable(VRCompositor compositor) {
                heard.add("unavailable " + (Looper.myLooper() == Looper.getMainLooper()));
                compositors.add(compositor);
            }
        };
        manager.subscribeListener(listener);
        CompositorManagerService.Compositor compositor = new CompositorManagerService.Compositor();
        VRCompositorInfo info = new VRCompositorInfo(1440, 1600, 90f, 720, 800);

        // Two full register/unregister rounds on the same server compositor; each round must give
        // four entries in total, two per round, in available-then-unavailable order.
        for (int i = 0; i < 2; i++) {
            fromBinderThread(() -> manager.registerCompositor(compositor, info));
            fromBinderThread(() -> manager.unregisterCompositor(compositor));
        }
        // After unsubscribing, this third register must add nothing, so heard stays at four
        // entries.
        manager.unsubscribeListener(listener);
        fromBinderThread(() -> manager.registerCompositor(compositor, info));

        // Each heard on the main thread, and nothing after unsubscribing.
        assertEquals(Arrays.asList("available true", "unavailable true", "available true", "unavailable true"), heard);
        assertEquals(info, compositors.get(0).getInfo());
        // Within one round, the available and unavailable callbacks receive the same wrapper
        // instance.
        assertSame(compositors.get(0), compositors.get(1));
        assertSame(compositors.get(2), compositors.get(3));
    }

    @Test
    public void compositorRegistersOutputSurfaceAndLayers() {
        CompositorManagerService.Compositor server = new CompositorManagerService.Compositor();
        VRCompositor compositor = new VRCompositor(server, new VRCompositorInfo());
        Surface surface = newSurface();
        compositor.registerOutputSurface(surface, 640, 480);
        assertSame(surface, server.outputSurface);
        compositor.unregisterOutputSurface(surface);
        assertNull(server.outputSurface);

        IVRCompositorLayer layer = new IVRCompositorLayer.Stub() {};
        IVRCompositorLayer plain = new IVRCompositorLayer.Stub() {};
        // The layer config holds only the left-eye render target, while plain passes null; the
        // server keys its layers by binder, and a null config stays null there.
        compositor.registerLayer(layer, 1280, 720, 2, new VRCompositorLayerConfig(
                new ArrayList<>(Arrays.asList(VRCompositorLayerConfig.Companion.getRenderTargetLeftEye())),
                new ArrayList<>()));
        compositor.registerLayer(plain, 64, 32, 0, null);
        CompositorManagerService.Layer kept = server.layers.get(layer.asBinder());
        assertEquals(Arrays.asList(1280, 720, 2), Arrays.asList(kept.width, kept.height, kept.order));
        assertNotNull(kept.config);
        assertNull(server.layers.get(plain.asBinder()).config);
        compositor.unregisterLayer(layer);
        // Unregistering the first layer removes only its binder's entry.
        assertEquals(Arrays.asList(plain.asBinder()), new ArrayList<>(server.layers.keySet()));
    }

    @Test
    public void compositorChecksSurfacesAndSizesBeforeTheRemote() {
        CompositorManagerService.Compositor server = new CompositorManagerService.Compositor();
        VRCompositor compositor = new VRCompositor(server, new VRCompositorInfo());
        Surface first = newSurface();
        Surface second = newSurface();
        compositor.registerOutputSurface(first, 1, 1);
        // While one surface is registered, registering another or unregistering a different one
        // throws IllegalStateException, and the server still holds the first.
        assertThrows(IllegalStateException.class, () -> compositor.registerOutputSurface(second, 1, 1));
        assertThrows(IllegalStateException.class, () -> compositor.unregisterOutputSurface(second));
        assertSame(first, server.outputSurface);

        IVRCompositorLayer layer = new IVRCompositorLayer.Stub() {};
        // A zero width or a negative height throws IllegalArgumentException, and the empty layer
        // map shows the check comes before the remote call.
        assertThrows(IllegalArgumentException.class, () -> compositor.registerLayer(layer, 0, 1, 0, null));
        assertThrows(IllegalArgumentException.class, () -> compositor.registerLayer(layer, 1, -1, 0, null));
        assertTrue(server.layers.isEmpty());
    }

    @Test
    public void deadRemoteIsLoggedNotThrownButOtherFailuresAre() throws Exception {
        // Every remote call here fails with DeadObjectException, yet none of the calls below
        // throws.
        VRCompositor compositor = new VRCompositor(
                FailingRemote.of(IVRCompositor.class, new DeadObjectException()), new VRCompositorInfo());
        Surface surface = newSurface();
        compositor.registerOutputSurface(surface, 1, 1);
        // The surface stays registered on this side though the remote is dead.
        assertThrows(IllegalStateException.class, () -> compositor.registerOutputSurface(newSurface(), 1, 1));
        compositor.unregisterOutputSurface(surface);
        IVRCompositorLayer layer = new IVRCompositorLayer.Stub() {};
        compositor.registerLayer(layer, 1, 1, 0, null);
        compositor.unregisterLayer(layer);

        VRCompositorManager manager = new VRCompositorManager(
                FailingRemote.of(IVRCompositorManager.class, new DeadObjectException()));
        VRCompositorManager.Listener listener = new VRCompositorManager.Listener() {
            @Override
            public void onCompositorAvailable(VRCompositor compositor) { }

            @Override
            public void onCompositorUnavailable(VRCompositor compositor) { }
        };
        CompositorManagerService.Compositor server = new CompositorManagerService.Compositor();
        manager.registerCompositor(server, new VRCompositorInfo());
        manager.unregisterCompositor(server);
        manager.subscribeListener(listener);
        manager.unsubscribeListener(listener);

        // Eight remote calls reach the dead remote: two surface calls, two layer calls, and the
        // manager's register, unregister, subscribe and unsubscribe. The rejected second
        // registerOutputSurface never reaches the remote, so it logs nothing.
        assertEquals(8, ShadowLog.getLogsForTag("VRCORE").stream()
                .filter(log -> log.msg.contains("remote is dead")).count());

        // Any other RemoteException reaches the caller instead of being logged.
        VRCompositorManager failing = new VRCompositorManager(
                FailingRemote.of(IVRCompositorManager.class, new RemoteException("refused")));
        assertThrows(RemoteException.class, () -> failing.subscribeListener(listener));
    }
}
