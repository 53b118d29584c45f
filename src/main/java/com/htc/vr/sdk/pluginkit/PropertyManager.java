/*
 * Reads head-mounted display settings from a Java properties file in the app's files directory.
 * The file is seeded from the same-named asset when it is absent or older than the directory three
 * levels above it, and display/user_config.properties is read in its place when that file exists.
 * getConfigFromFile loads the properties once and passes the same Properties object through
 * feedCommon, feedLens, feedRender, feedDistortion and feedExternalScreen, each filling one part
 * of an HmdDevice.Config. A section whose required keys fail to parse becomes null rather than
 * aborting the load. mergeConfig fills unset parts of one config from another, dumpConfig logs a
 * config, and getParticularConfigFromFile and getStringFromFile return file content as strings.
 */
package com.htc.vr.sdk.pluginkit;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import com.htc.vr.core.nano.VRCORE;
import com.htc.vr.sdk.Vector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Holder of static helpers with no field besides TAG, so calls share no state and need no set-up
 * order.
 */
class PropertyManager {
    final static String TAG = PropertyManager.class.getSimpleName();

    /*
     *  Main entry for caller, it will return a config structure
     */
    static HmdDevice.Config getConfigFromFile(Context context, String fileName) {
        // Starts as a new HmdDevice.Config that the feed methods overwrite section by section; an
        // IOException below replaces it with another new, unfilled config rather than null.
        HmdDevice.Config cfg = new HmdDevice.Config();
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            // A user config under display/ takes priority over fileName and is read as is, with no
            // asset copy and no age check.
            String userConfigFile = String.format("display/user_config.properties");
            File userConfig = new File(context.getFilesDir() + "/" + userConfigFile);
            if (userConfig.exists()) {
                fis = new FileInputStream(userConfig);
            } else {
                File file = new File(context.getFilesDir() + "/" + fileName);
                // lastModified gives 0 for a file that does not exist, so the logged time is 0
                // whenever the copy branch below is taken.
                long propsCreateTime = file.lastModified();
                Log.d(TAG, String.format("properties creating time: %d", propsCreateTime));
                if (file.exists()) {
                    // Three parents up from the file: for a name such as display/x.properties this
                    // is the directory that holds the files directory. If the cached file is older
                    // than it, the asset is copied over it again.
                    long apkCreateTime = file.getParentFile().getParentFile().getParentFile().lastModified();
                    Log.d(TAG, String.format("pkg creating time: %d", apkCreateTime));
                    if (propsCreateTime < apkCreateTime) { //props should not been created earlier than apk
                        copyAsset(context, null, null, fileName);
                        file = new File(context.getFilesDir() + "/" + fileName);
                    }
                } else {
                    // copyAsset logs and swallows its own errors, so a missing asset only shows up
                    // when the FileInputStream below throws FileNotFoundException and the catch
                    // returns an unfilled config.
                    copyAsset(context, null, null, fileName);
                    file = new File(context.getFilesDir() + "/" + fileName);
                }
                // The input stream to read properties file.
                fis = new FileInputStream(file);
            }
            // IOException from opening the stream reaches the catch here; a load failure is logged
            // inside accessProperty and leaves the config as created.
            accessProperty(fis, cfg, props);
        } catch (IOException ex) {
            Log.e(TAG, "exception");
            cfg = new HmdDevice.Config();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {

                }
            }
        }

        return cfg;
    }

    /**
     * Picks the file exactly as getConfigFromFile does, but returns only the oldConfigConvert,
     * oldDistort.*, oldDistance* and oldEyeCenter* entries as one string, or "" when the file
     * cannot be opened.
     */
    static String getParticularConfigFromFile(Context context, String fileName) {
        HmdDevice.Config cfg = new HmdDevice.Config();
        Properties props = new Properties();
        FileInputStream fis = null;
        String oldConfig = "";
        try {
            String userConfigFile = String.format("display/user_config.properties");
            File userConfig = new File(context.getFilesDir() + "/" + userConfigFile);
            if (userConfig.exists()) {
                fis = new FileInputStream(userConfig);
            } else {
                File file = new File(context.getFilesDir() + "/" + fileName);
                long propsCreateTime = file.lastModified();
                Log.d(TAG, String.format("properties creating time: %d", propsCreateTime));
                if (file.exists()) {
                    long apkCreateTime = file.getParentFile().getParentFile().getParentFile().lastModified();
                    Log.d(TAG, String.format("pkg creating time: %d", apkCreateTime));
                    if (propsCreateTime < apkCreateTime) { //props should not been created earlier than apk
                        copyAsset(context, null, null, fileName);
                        file = new File(context.getFilesDir() + "/" + fileName);
                    }
                } else {
                    copyAsset(context, null, null, fileName);
                    file = new File(context.getFilesDir() + "/" + fileName);
                }
                // The input stream to read properties file.
                fis = new FileInputStream(file);
            }
            oldConfig = accessParticularProperty(fis, cfg, props);
        } catch (IOException ex) {
            Log.e(TAG, "exception");
            cfg = new HmdDevice.Config();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {

                }
            }
        }

        return oldConfig;
    }


    /**
     * Copies the asset named assetFileName to the same relative path under the files directory,
     * overwriting any existing file. The display subdirectory is made first because
     * FileOutputStream does not create parent directories. The stream arguments are replaced by
     * the streams opened here, and both are closed in finally. Errors are only logged, so callers
     * find out about a failed copy only when they open the file.
     */
    static void copyAsset(Context context, OutputStream os,
                          InputStream is, String assetFileName) {
        try {

            is = context.getAssets().open(assetFileName);

            File dir = new File(context.getFilesDir(), "display");
            if (!dir.exists())
                dir.mkdir();

            // Copies in 8 KB chunks; read returns -1 at the end of the asset, and write uses the
            // count actually read, so a short last chunk is written without padding.
            byte[] buffer = new byte[8192];
            int read;

            File file = new File(context.getFilesDir() + "/" + assetFileName);
            os = new FileOutputStream(file);

            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.flush();

        } catch (IOException ex) {
            Log.e(TAG, "copyAsset exception");
        } finally {
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (IOException ex) {
                Log.e(TAG, "copyAsset exception");
            }
        }
    }


    /**
     * Order matters: feedCommon sets scanlineType from the primary screen before
     * feedExternalScreen tests it for -1. Each later feed either catches its own parse errors or
     * reads only optional keys, so one bad section does not stop the ones after it. A load failure
     * is logged and leaves every section unfilled.
     */
    static void accessProperty(FileInputStream is, HmdDevice.Config cfg, Properties props) {
        try {
            props.load(is);
            feedCommon(cfg, props);
            feedLens(cfg, props);
            feedRender(cfg, props);
            feedDistortion(cfg, props);
            feedExternalScreen(cfg, props);
        } catch (IOException ex) {
            Log.e(TAG, "Failed to access props");
        }
    }

    /**
     * The four keys read with flag true are required and come first; if any is missing or not a
     * number, the exception lands in the catch and the whole lens section becomes null. The eye
     * centres and fields of view are optional and give null and 0.0 when absent.
     */
    static void feedLens(HmdDevice.Config cfg, Properties props) {
        try {
            cfg.lens = new LensValue();
            cfg.lens.distanceEyeToLens = getFloatProperty(props, "lensvalue.distanceEyeToLens", true);
            cfg.lens.distanceLensToScreen = getFloatProperty(props, "lensvalue.distanceLensToScreen", true);
            cfg.lens.lensFocalLength = getFloatProperty(props, "lensvalue.lensFocalLength", true);

            cfg.lens.ipd = getFloatProperty(props, "lensvalue.ipd", true);

            cfg.lens.eyeCenterLeft = getPointfProperty(props, "lensvalue.eyeCenterLeft", false);//Center of the screen in the split bitmap (in screen pixels )
            cfg.lens.eyeCenterRight = getPointfProperty(props, "lensvalue.eyeCenterRight", false);//Center of the screen in the split bitmap (in screen pixels )

            cfg.lens.fovHorizontal = getFloatProperty(props, "lensvalue.fovHorizontal", false);
            cfg.lens.fovVertical = getFloatProperty(props, "lensvalue.fovVertical", false);
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse lens props");
            cfg.lens = null;
        }
    }

    /**
     * Reads only optional keys, and none of the helpers throws with flag false, so render is
     * non-null after this; a missing key leaves false, 0, 0.0 or null.
     */
    static void feedRender(HmdDevice.Config cfg, Properties props) {
        cfg.render = new RenderValue();
        cfg.render.singleBuffer = getBoolProperty(props, "renderconfig.singleBuffer", false);
        cfg.render.swapInterval = getIntProperty(props, "renderconfig.swapInterval", false);
        cfg.render.renderOverfillFactor = getFloatProperty(props, "renderconfig.renderOverfillFactor", false);
        cfg.render.atwThread = getBoolProperty(props, "renderconfig.atwThread", false);
        // Forced to true whatever the file says, including a missing key, for which
        // getBoolProperty returns false.
        if (!cfg.render.atwThread) {
            Log.w(TAG, "renderconfig.atwThread is false, invalid setting, force to true");
            cfg.render.atwThread = true;
        }

        cfg.render.maxMSBeforeVsync = getIntProperty(props, "renderconfig.maxMSBeforeVsync", false);
        cfg.render.posePredictMS = getIntProperty(props, "renderconfig.posePredictMS", false);
        cfg.render.atwPredictMS = getIntProperty(props, "renderconfig.atwPredictMS", false);

        cfg.render.displaySkewCorrectFactor = getFloatProperty(props, "renderconfig.displaySkewCorrectFactor", false);
        cfg.render.displaySquashCorrectFactor = getFloatProperty(props, "renderconfig.displaySquashCorrectFactor", false);

        cfg.render.boundaryBlurRadius = getPointfProperty(props, "renderconfig.boundaryBlurRadius", false);


    }

    /**
     * The two scales and the three colour coefficient lists are required; any failure among them
     * nulls the whole distortion section. lensPolynomialCoeffs is optional and stays null when
     * missing or malformed, and useDistortionMesh is false unless set.
     */
    static void feedDistortion(HmdDevice.Config cfg, Properties props) {
        try {
            cfg.distortion = new DistortionValue();
            cfg.distortion.distanceScaleX = getFloatProperty(props, "distortionvalue.distanceScaleX", true);
            cfg.distortion.distanceScaleY = getFloatProperty(props, "distortionvalue.distanceScaleY", true);
            cfg.distortion.polynomialCoeffsRed = getFloat8Property(props, "distortionvalue.polynomialCoeffsRed", true);
            cfg.distortion.polynomialCoeffsGreen = getFloat8Property(props, "distortionvalue.polynomialCoeffsGreen", true);
            cfg.distortion.polynomialCoeffsBlue = getFloat8Property(props, "distortionvalue.polynomialCoeffsBlue", true);
            cfg.distortion.lensPolynomialCoeffs = getFloat8Property(props, "distortionvalue.lensPolynomialCoeffs", false);
            cfg.distortion.useDistortionMesh = getBoolProperty(props, "distortionvalue.useDistortionMesh", false);
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse distortion props");
            cfg.distortion = null;
        }
    }

    /**
     * The external scanline type is read only when feedCommon left the primary one at -1, and then
     * getScanlineType falls back to left-to-right with a warning. Screen values are read only when
     * misc.hasExternalScreen is "true" in any letter case. All six are required, so one failure
     * leaves externalDisplay null while the scanline type already set stays.
     */
    static void feedExternalScreen(HmdDevice.Config cfg, Properties props) {
        try {
            if (cfg.scanlineType == -1) {
                cfg.scanlineType = getScanlineType(props, "externalscreen.scanlineType", true);
            } else {
                Log.d(TAG, "The scanline type of primary screen is applied. Leave only one config to avoid ambiguity.");
            }
            boolean hasExternalScreen = getBoolProperty(props, "misc.hasExternalScreen", false);
            if (hasExternalScreen) {
                cfg.externalDisplay = new ScreenValue();
                cfg.externalDisplay.width = getIntProperty(props, "externalscreen.width", true);
                cfg.externalDisplay.height = getIntProperty(props, "externalscreen.height", true);
                cfg.externalDisplay.physicalWidth = getFloatProperty(props, "externalscreen.physicalWidth", true);
                cfg.externalDisplay.physicalHeight = getFloatProperty(props, "externalscreen.physicalHeight", true);
                cfg.externalDisplay.refreshRate = getFloatProperty(props, "externalscreen.refreshRate", true);
                cfg.externalDisplay.vsyncTimeOffset = getFloatProperty(props, "externalscreen.vsyncTimeOffset", true);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse external screen props");
            cfg.externalDisplay = null;
        }
    }

    /**
     * Every key here is optional: version is only logged, missing sensor offsets become null
     * vectors, and a missing primary scanline type stays -1 so that feedExternalScreen can supply
     * it.
     */
    static void feedCommon(HmdDevice.Config cfg, Properties props) {
        String version = getStringProperty(props, "version", false);
        Log.d(TAG, String.format("props version: %s", version));

        cfg.sensorToHeadFor6Dof = convert2Vector(getFloat3Property(props, "misc.sensorToHeadFor6Dof", false));
        cfg.sensorToHeadFor3Dof = convert2Vector(getFloat3Property(props, "misc.sensorToHeadFor3Dof", false));
        cfg.scanlineType = getScanlineType(props, "primaryscreen.scanlineType", false);
        cfg.screenOrientation = getIntProperty(props, "primaryscreen.screenOrientation", false);
        cfg.gapBetweenPanels = getFloatProperty(props, "misc.gapBetweenPanels", false);
    }

    /**
     * Joins "name=value;" pairs for the eight keys in a fixed order, skipping absent ones, then
     * strips every whitespace character, including spaces inside values. With only oldDistanceX =
     * 1.0 and oldDistanceY = 2, 3 present, the result is "oldDistanceX=1.0;oldDistanceY=2,3;". A
     * load failure returns "".
     */
    static String accessParticularProperty(FileInputStream is, HmdDevice.Config cfg, Properties props) {
        String oldConfig = "";
        try {
            props.load(is);
            oldConfig = getParticularProperty(props, "oldConfigConvert");
            oldConfig += getParticularProperty(props, "oldDistort.Red");
            oldConfig += getParticularProperty(props, "oldDistort.Green");
            oldConfig += getParticularProperty(props, "oldDistort.Blue");
            oldConfig += getParticularProperty(props, "oldDistanceX");
            oldConfig += getParticularProperty(props, "oldDistanceY");
            oldConfig += getParticularProperty(props, "oldEyeCenterLeft");
            oldConfig += getParticularProperty(props, "oldEyeCenterRight");
            oldConfig = oldConfig.replaceAll("\\s+", "");
            Log.i(TAG, "old config: " + oldConfig);
        } catch (IOException ex) {
            Log.e(TAG, "Failed to access props");
        }

        return oldConfig;
    }

    /**
     * A present key with an empty value still gives "name=;".
     */
    private static String getParticularProperty(Properties props, String name) {
        String value = props.getProperty(name);
        if (value == null) {
            return "";
        } else {
            return name + "=" + value + ";";
        }
    }


    /**
     * Boolean.valueOf does not throw on a missing key; it yields false, as it does for any text
     * other than "true" in any letter case, so a missing or misspelt value returns false instead
     * of reaching the catch.
     */
    static boolean getBoolProperty(Properties props, String name, boolean throwExceptionFlag) {
        boolean value = false;
        try {
            value = Boolean.valueOf(props.getProperty(name));
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse props: " + name);
            if (throwExceptionFlag) {
                throw e;
            }
        }

        return value;
    }

    /**
     * A missing key makes Float.valueOf throw NullPointerException, and bad text throws
     * NumberFormatException. Either gives 0.0 when the flag is false and is rethrown to the feed
     * method's catch when it is true. Surrounding spaces are accepted because Float.valueOf trims
     * them.
     */
    static float getFloatProperty(Properties props, String name, boolean throwExceptionFlag) {
        float value = 0.0f;
        try {
            value = Float.valueOf(props.getProperty(name));
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse props: " + name);
            if (throwExceptionFlag) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Integer.valueOf, unlike Float.valueOf, rejects surrounding spaces, so a value such as "60 "
     * fails and gives 0, or a rethrow when the flag is set.
     */
    static int getIntProperty(Properties props, String name, boolean throwExceptionFlag) {
        int value = 0;
        try {
            value = Integer.valueOf(props.getProperty(name));
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse props: " + name);
            if (throwExceptionFlag) {
                throw e;
            }
        }

        return value;
    }

    /**
     * -1 marks an unset type, and feedExternalScreen tests for it. A missing or non-integer value
     * gives -1, and with warning true any -1, including one written in the file, becomes
     * VRCORE.ScanlineType_LeftToRight. Never throws.
     */
    static int getScanlineType(Properties props, String name, boolean warning) {
        int value = -1;
        try {
            value = Integer.valueOf(props.getProperty(name));
        } catch (Exception e) {
            Log.w(TAG, "Failed to parse props: " + name);
        }

        if (value == -1 && warning) {
            Log.w(TAG, "The display might be incorrect due to unspecified scanline type.");
            Log.w(TAG, "The scanline type will be set as default with columns from left to right.");
            value = VRCORE.ScanlineType_LeftToRight;
        }

        return value;
    }

    /**
     * Properties.getProperty returns null for a missing key instead of throwing, so this returns
     * null in that case.
     */
    static String getStringProperty(Properties props, String name, boolean throwExceptionFlag) {
        String value = null;
        try {
            value = props.getProperty(name);
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse props: " + name);
            if (throwExceptionFlag) {
                throw e;
            }
        }
        return value;
    }


    /**
     * Returns an 8-element array or null. Fewer than eight entries are padded with 0.0 after a
     * warning: "1,2,3" gives {1,2,3,0,0,0,0,0}. More than eight overrun the array, and a missing
     * key fails on split, as does a non-numeric entry; each of these gives null and is rethrown
     * when the flag is set.
     */
    static float[] getFloat8Property(Properties props, String name, boolean throwExceptionFlag) {
        float[] value = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        try {
            String[] temp = props.getProperty(name).split(",");
            if (temp.length != 8) {
                Log.w(TAG, "Expected 8 float, not " + temp.length);
            }

            for (int i = 0; i < temp.length; i++) {
                value[i] = Float.valueOf(temp[i]);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse props: " + name);
            value = null;
            if (throwExceptionFlag) {
                throw e;
            }

        }
        return value;
    }

    /**
     * Same rules as getFloat8Property with three entries; a null result turns into a null Vector
     * in convert2Vector.
     */
    private static float[] getFloat3Property(Properties props, String name, boolean throwExceptionFlag) {
        float[] value = new float[]{0.0f, 0.0f, 0.0f};
        try {
            String[] temp = props.getProperty(name).split(",");
            if (temp.length != 3) {
                Log.w(TAG, "Expected 3 float, not " + temp.length);
            }

            for (int i = 0; i < temp.length; i++) {
                value[i] = Float.valueOf(temp[i]);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse props: " + name);
            value = null;
            if (throwExceptionFlag) {
                throw e;
            }

        }
        return value;
    }

    /**
     * A null or short array raises an exception here, which makes the result null rather than a
     * partly filled Vector; arrays from getFloat3Property are either length 3 or null.
     */
    private static Vector convert2Vector(float[] value) {
        Vector temp = new Vector();
        try {
            temp.x = value[0];
            temp.y = value[1];
            temp.z = value[2];
        } catch (Exception e) {
            temp = null;
        }
        return temp;
    }

    /**
     * Needs at least two entries, and any beyond two are ignored after the warning, so "1,2,3"
     * gives (1,2), while "1" or a missing key gives null.
     */
    private static PointF getPointfProperty(Properties props, String name, boolean throwExceptionFlag) {
        PointF value = new PointF(0.0f, 0.0f);
        try {
            String[] temp = props.getProperty(name).split(",");
            if (temp.length != 2) {
                Log.w(TAG, "Expected 2 float, not " + temp.length);
            }
            value.x = Float.valueOf(temp[0]);
            value.y = Float.valueOf(temp[1]);
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse props: " + name);
            value = null;
            if (throwExceptionFlag) {
                throw e;
            }
        }

        return value;
    }

    /**
     * Logs four optional sections and five common fields through Logger under
     * VRCORE.Logger_Display, with a placeholder line for each null section; cfg is read but not
     * changed.
     */
    public static void dumpConfig(HmdDevice.Config cfg) {
        //render config
        if (null != cfg.render) {
            Logger.Log(VRCORE.Logger_Display, "render props:");
            Logger.Log(VRCORE.Logger_Display, "single buffer = " + cfg.render.singleBuffer);
            Logger.Log(VRCORE.Logger_Display, "swap interval = " + cfg.render.swapInterval);
            Logger.Log(VRCORE.Logger_Display, "overfill = " + cfg.render.renderOverfillFactor);
            Logger.Log(VRCORE.Logger_Display, "atw = " + cfg.render.atwThread);
            Logger.Log(VRCORE.Logger_Display, "max before vsync = " + cfg.render.maxMSBeforeVsync);
            Logger.Log(VRCORE.Logger_Display, "pose predict (ms) = " + cfg.render.posePredictMS);
            Logger.Log(VRCORE.Logger_Display, "atw predict (ms) = " + cfg.render.atwPredictMS);
            Logger.Log(VRCORE.Logger_Display, "rolling correction skew factor = " + cfg.render.displaySkewCorrectFactor);
            Logger.Log(VRCORE.Logger_Display, "rolling correction squash factor = " + cfg.render.displaySquashCorrectFactor);
            Logger.Log(VRCORE.Logger_Display, "boundary blur radius = " + cfg.render.boundaryBlurRadius);
        } else {
            Logger.Log(VRCORE.Logger_Display, "no render props");
        }
        //distortion
        if (null != cfg.distortion) {
            Logger.Log(VRCORE.Logger_Display, "distortion props:");
            Logger.Log(VRCORE.Logger_Display, "distance scale x = " + cfg.distortion.distanceScaleX);
            Logger.Log(VRCORE.Logger_Display, "distance scale y = " + cfg.distortion.distanceScaleY);
            Logger.Log(VRCORE.Logger_Display, "polynomial red = " + convert2String(cfg.distortion.polynomialCoeffsRed));
            Logger.Log(VRCORE.Logger_Display, "polynomial green = " + convert2String(cfg.distortion.polynomialCoeffsGreen));
            Logger.Log(VRCORE.Logger_Display, "polynomial blue = " + convert2String(cfg.distortion.polynomialCoeffsBlue));
            Logger.Log(VRCORE.Logger_Display, "lens coeffs = " + convert2String(cfg.distortion.lensPolynomialCoeffs));
        } else {
            Logger.Log(VRCORE.Logger_Display, "no distortion props");
        }
        //external screen info
        if (null != cfg.externalDisplay) {
            Logger.Log(VRCORE.Logger_Display, "external screen props:");
            Logger.Log(VRCORE.Logger_Display, "width = " + cfg.externalDisplay.width);
            Logger.Log(VRCORE.Logger_Display, "height = " + cfg.externalDisplay.height);
            Logger.Log(VRCORE.Logger_Display, "physical width = " + cfg.externalDisplay.physicalWidth);
            Logger.Log(VRCORE.Logger_Display, "physical height = " + cfg.externalDisplay.physicalHeight);
            Logger.Log(VRCORE.Logger_Display, "refresh rate = " + cfg.externalDisplay.refreshRate);
            Logger.Log(VRCORE.Logger_Display, "vsync time offset = " + cfg.externalDisplay.vsyncTimeOffset);
        } else {
            Logger.Log(VRCORE.Logger_Display, "no external screen props");
        }
        //lens props
        if (null != cfg.lens) {
            Logger.Log(VRCORE.Logger_Display, "lens props:");
            Logger.Log(VRCORE.Logger_Display, "eye to lens = " + cfg.lens.distanceEyeToLens);
            Logger.Log(VRCORE.Logger_Display, "lens to screen = " + cfg.lens.distanceLensToScreen);
            Logger.Log(VRCORE.Logger_Display, "focal length = " + cfg.lens.lensFocalLength);
            Logger.Log(VRCORE.Logger_Display, "ipd = " + cfg.lens.ipd);
            Logger.Log(VRCORE.Logger_Display, "eye center left = " + cfg.lens.eyeCenterLeft);
            Logger.Log(VRCORE.Logger_Display, "eye center right = " + cfg.lens.eyeCenterRight);
            Logger.Log(VRCORE.Logger_Display, "fov h = " + cfg.lens.fovHorizontal);
            Logger.Log(VRCORE.Logger_Display, "fov v = " + cfg.lens.fovVertical);
        } else {
            Logger.Log(VRCORE.Logger_Display, "no lens props");
        }
        //5 members in common settings
        Logger.Log(VRCORE.Logger_Display, "sensor to head (6dof) = " + convert2String(cfg.sensorToHeadFor6Dof));
        Logger.Log(VRCORE.Logger_Display, "sensor to head (3dof) = " + convert2String(cfg.sensorToHeadFor3Dof));
        Logger.Log(VRCORE.Logger_Display, "scanline type = " + cfg.scanlineType);
        Logger.Log(VRCORE.Logger_Display, "screen orientation = " + cfg.screenOrientation);
        Logger.Log(VRCORE.Logger_Display, "gap between panels = " + cfg.gapBetweenPanels);

    }

    /**
     * Each value is formatted as "%f, ", so the text ends with a trailing comma and space: {1,
     * 0.5} gives "1.000000, 0.500000, ", with the decimal mark of the default locale. A null array
     * gives "".
     */
    private static String convert2String(float[] props) {
        String result = "";
        if (null != props) {
            for (float value : props) {
                result += String.format("%f, ", value);
            }
        }
        return result;
    }

    private static String convert2String(Vector vector) {
        if (vector == null) {
            return null;
        }

        return String.format("%f,%f,%f", vector.x, vector.y, vector.z);
    }


    /**
     * Fills gaps in masterCfg from slaveCfg in place, and master values win. Sections missing in
     * the master are taken by reference, so both configs share those objects afterwards; only the
     * colour coefficient arrays are cloned. Either argument being null makes the call do nothing.
     */
    public static void mergeConfig(HmdDevice.Config masterCfg, HmdDevice.Config slaveCfg) {
        if (masterCfg == null) {
            return;
        }
        if (slaveCfg == null) {
            return;
        }

        // When both configs have distortion, fields are merged one by one using sentinels: a scale
        // of exactly 1.0, a false mesh flag and null meshes count as unset.
        if (masterCfg.distortion == null) {
            masterCfg.distortion = slaveCfg.distortion;
        } else if (slaveCfg.distortion != null) {
            //distortion
            DistortionValue slave = slaveCfg.distortion;
            DistortionValue master = masterCfg.distortion;

            if (master.distanceScaleX == 1.0) {
                master.distanceScaleX = slave.distanceScaleX;
            }
            if (master.distanceScaleY == 1.0) {
                master.distanceScaleY = slave.distanceScaleY;
            }

            // A master coefficient array counts as unset only when it has exactly two entries and
            // the second equals 1; arrays filled by getFloat8Property have eight entries and do
            // not match.
            if (master.polynomialCoeffsRed.length == 2 && master.polynomialCoeffsRed[1] == 1) {
                master.polynomialCoeffsRed = slave.polynomialCoeffsRed.clone();
            }
            if (master.polynomialCoeffsGreen.length == 2 && master.polynomialCoeffsGreen[1] == 1) {
                master.polynomialCoeffsGreen = slave.polynomialCoeffsGreen.clone();
            }
            if (master.polynomialCoeffsBlue.length == 2 && master.polynomialCoeffsBlue[1] == 1) {
                master.polynomialCoeffsBlue = slave.polynomialCoeffsBlue.clone();
            }

            if (master.useDistortionMesh == false) {
                master.useDistortionMesh = slave.useDistortionMesh;
            }
            if (master.leftEyeMesh == null) {
                master.leftEyeMesh = slave.leftEyeMesh;
            }
            if (master.rightEyeMesh == null) {
                master.rightEyeMesh = slave.rightEyeMesh;
            }
        }

        // Lens, external display and sensor offsets are taken whole from the slave, and only when
        // the master's is null.
        if (masterCfg.lens == null) {
            masterCfg.lens = slaveCfg.lens;
        }
        if (masterCfg.externalDisplay == null) {
            masterCfg.externalDisplay = slaveCfg.externalDisplay;
        }
        if (masterCfg.sensorToHeadFor6Dof == null) {
            masterCfg.sensorToHeadFor6Dof = slaveCfg.sensorToHeadFor6Dof;
        }
        if (masterCfg.sensorToHeadFor3Dof == null) {
            masterCfg.sensorToHeadFor3Dof = slaveCfg.sensorToHeadFor3Dof;
        }
        // If the master had no render, it now holds the slave's object, so the mergeRenderValue
        // call below compares that object with itself and changes nothing.
        if (masterCfg.render == null) {
            masterCfg.render = slaveCfg.render;
        }
        mergeRenderValue(masterCfg.render, slaveCfg.render);
        // Zero or negative counts as unset, which covers the -1 marker from getScanlineType; the
        // panel gap uses the same rule with 0.0f.
        if (masterCfg.scanlineType <= 0) {
            masterCfg.scanlineType = slaveCfg.scanlineType;
        }
        if (masterCfg.screenOrientation <= 0) {
            masterCfg.screenOrientation = slaveCfg.screenOrientation;
        }
        if (masterCfg.gapBetweenPanels <= 0.0f) {
            masterCfg.gapBetweenPanels = slaveCfg.gapBetweenPanels;
        }
    }

    /**
     * Copies each numeric render field from the slave when the master's is zero or negative, and
     * the blur radius when it is null; singleBuffer and atwThread keep the master's values. Null
     * on either side returns with no change.
     */
    private static void mergeRenderValue(RenderValue master, RenderValue slave) {
        if (master == null) {
            return;
        }
        if (slave == null) {
            return;
        }

        if (master.swapInterval <= 0) {
            master.swapInterval = slave.swapInterval;
        }

        if (master.renderOverfillFactor <= 0.0f) {
            master.renderOverfillFactor = slave.renderOverfillFactor;
        }

        if (master.maxMSBeforeVsync <= 0) {
            master.maxMSBeforeVsync = slave.maxMSBeforeVsync;
        }

        if (master.posePredictMS <= 0) {
            master.posePredictMS = slave.posePredictMS;
        }

        if (master.atwPredictMS <= 0) {
            master.atwPredictMS = slave.atwPredictMS;
        }

        if (master.displaySkewCorrectFactor <= 0.0f) {
            master.displaySkewCorrectFactor = slave.displaySkewCorrectFactor;
        }

        if (master.displaySquashCorrectFactor <= 0.0f) {
            master.displaySquashCorrectFactor = slave.displaySquashCorrectFactor;
        }

        if (master.boundaryBlurRadius == null) {
            master.boundaryBlurRadius = slave.boundaryBlurRadius;
        }
    }


    /**
     * Reads fis line by line in the platform default charset and rejoins the lines with "\n", so
     * CRLF endings become LF and a non-empty result ends with a newline. On IOException the text
     * read so far is dropped and "" is returned. The reader is not closed here, so closing fis is
     * left to the caller.
     */
    static String readStringFromReader(FileInputStream fis) {
        BufferedReader reader = null;
        StringBuilder builder = null;
        try {
            reader = new BufferedReader(new InputStreamReader(fis));
            builder = new StringBuilder();
            String str = null;
            while ((str = reader.readLine()) != null) {
                builder.append(str).append("\n");
            }
        } catch (IOException ex) {
            Log.e(TAG, "Failed to access props");
            return "";
        }

        return builder.toString();
    }

    /**
     * Returns the whole text of the file, copying it from the asset first when it is missing under
     * the files directory. Unlike getConfigFromFile, it does not check the file's age or consult
     * user_config.properties. Any IOException gives "".
     */
    static String getStringFromFile(Context context, String fileName) {
        FileInputStream fis = null;
        InputStream is = null;
        OutputStream os = null;
        String result;
        try {
            File file = new File(context.getFilesDir() + "/" + fileName);
            if (file.exists()) {
                fis = new FileInputStream(file);
            } else {
                is = context.getAssets().open(fileName);

                // Same copy steps as copyAsset, written inline here so that a copy failure reaches
                // this method's catch and yields "" instead of only being logged.
                File dir = new File(context.getFilesDir(), "display");
                if (!dir.exists())
                    dir.mkdir();

                byte[] buffer = new byte[8192];
                int read;

                file = new File(context.getFilesDir() + "/" + fileName);
                os = new FileOutputStream(file);

                while ((read = is.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                os.flush();

                file = new File(context.getFilesDir() + "/" + fileName);
                // The copy is reopened for reading while os is still open; all three streams are
                // closed together in finally.
                fis = new FileInputStream(file);
            }
            result = readStringFromReader(fis);
        } catch (IOException ex) {
            Log.e(TAG, "Failed to parse props file: " + fileName);
            result = "";
        } finally {
            // Each stream is closed in its own try so that a failure closing one does not skip the
            // others.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {

                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException ex) {

                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {

                }
            }
        }

        return result;
    }
}
