/*
 * Tests that HmdSniffer reads back the last pose the attached HMD sent to the server. The
 * ExtensionHost rule starts the HMD, its tracker sends one pose, and every vector and the rotation
 * are compared value for value. After stop, or when no pose was ever sent, getPose gives null.
 */
package com.htc.vr.sdk.pluginkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.htc.vr.sdk.Pose;
import com.htc.vr.sdk.Quaternion;
import com.htc.vr.sdk.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HmdSnifferTest {
    @Rule
    public final ExtensionHost host = new ExtensionHost();

    @Test
    public void theSnifferReadsTheHmdsLastPoseUntilItStops() {
        // Numbers x, y and z of the five vectors 1 to 15 in turn, so that any swapped field or
        // vector shows up as a mismatch.
        Pose sent = new Pose();
        double value = 0;
        for (Vector v : vectors(sent)) {
            v.x = ++value;
            v.y = ++value;
            v.z = ++value;
        }
        // Four distinct powers of two keep the rotation components apart and exactly
        // representable.
        sent.rotation.w = 0.5;
        sent.rotation.x = 0.25;
        sent.rotation.y = 0.125;
        sent.rotation.z = 0.0625;
        host.start().updatePose(sent, 1);
        HmdSniffer sniffer = new HmdSniffer();

        sniffer.start();
        Pose read = sniffer.getPose();

        Vector[] expected = vectors(sent);
        Vector[] actual = vectors(read);
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals("vector " + i, values(expected[i]), values(actual[i]), 0);
        }
        assertArrayEquals(values(sent.rotation), values(read.rotation), 0);
        sniffer.stop();
        // After stop the sniffer no longer has a pose to give.
        assertNull(sniffer.getPose());
    }

    @Test
    public void getPoseIsNullWhenTheServerHasNoHmdPose() {
        HmdSniffer sniffer = new HmdSniffer();
        sniffer.start();

        // No HMD was started, so the server holds no pose.
        assertNull(sniffer.getPose());
    }

    /**
     * The order must match on both sides, because the two arrays are compared index by index.
     */
    private static Vector[] vectors(Pose pose) {
        return new Vector[] {pose.translation, pose.linearVelocity, pose.angularVelocity,
                pose.linearAcceleration, pose.angularAcceleration};
    }

    private static double[] values(Vector v) {
        return new double[] {v.x, v.y, v.z};
    }

    private static double[] values(Quaternion q) {
        return new double[] {q.w, q.x, q.y, q.z};
    }
}
