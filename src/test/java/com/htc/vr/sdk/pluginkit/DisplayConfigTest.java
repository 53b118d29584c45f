/*
 * Covers how display configuration reaches the server. The display values in the attach configure
 * come from the model asset. DisplayPropertyService set calls are accepted only from one calling
 * package. The software IPD setting, the legacy display parameter request, and the parsing and
 * merge rules of PropertyManager, PropertiesProcessor and ExtraConfigParser are also tested.
 * Server-facing tests bind through PhoneStart and read the DeviceServer.Device's configure,
 * configureUpdates and clientEvents. Unit tests call the static helpers directly, with files
 * written under filesDir/display.
 */
package com.htc.vr.sdk.pluginkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.htc.vr.core.VRIrrelevantSetting;
import com.htc.vr.core.nano.DeviceCallbackRequest;
import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.core.nano.VREvent;
import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.PhoneStart;
import com.htc.vr.core.server.SettingProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class DisplayConfigTest {
    @Rule
    public final PhoneStart start = new PhoneStart();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theServerReceivesTheModelAssetsDisplayValues() {
        // These values come from display/phone_hmd.properties, and binding also leaves a copy of
        // that asset in the files directory.
        DeviceConfigure config = start.bind().configure;

        assertEquals(0.064f, config.display.ipd, 0f);
        assertEquals(90.0, config.display.horizontalFovDegrees, 0.0);
        assertEquals(0.039f, config.display.distanceLensScreen, 0f);
        assertArrayEquals(new float[]{1, 0.34f, 0.55f, 0, 0, 0, 0, 0},
                config.display.distortion.polynomialCoeffsRed, 0f);
        assertTrue(config.display.render.verticalSyncEnable);
        assertTrue(new File(app.getFilesDir(), "display/phone_hmd.properties").exists());
    }

    @Test
    public void setFromTheAllowedCallerReachesTheServerAndOtherCallersGetNoApi() throws Exception {
        DeviceServer.Device device = start.bind();
        DisplayPropertyService service = Robolectric.buildService(DisplayPropertyService.class).create().get();
        IDisplayPropertyService binder = IDisplayPropertyService.Stub.asInterface(service.onBind(new Intent()));
        // The same uid 10123 gets no API while its name is another package, and API 1 once it is
        // named ViewerProfileSelector.
        ShadowBinder.setCallingUid(10123);
        shadowOf(app.getPackageManager()).setNameForUid(10123, "com.example.other");
        assertNull(binder.getApi(1));

        shadowOf(app.getPackageManager()).setNameForUid(10123, "com.htc.vr.tools.ViewerProfileSelector");
        IDisplayPropertyService_api1 api = IDisplayPropertyService_api1.Stub.asInterface(binder.getApi(1));
        // set takes semicolon-separated key=value pairs; keys not given, such as the
        // lens-to-screen distance, keep the asset's 0.039.
        assertTrue(api.set("lensvalue.ipd=0.07;lensvalue.fovHorizontal=100"));

        // Updates arrive asynchronously, so the test waits until the newest one carries fov 100.
        Await.until(() -> !device.configureUpdates.isEmpty() && last(device).display.horizontalFovDegrees == 100.0);
        assertEquals(0.07f, last(device).display.ipd, 0f);
        assertEquals(0.039f, last(device).display.distanceLensScreen, 0f);
    }

    @Test
    public void anEnabledSoftwareIpdReachesTheDisplayAndTheIpdEventADisabledOneDoesNot() {
        // The provider is served before binding, so the settings rows inserted below have
        // somewhere to go.
        SettingProvider.serve();
        DeviceServer.Device device = start.bind();
        assertEquals(0.064f, device.configure.display.ipd, 0f);
        // the attach (event 100) clears the cache and then registers the settings observer
        Await.until(() -> !DeviceServer.clearedCaches.isEmpty());

        // Enabled, 0.066 must appear both in the type 105 event and in some configure update.
        // Disabled with the same value, both fall back to the asset's 0.064.
        setSoftwareIpd("true", "0.066");
        Await.until(() -> ipdEvent(device) == 0.066f && updatedIpd(device, 0.066f));

        setSoftwareIpd("false", "0.066");
        Await.until(() -> ipdEvent(device) == 0.064f && updatedIpd(device, 0.064f));
    }

    @Test
    public void theServerGetsTheLegacyDisplayParametersOfTheConfigInEffect() throws IOException {
        // Spaces around '=' and after commas are dropped and each pair ends with ';', so
        // "oldDistanceX = 1.5" gives "oldDistanceX=1.5;". The version line does not appear in the
        // result.
        write("user_config.properties", "oldDistanceX = 1.5\noldEyeCenterLeft=0.1, 0.2\nversion=1\n");
        DeviceServer.Device device = start.bind();

        DeviceCallbackRequest request = new DeviceCallbackRequest();
        request.requestType = 14;
        request.setArgsString("wavevr-display-parameter-less-218");
        assertEquals("oldDistanceX=1.5;oldEyeCenterLeft=0.1,0.2;", device.request(request).getStringData());
    }

    @Test
    public void aCopyOlderThanThePackageIsReplacedANewerOneKeptAndTheUserConfigWins() throws IOException {
        String name = "display/phone_hmd.properties";
        File copy = write("phone_hmd.properties", "lensvalue.distanceEyeToLens=1\nlensvalue.distanceLensToScreen=1\n"
                + "lensvalue.lensFocalLength=1\nlensvalue.ipd=0.07\n");
        // The copy's modification time is compared with the app data directory's. A copy 60 s
        // newer is kept (ipd 0.07), and one 60 s older is replaced by the packaged 0.064.
        long pkgTime = app.getFilesDir().getParentFile().lastModified();
        copy.setLastModified(pkgTime + 60000);
        assertEquals(0.07f, PropertyManager.getConfigFromFile(app, name).lens.ipd, 0f);

        copy.setLastModified(pkgTime - 60000);
        assertEquals(0.064f, PropertyManager.getConfigFromFile(app, name).lens.ipd, 0f);

        // With a user config present the result follows it, and since it sets no lens or
        // distortion values both stay null.
        write("user_config.properties", "lensvalue.fovHorizontal=100\n");
        HmdDevice.Config user = PropertyManager.getConfigFromFile(app, name);
        assertNull(user.lens);
        assertNull(user.distortion);
    }

    @Test
    public void propertiesParseFloatsFloatArraysAndBooleansRequiredOrNot() {
        Properties p = new Properties();
        // Cases covered: leading spaces are trimmed, and a missing optional float is 0. Short
        // arrays are padded with zeros to 8 entries, while 9 entries give null. "TRUE" is true but
        // "yes" is false, and a missing required float throws NullPointerException.
        p.setProperty("f", " 0.5");
        p.setProperty("short", "1, 0.5");
        p.setProperty("long", "1,2,3,4,5,6,7,8,9");
        p.setProperty("b", "TRUE");
        p.setProperty("bad", "yes");
        assertEquals(0.5f, PropertyManager.getFloatProperty(p, "f", true), 0f);
        assertEquals(0f, PropertyManager.getFloatProperty(p, "missing", false), 0f);
        assertArrayEquals(new float[]{1, 0.5f, 0, 0, 0, 0, 0, 0}, PropertyManager.getFloat8Property(p, "short", true), 0f);
        assertNull(PropertyManager.getFloat8Property(p, "long", false));
        assertTrue(PropertyManager.getBoolProperty(p, "b", true));
        assertFalse(PropertyManager.getBoolProperty(p, "bad", true));
        try {
            PropertyManager.getFloatProperty(p, "missing", true);
            fail("a required float that is missing throws");
        } catch (NullPointerException expected) {
        }

        HmdDevice.Config cfg = new HmdDevice.Config();
        // One lens key alone leaves lens null. feedRender still builds render, with atwThread true
        // and boundaryBlurRadius null.
        p.setProperty("lensvalue.distanceEyeToLens", "1");
        PropertyManager.feedLens(cfg, p);
        assertNull(cfg.lens);
        PropertyManager.feedRender(cfg, p);
        assertTrue(cfg.render.atwThread);
        assertNull(cfg.render.boundaryBlurRadius);
    }

    @Test
    public void theMergeOverridesOnlyKnownKeysAndTheDeviceConfigWins() {
        // Parsing rules: "b=" keeps an empty value, and "c" without '=' is dropped. For "d=2=3"
        // only "2" is kept, and "new" stays in the parsed set.
        Properties set = PropertiesProcessor.convert("a=1;b=;c;d=2=3;new=9");
        assertEquals("1", set.getProperty("a"));
        assertEquals("", set.getProperty("b"));
        assertEquals("2", set.getProperty("d"));
        assertFalse(set.containsKey("c"));

        Properties defaults = new Properties();
        defaults.setProperty("a", "0");
        defaults.setProperty("e", "5");
        // The merge keeps only keys present in the defaults: a becomes 1, e keeps 5, and new is
        // dropped.
        Properties merged = PropertiesProcessor.merge(set, defaults);
        assertEquals("1", merged.getProperty("a"));
        assertEquals("5", merged.getProperty("e"));
        assertFalse(merged.containsKey("new"));

        // After mergeConfig, master keeps its scanlineType 1 and takes the slave's lens, which it
        // lacked. Its render takes the slave's swapInterval but keeps its own singleBuffer false.
        HmdDevice.Config master = new HmdDevice.Config();
        HmdDevice.Config slave = new HmdDevice.Config();
        master.scanlineType = 1;
        master.render = new RenderValue();
        slave.scanlineType = 2;
        slave.lens = new LensValue();
        slave.render = new RenderValue();
        slave.render.swapInterval = 1;
        slave.render.singleBuffer = true;
        // the device's distortion stays when the asset has none
        master.distortion = new DistortionValue();
        PropertyManager.mergeConfig(master, slave);
        assertArrayEquals(new float[]{0, 1}, master.distortion.polynomialCoeffsRed, 0f);
        assertEquals(1, master.scanlineType);
        assertEquals(slave.lens, master.lens);
        assertEquals(1, master.render.swapInterval);
        assertFalse(master.render.singleBuffer);
    }

    @Test
    public void theExtrasParserKeepsWellFormedLinesAndTheDeviceExtrasWin() {
        // Surrounding spaces are trimmed. "a = b c" (space inside the value) and "1x" (key
        // starting with a digit) are rejected, and for a repeated key the last value wins. merge
        // then overrides fov with the map's 100, and toString writes key=value lines.
        ExtraConfigParser parser = new ExtraConfigParser("  fov = 110 \na = b c\n1x=2\nmode=x\nmode=y\n");
        assertEquals("110", parser.get("fov"));
        assertNull(parser.get("a"));
        assertNull(parser.get("1x"));
        assertEquals("y", parser.get("mode"));

        Map<String, String> device = new HashMap<>();
        device.put("fov", "100");
        parser.merge(device);
        assertEquals("100", parser.get("fov"));
        assertTrue(parser.toString().contains("fov=100\n"));
    }

    /**
     * The list must not be empty; the wait at the call site checks that before this runs.
     */
    private static DeviceConfigure last(DeviceServer.Device device) {
        return device.configureUpdates.get(device.configureUpdates.size() - 1);
    }

    private static boolean updatedIpd(DeviceServer.Device device, float ipd) {
        // Matches any update, not just the newest, using exact float equality.
        return device.configureUpdates.stream().anyMatch(c -> c.display.ipd == ipd);
    }

    /**
     * Returns the ipd of the last event of type 105, or -1 when there is none.
     */
    private static float ipdEvent(DeviceServer.Device device) {
        float ipd = -1;
        for (VREvent event : device.clientEvents) {
            if (event.eventType == 105) {
                ipd = event.data.getIpd().ipdMeters;
            }
        }
        return ipd;
    }

    /**
     * Inserts one settings row in which every field, including enable and value, is a string.
     */
    static void setSoftwareIpd(String enable, String value) {
        Context app = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put("pkg_name", app.getPackageName());
        row.put("component", "ipd");
        row.put("enable", enable);
        row.put("value", value);
        app.getContentResolver().insert(VRIrrelevantSetting.SoftwareIPD.URI, row);
    }

    /**
     * Creates filesDir/display if needed and overwrites the file.
     */
    private File write(String name, String text) throws IOException {
        File file = new File(app.getFilesDir(), "display/" + name);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }
}
