/*
 * Robolectric tests of the Bundle conversion used by the VR client types. Each data class is
 * turned into a Bundle with toBundle and rebuilt with its Companion.from, and equality or
 * field-by-field checks show the round trip kept every value. BundleHelper.toBundle is run on the
 * Fields sample to fix which field types become which Bundle entries. The error test pins the
 * exception raised for unsupported types, unknown keys, wrong value types and malformed layer
 * targets, and DeviceInformation's per-index capability bits and text table get their own test.
 */
package com.htc.vr.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundlesTest {
    @Test
    public void clientConfigurationGoesToABundleAndBack() throws Exception {
        VRClientConfiguration config = new VRClientConfiguration(true, false);
        assertEquals(config, VRClientConfiguration.Companion.from(config.toBundle()));
        // A null bundle gives the defaults, which differ from the config above: (false, true).
        assertEquals(new VRClientConfiguration(false, true), VRClientConfiguration.Companion.from(null));
    }

    @Test
    public void infoAndConfigurationsGoToABundleAndBack() throws Throwable {
        VRCompositorInfo info = new VRCompositorInfo(1440, 1600, 90f, 720, 800);
        assertEquals(info, VRCompositorInfo.Companion.from(info.toBundle()));

        // One predefined render target per eye, each wrapped in its own list.
        VRCompositorLayerConfig layers = new VRCompositorLayerConfig(
                new ArrayList<>(Arrays.asList(VRCompositorLayerConfig.Companion.getRenderTargetLeftEye())),
                new ArrayList<>(Arrays.asList(VRCompositorLayerConfig.Companion.getRenderTargetRightEye())));
        assertEquals(layers, VRCompositorLayerConfig.Companion.from(layers.toBundle()));

        VRCameraInfo camera = new VRCameraInfo(1, 35, 640, 480, 460800);
        assertEquals(camera, VRCameraInfo.Companion.from(camera.toBundle()));

        // equals compares only the id, so each field is checked.
        InputAttribute input = InputAttribute.Companion.from(new InputAttribute(5, 7, 2).toBundle());
        assertEquals(Arrays.asList(5, 7, 2), Arrays.asList(input.getId(), input.getCapability(), input.getAxisType()));

        // The masks 0b101, 0b100 and 0b110 are the button, touch and analog rows printed by
        // toString.
        DeviceInformation device = new DeviceInformation(3, 2, 0b101, 0b100, 0b110);
        // Sets input 2's axis type to 1, printed as InputId_2 = 1 and compared after the round
        // trip.
        device.setAxisType(2, 1);
        DeviceInformation copy = DeviceInformation.Companion.from(device.toBundle());
        assertEquals(3, copy.getId());
        assertEquals(device.getAxisType(), copy.getAxisType());
        // toString covers the masks and the bit table, so matching strings show that every mask
        // survived.
        assertEquals(device.toString(), copy.toString());
    }

    @Test
    public void deviceInformationCapabilityBitsAndTable() {
        // Traced through the masks: index 0 has only the button bit, giving 1; index 1 has only
        // analog, giving 4; index 2 has all three, giving 1 + 2 + 4 = 7; index 3 has none, giving
        // 0.
        DeviceInformation device = new DeviceInformation(3, 2, 0b101, 0b100, 0b110);
        device.setAxisType(2, 1);
        // button bit 0, touch bit 1, analog bit 2
        assertEquals(Arrays.asList(1, 4, 7, 0), Arrays.asList(device.getCapability(0),
                device.getCapability(1), device.getCapability(2), device.getCapability(3)));
        // Each row lists mask bits from index 0 upward, so button 0b101 reads 1010 and analog
        // 0b110 reads 0110; the index header repeats the digits 0-9 across 32 positions.
        assertEquals("(type, button, touch, analog, count) = (2, 5, 4, 6, 3)\n"
                + "  InputId_2 = 1\n"
                + "\n"
                + "Index \t 0123 4567 8901 2345 6789 0123 4567 8901\n"
                + "Button\t 1010 0000 0000 0000 0000 0000 0000 0000\n"
                + "Touch \t 0010 0000 0000 0000 0000 0000 0000 0000\n"
                + "Analog\t 0110 0000 0000 0000 0000 0000 0000 0000\n", device.toString());
    }

    public static class Fields {
        /**
         * Static, so BundleHelper leaves it out of the key set.
         */
        static int skipped = 9;
        int i = 1;
        long l = 2L;
        float f = 3f;
        double d = 4.0;
        boolean b = true;
        int[] ia = {1};
        long[] la = {2L};
        float[] fa = {3f};
        double[] da = {4.0};
        String s = "s";
        RectF rect = new RectF(0f, 0f, 1f, 1f);
        IBinder binder = new Binder();
        // subList is not Serializable, so it takes the List branch.
        List<RectF> rects = new ArrayList<>(Collections.singletonList(rect)).subList(0, 1);
        /**
         * Null, so it is skipped and gets no key.
         */
        Object none = null;
    }

    @Test
    public void bundleHelperStoresEachSupportedTypeAndSkipsNullsAndStatics() {
        Fields fields = new Fields();
        // The lambda returns every value unchanged, so the bundle holds the fields' own objects.
        Bundle bundle = BundleHelper.INSTANCE.toBundle(fields, (name, value) -> value);
        assertEquals(new HashSet<>(Arrays.asList("i", "l", "f", "d", "b", "ia", "la", "fa", "da", "s",
                "rect", "binder", "rects")), bundle.keySet());
        assertEquals(1, bundle.getInt("i"));
        assertEquals(2L, bundle.getLong("l"));
        assertEquals(3f, bundle.getFloat("f"), 0f);
        assertEquals(4.0, bundle.getDouble("d"), 0.0);
        assertTrue(bundle.getBoolean("b"));
        assertArrayEquals(fields.ia, bundle.getIntArray("ia"));
        assertArrayEquals(fields.la, bundle.getLongArray("la"));
        assertArrayEquals(fields.fa, bundle.getFloatArray("fa"), 0f);
        assertArrayEquals(fields.da, bundle.getDoubleArray("da"), 0.0);
        assertEquals("s", bundle.getString("s"));
        // assertSame: the bundle holds the object itself, with no parcel copy in between.
        assertSame(fields.rect, bundle.getParcelable("rect"));
        assertSame(fields.binder, bundle.getBinder("binder"));
        // The list is stored as a Parcelable array holding the same element.
        assertArrayEquals(new Parcelable[] {fields.rect}, bundle.getParcelableArray("rects"));
    }

    @Test
    public void unsupportedTypesUnknownKeysAndWrongShapesThrow() throws Throwable {
        // An Object-typed field has no Bundle mapping, and the exception message names the field.
        assertTrue(assertThrows(RuntimeException.class, () -> BundleHelper.INSTANCE.toBundle(new Object() {
            final Object thing = new Object();
        }, (name, value) -> value)).getMessage().startsWith("unsupported type: name=thing"));

        Bundle unknown = new Bundle();
        unknown.putInt("displayDepth", 1);
        // A key with no matching field in VRCompositorInfo fails with NoSuchFieldException.
        assertThrows(NoSuchFieldException.class, () -> VRCompositorInfo.Companion.from(unknown));
        Bundle wrongType = new Bundle();
        wrongType.putString("id", "5");
        // A String under id, which holds an int, is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> InputAttribute.Companion.from(wrongType));

        // Layer targets come as a list or an array of bundles; missing rects keep full screen.
        Bundle empty = new Bundle();
        Bundle targets = new Bundle();
        targets.putParcelableArray("leftEyeTargets", new Bundle[] {empty});
        // An empty bundle becomes a default RenderTarget, equal to one freshly constructed.
        assertEquals(Collections.singletonList(new VRCompositorLayerConfig.RenderTarget()),
                layerConfig(targets).getLeftEyeTargets());

        // The same bundles are mutated between steps, so each assert sees every earlier put; here
        // the key now maps to an int.
        targets.putInt("leftEyeTargets", 1);
        assertThrows(RuntimeException.class, () -> layerConfig(targets));
        // An array of RectF instead of bundles is rejected.
        targets.putParcelableArray("leftEyeTargets", new RectF[] {new RectF()});
        assertThrows(RuntimeException.class, () -> layerConfig(targets));
        // empty is the element put back below, now holding a String where a rect is expected.
        empty.putString("targetRect", "full");
        targets.putParcelableArray("leftEyeTargets", new Bundle[] {empty});
        assertThrows(RuntimeException.class, () -> layerConfig(targets));
        Bundle stray = new Bundle();
        // A key that names no target list fails even when its array is empty.
        stray.putParcelableArray("centerTargets", new Bundle[0]);
        assertThrows(RuntimeException.class, () -> layerConfig(stray));
    }

    /**
     * Shared by the assertThrows lambdas; it rebuilds the config from the bundle's state at the
     * moment of the call.
     */
    private static VRCompositorLayerConfig layerConfig(Bundle bundle) throws Throwable {
        return VRCompositorLayerConfig.Companion.from(bundle);
    }
}
