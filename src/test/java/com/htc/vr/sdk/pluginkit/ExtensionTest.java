/*
 * Tests extension loading through the ExtensionHost rule, which names the Extension class in the
 * app's meta-data and starts a service that loads it and attaches an HMD to its tracker. One test
 * checks that a pose given to the tracker reaches the server. The other checks that each kind of
 * loading failure gives null, and that a tracker without an HMD throws.
 */
package com.htc.vr.sdk.pluginkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.htc.vr.core.nano.DataDirectPose;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.sdk.Pose;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
    @Rule
    public final ExtensionHost host = new ExtensionHost();

    /**
     * It has no public no-argument constructor, so the loader cannot create it.
     */
    public static class NoDefaultConstructor extends VRExtensionDeviceService {
        public NoDefaultConstructor(int unused) {
        }
    }

    @Test
    public void theLoadedExtensionsTrackerFeedsTheAttachedHmdsPoseStream() {
        VRExtensionTracker tracker = host.start();
        Pose pose = new Pose();
        pose.translation.y = 1.5;
        pose.rotation.w = 1;

        tracker.updatePose(pose, 42);

        // The first pose the server recorded comes from the single updatePose call, with its time
        // unchanged and its rotation carried as the quaternion.
        DataDirectPose received = DeviceServer.poses.get(0);
        assertEquals(42, received.monotimeNs);
        assertEquals(1.5, received.pose.translation.y, 0);
        assertEquals(1, received.pose.quaternion.w, 0);
    }

    @Test
    public void loadingFailsWithoutTheKeyTheClassOrAPublicNoArgumentConstructorAndAnUnattachedTrackerThrows() {
        // The three failures: null leaves the meta-data key out, a class that does not exist, and
        // a class with no no-argument constructor.
        String[] failures = {null, "com.example.Missing", NoDefaultConstructor.class.getName()};
        for (String className : failures) {
            ExtensionHost.metaData(className);
            assertNull(className, VRExtensionDeviceServiceLoader.loadFromManifest(RuntimeEnvironment.getApplication()));
        }

        // A tracker never attached to an HMD throws on its first pose.
        assertThrows(IllegalStateException.class, () -> new VRExtensionTracker().updatePose(new Pose(), 0));
    }
}
