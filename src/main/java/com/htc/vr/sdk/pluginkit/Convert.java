/*
 * Converts the plugin kit's device configuration objects for HMDs, controllers and external
 * trackers into the nano configuration messages of com.htc.vr.core, and logs the result field by
 * field for debugging. Each configure overload is an entry point: it fills sections of a
 * caller-supplied DeviceConfigure through the per-section converters, stamps the device type, then
 * hands the result to dumpDeviceConfig. The converters share one convention: a null input yields a
 * null section. Points, vectors and quaternions are copied into fresh nano objects, while
 * distortion coefficient and mesh arrays are assigned as they are.
 */
package com.htc.vr.sdk.pluginkit;

import android.os.Parcelable;

import com.htc.vr.core.Utils;
import com.htc.vr.core.nano.AnalogConfigure;
import com.htc.vr.core.nano.CommonConfigure;
import com.htc.vr.core.nano.ControllerConfigure;
import com.htc.vr.core.nano.DataDirectAddress;
import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.core.nano.DevicePackageInfo;
import com.htc.vr.core.nano.DisplayConfigure;
import com.htc.vr.core.nano.DistortionConfigure;
import com.htc.vr.core.nano.HmdConfigure;
import com.htc.vr.core.nano.PointF;
import com.htc.vr.core.nano.Quaternion;
import com.htc.vr.core.nano.RenderConfigure;
import com.htc.vr.core.nano.TrackedConfigure;
import com.htc.vr.core.nano.TrackerConfigure;
import com.htc.vr.core.nano.VRCORE;
import com.htc.vr.core.nano.Vector3;
import com.htc.vr.sdk.Vector;
import com.htc.vr.sdk.WVR;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The internal utilities for data structure converter.
 * and it's include many dumper function for Debug.
 */
class Convert {

    /**
     * Copies x, y and z into a new nano Vector3; a null vector gives null, which leaves the
     * matching sensor-to-head field in displayConfigure unset.
     */
    static Vector3 vector(Vector vec) {
        Vector3 ret = null;
        if (vec != null) {
            ret = new Vector3();
            ret.x = vec.x;
            ret.y = vec.y;
            ret.z = vec.z;
        }
        return ret;
    }

    /**
     * The parameter is the SDK quaternion, spelled out in full because the nano Quaternion is
     * imported; w, x, y and z are copied and null maps to null.
     */
    static Quaternion quaternion(com.htc.vr.sdk.Quaternion quat) {
        Quaternion ret = null;
        if (quat != null) {
            ret = new Quaternion();
            ret.w = quat.w;
            ret.x = quat.x;
            ret.y = quat.y;
            ret.z = quat.z;
        }
        return ret;
    }

    /**
     * Maps the package's own ScreenValue onto the nano one; displayConfigure treats a null result
     * as meaning there is no external display.
     */
    static com.htc.vr.core.nano.ScreenValue screenValue(ScreenValue sv) {
        com.htc.vr.core.nano.ScreenValue ret = null;

        if (sv != null) {
            ret = new com.htc.vr.core.nano.ScreenValue();
            ret.height = sv.height;
            ret.width = sv.width;
            ret.physicalWidth = sv.physicalWidth;
            ret.physicalHeight = sv.physicalHeight;
            ret.refreshRate = sv.refreshRate;
            ret.vsyncTimeOffset = sv.vsyncTimeOffset;
        }

        return ret;
    }

    /**
     * Fills the fields shared by every device kind. Null strings become empty strings so the nano
     * message never carries a null; deviceType is not set here and is stamped by each configure
     * overload afterwards.
     */
    static CommonConfigure commonConfigure(VRDevice.Config cfg) {
        CommonConfigure ret = null;
        if (cfg != null) {
            ret = new CommonConfigure();
            ret.trackingSystemName = (cfg.trackingSystemName == null) ? "" : cfg.trackingSystemName;
            ret.modelNumber = (cfg.modelNumber == null) ? "" : cfg.modelNumber;
            ret.manufacturerName = (cfg.manufacturerName == null) ? "" : cfg.manufacturerName;
            ret.hardwareRevision = (cfg.hardwareRevision == null) ? "" : cfg.hardwareRevision;
            ret.firmwareVersion = (cfg.firmwareVersion == null) ? "" : cfg.firmwareVersion;
            ret.deviceProvidesBatteryStatus = cfg.deviceProvidesBatteryStatus;
            ret.engineeringIdParamType = cfg.engineeringIdParamType;
        }
        return ret;
    }

    /**
     * Copies recenter, 6DoF and prediction support one to one; null in gives null out.
     */
    static TrackedConfigure trackedConfigure(TrackedDevice.Config cfg) {
        TrackedConfigure ret = null;
        if (cfg != null) {
            ret = new TrackedConfigure();
            ret.containsRecenter = cfg.containsRecenter;
            ret.contains6Dof = cfg.contains6Dof;
            ret.trackingModelType = cfg.trackingModelType;
            ret.supportedPositionPrediction = cfg.supportedPositionPrediction;
            ret.supportedRotationPrediction = cfg.supportedRotationPrediction;
        }
        return ret;
    }

    /**
     * Copies tracker type and work area; only the external tracker configure overload calls this.
     */
    static TrackerConfigure trackerConfigure(ExternalTracker.Config cfg) {
        TrackerConfigure ret = null;
        if (cfg != null) {
            ret = new TrackerConfigure();
            ret.trackerType = cfg.trackerType;
            ret.workArea = cfg.workArea;
        }
        return ret;
    }

    /**
     * Camera fields are filled only when hasCamera is true and a camera description exists;
     * otherwise they keep their nano defaults.
     */
    static HmdConfigure hmdConfigure(HmdDevice.Config cfg) {
        HmdConfigure ret = null;
        if (cfg != null) {
            ret = new HmdConfigure();
            ret.containsProximitySensor = cfg.containsProximitySensor;
            ret.hasCamera = cfg.hasCamera;
            if (ret.hasCamera && cfg.camera != null) {

                ret.cameraImgFormat = cfg.camera.imgFormat;

                ret.cameraImgType = cfg.camera.imgType;

                ret.cameraImgWidth = cfg.camera.width;

                ret.cameraImgHeight = cfg.camera.height;

                if (cfg.camera.intrinsic != null) {
                    // Focal lengths and principal points are built as two parallel arrays, so
                    // index i in both describes the same intrinsic entry; each entry must have a
                    // non-null focalLength and principalPoint or the loop throws.
                    ret.cameraFocalLength = new PointF[cfg.camera.intrinsic.length];
                    ret.cameraPrincipalPoint = new PointF[cfg.camera.intrinsic.length];
                    for (int i = 0; i < cfg.camera.intrinsic.length; i++) {
                        PointF focal = new PointF();
                        focal.x = cfg.camera.intrinsic[i].focalLength.x;
                        focal.y = cfg.camera.intrinsic[i].focalLength.y;
                        ret.cameraFocalLength[i] = focal;

                        PointF princi = new PointF();
                        princi.x = cfg.camera.intrinsic[i].principalPoint.x;
                        princi.y = cfg.camera.intrinsic[i].principalPoint.y;

                        ret.cameraPrincipalPoint[i] = princi;

                    }
                }else Logger.Error("camera intrinsic pointer is null");

            }
        }
        return ret;
    }

    /**
     * Builds controller input capability from three bitmasks. One AnalogConfigure is allocated per
     * bit counted in supportedAnalog and filled in ascending bit order, with inputId equal to the
     * bit index. For example, a mask with bits 2 and 5 set gives analog[0].inputId 2 and
     * analog[1].inputId 5. When the count is zero, analog is left unallocated.
     */
    static ControllerConfigure getInputDeviceCap(TrackedDevice.Config cfg) {
        ControllerConfigure ret = null;
        if (cfg != null) {
            ret = new ControllerConfigure();
            ret.supportedButton = cfg.supportedButton;
            ret.supportedTouch = cfg.supportedTouch;
            ret.supportedAnalog = cfg.supportedAnalog;
            int analogCnt = Utils.getBitmaskCount(cfg.supportedAnalog);
            Logger.Log("analogCnt="+analogCnt+" analogType="+cfg.analogType);
            if(analogCnt!=0){//allocated analog support
                ret.analog = new AnalogConfigure[analogCnt];

                // With a type map, each input's type is looked up by its bit index; an input
                // absent from the map keeps the default type and only a warning is logged.
                if(cfg.analogType!=null){//well defined
                    for(int i=0, cnt=0; i<32; i++){
                        if(Utils.getValueBoolean(cfg.supportedAnalog, i))
                        {
                            ret.analog[cnt] = new AnalogConfigure();
                            ret.analog[cnt].inputId = i;
                            if(cfg.analogType.containsKey(i)){
                                ret.analog[cnt].type = cfg.analogType.get(i);
                            }else{
                                Logger.Warning("not define analog type for InputId_" + i);
                            }
                            cnt++;
                            if(cnt>analogCnt) break;
                        }
                    }
                }else{//NOT well defined, using default
                    // Without a map, every supported input gets a fallback type chosen by
                    // comparing its id with the touchpad alias.
                    Logger.Warning("not define analog type analogType is null");
                    for(int i=0, cnt=0; i<32; i++){
                        if(Utils.getValueBoolean(cfg.supportedAnalog, i))
                        {
                            Logger.Warning("not define analog type for InputId_" + i);
                            ret.analog[cnt] = new AnalogConfigure();
                            ret.analog[cnt].inputId = i;
                            // default analog type: 1 for input 16, 2 for all others
                            if(i!= WVR.InputId_Alias1_Touchpad){
                                ret.analog[cnt].type = WVR.AnalogType_1D;
                            }else{
                                ret.analog[cnt].type = WVR.AnalogType_2D;
                            }
                            cnt++;
                            if(cnt>analogCnt) break;
                        }
                    }
                }
            }
        }
        return  ret;
    }


    /**
     * Starts from the generic input capability and adds render model name and role; an empty
     * string replaces a null model name. The config is accepted by getInputDeviceCap because
     * ControllerDevice.Config is a TrackedDevice.Config.
     */
    static ControllerConfigure controllerConfigure(ControllerDevice.Config cfg) {
        ControllerConfigure ret = null;
        if (cfg != null) {
            ret = getInputDeviceCap(cfg);
            ret.renderModelName = (cfg.renderModelName == null) ? "" : cfg.renderModelName;
            ret.role = cfg.role;
        }
        return ret;
    }

    /**
     * Gives input capability only, with no render model name or role.
     */
    static ControllerConfigure controllerConfigure(TrackedDevice.Config cfg) {
        return getInputDeviceCap(cfg);
    }

    /**
     * Returns null when lens, distortion and render are all missing, so the caller falls back to a
     * default display; configure reports that case as false. Any one of the three being present is
     * enough to build a full DisplayConfigure.
     */
    static DisplayConfigure displayConfigure(HmdDevice.Config cfg) {
        if (cfg != null && cfg.lens == null && cfg.distortion == null && cfg.render == null) {
            Logger.Warning("no any displayConfigure, return null and using DefaultConfig!");
            return null;
        }

        DisplayConfigure ret = null;

        if (cfg != null) {
            ret = new DisplayConfigure();
            ret.external = screenValue(cfg.externalDisplay);
            ret.distortion = null;
            // The flag is derived from whether screenValue produced an object, so a null
            // externalDisplay means false.
            ret.hasExternalDisplay =  (ret.external!=null);


            // init
            ret.distanceEyeLens = -1.0f;
            // The value -1 marks lens values the plugin did not supply; they are overwritten only
            // when a LensValue is present.
            ret.distanceLensScreen = -1.0f;
            ret.lensFocalLength = -1.0f;
            ret.horizontalFovDegrees = -1.0f;
            ret.verticalFovDegrees = -1.0f;
            ret.ipd = -1.0f;

            ret.scanlineType = cfg.scanlineType;
            ret.screenOrientation = cfg.screenOrientation;
            ret.gapBetweenPanels = cfg.gapBetweenPanels;

            LensValue lens = cfg.lens;
            if (lens != null) {
                ret.distanceEyeLens = lens.distanceEyeToLens;
                ret.distanceLensScreen = lens.distanceLensToScreen;
                ret.lensFocalLength = lens.lensFocalLength;
                ret.ipd = lens.ipd;
                // Eye centers stay unset unless given, unlike the scalar lens values, which fall
                // back to -1.
                if (lens.eyeCenterLeft != null) {
                    ret.eyeCenterLeft = new PointF();
                    ret.eyeCenterLeft.x = lens.eyeCenterLeft.x;
                    ret.eyeCenterLeft.y = lens.eyeCenterLeft.y;
                }
                if (lens.eyeCenterRight != null) {
                    ret.eyeCenterRight = new PointF();
                    ret.eyeCenterRight.x = lens.eyeCenterRight.x;
                    ret.eyeCenterRight.y = lens.eyeCenterRight.y;
                }
                ret.horizontalFovDegrees = lens.fovHorizontal;
                ret.verticalFovDegrees = lens.fovVertical;
            }

            ret.sensorToHead6Dof = vector(cfg.sensorToHeadFor6Dof);
            ret.sensorToHead3Dof = vector(cfg.sensorToHeadFor3Dof);
            DistortionValue dis = cfg.distortion;
            if (dis != null) {
                ret.distortion = new DistortionConfigure();
                ret.distortion.distanceScaleX = dis.distanceScaleX;
                ret.distortion.distanceScaleY = dis.distanceScaleY;

                ret.distortion.polynomialCoeffsRed = dis.polynomialCoeffsRed;
                ret.distortion.polynomialCoeffsGreen = dis.polynomialCoeffsGreen;
                ret.distortion.polynomialCoeffsBlue = dis.polynomialCoeffsBlue;
                ret.distortion.lensPolynomialCoeffs = dis.lensPolynomialCoeffs;

                // The meshes are passed on only when the mesh flag is set and both eyes have one;
                // a single mesh on its own is dropped.
                if (dis.useDistortionMesh && dis.leftEyeMesh != null && dis.rightEyeMesh != null) {
                    ret.distortion.leftEyeMesh = dis.leftEyeMesh;
                    ret.distortion.rightEyeMesh = dis.rightEyeMesh;
                }
            }

            // RenderConfigure is always created, so display.render is never null even when no
            // render values were given.
            ret.render = new RenderConfigure();
            RenderValue r = cfg.render;
            if (r != null) {
                ret.render.directModeEnable = r.singleBuffer;
                // Any positive swap interval turns vertical sync on: for example, 1 or 2 gives
                // true and 0 gives false.
                ret.render.verticalSyncEnable = (r.swapInterval > 0) ? true : false;
                ret.render.renderOverfillFactor = r.renderOverfillFactor;

                // support timewarp parameter.
                ret.render.timewarpAsynchronous = r.atwThread;
                ret.render.timewarpMaxMsBeforeVsync = r.maxMSBeforeVsync;
                ret.render.posePredictMs = r.posePredictMS;
                ret.render.atwPredictMs = r.atwPredictMS;

                // support front-permanent parameter.
                ret.render.displaySkewFactor = r.displaySkewCorrectFactor;
                ret.render.displaySquashFactor = r.displaySquashCorrectFactor;
                if (r.boundaryBlurRadius != null) {
                    ret.render.boundaryBlurRadius = new PointF();
                    ret.render.boundaryBlurRadius.x = r.boundaryBlurRadius.x;
                    ret.render.boundaryBlurRadius.y = r.boundaryBlurRadius.y;
                }
            }


        }
        return ret;
    }

    /**
     * Fills the HMD sections of nanoCfg in order and dumps them. cfg must be non-null, since its
     * class name is logged first and the common section is dereferenced to set the device type.
     * Returns false only when displayConfigure gave null.
     */
    static boolean configure(DeviceConfigure nanoCfg, HmdDevice.Config cfg) {
        boolean ret = true;
        Logger.Log(VRCORE.Logger_Attr, cfg.getClass().getName());
        nanoCfg.common = commonConfigure(cfg);
        nanoCfg.common.deviceType = VRCORE.DeviceType_HMD;
        nanoCfg.tracked = trackedConfigure(cfg);
        nanoCfg.controller = controllerConfigure(cfg);
        nanoCfg.hmd = hmdConfigure(cfg);
        nanoCfg.display = displayConfigure(cfg);
        dumpDeviceConfig(nanoCfg);
        if (nanoCfg.display == null) {
            ret = false;
        }
        return ret;
    }

    /**
     * Controller devices get common, tracked and controller sections; hmd and display keep
     * whatever nanoCfg already held.
     */
    static void configure(DeviceConfigure nanoCfg, ControllerDevice.Config cfg) {
        Logger.Log(VRCORE.Logger_Attr, cfg.getClass().getName());
        nanoCfg.common = commonConfigure(cfg);
        nanoCfg.common.deviceType = VRCORE.DeviceType_Controller;
        nanoCfg.tracked = trackedConfigure(cfg);
        nanoCfg.controller = controllerConfigure(cfg);
        dumpDeviceConfig(nanoCfg);
    }

    /**
     * External trackers fill only common and tracker; the tracked and controller sections are not
     * touched.
     */
    static void configure(DeviceConfigure nanoCfg, ExternalTracker.Config cfg) {
        Logger.Log(VRCORE.Logger_Attr, cfg.getClass().getName());
        nanoCfg.common = commonConfigure(cfg);
        nanoCfg.common.deviceType = VRCORE.DeviceType_ExternalTracker;
        nanoCfg.tracker = trackerConfigure(cfg);
        dumpDeviceConfig(nanoCfg);
    }

    /**
     * Joins elements with a comma and space: for example, {1.0f, 2.5f} gives "1.0, 2.5". A null or
     * empty array gives an empty string. Used to turn array fields into one log value.
     */
    static String getArrayString(float[] arr) {
        StringBuilder b = new StringBuilder();
        int length = (arr == null) ? 0 : arr.length;
        for (int i = 0; i < length; i++) {
            b.append(arr[i]);
            if (i < length-1)
                b.append(", ");
        }
        return b.toString();
    }

    /**
     * Same joining for int arrays: for example, {3, 4, 5} gives "3, 4, 5".
     */
    static String getArrayString(int[] arr) {
        StringBuilder b = new StringBuilder();
        int length = (arr == null) ? 0 : arr.length;
        for (int i = 0; i < length; i++) {
            b.append(arr[i]);
            if (i < length-1)
                b.append(", ");
        }
        return b.toString();
    }

    /**
     * Logs one line per entry with the key left-aligned in a 40-character column; order follows
     * the HashMap and is not stable.
     */
    static void dump(Map<String, Object> data) {
        Set<String> keys = data.keySet();
        for (String k : keys) {
            Logger.Log(String.format("%-40s%s%n", k, data.get(k)));
        }
    }

    /**
     * Collects the public fields declared on o's class into a key-to-value map and logs it. When
     * field is given, keys are prefixed with it and a dot, as in eyeCenterLeft.x. A null object
     * gives an empty map without logging.
     */
    static Map<String, Object> dumpNanoFiled(Object o, String field) {
        Map<String, Object> data = new HashMap<>();

        Object v = null;
        String t = null;

        if (o == null)
            return data;

        for (Field f : o.getClass().getDeclaredFields()) {

            if ((f.getModifiers() & Modifier.PUBLIC) != 0) {

                try {
                    v = (o != null) ? f.get(o) : null;
                    // t works as a record flag: a field is stored only while t is non-null, so
                    // branches that recurse clear it and branches that skip use continue.
                    t = f.getType().toString();
                    if (f.getType().equals(String.class)) {
                        t = "string";
                    } else if (f.getType().equals(float[].class)) {
                        // Array values are replaced by their joined text so the log shows contents
                        // rather than an array reference.
                        t = "float-array";
                        if (o != null) {
                            v = getArrayString((float[]) f.get(o));
                        }
                    } else if (f.getType().equals(int[].class)) {
                        t = "int-array";
                        if (o != null) {
                            v = getArrayString((int[]) f.get(o));
                        }
                    } else if (f.getType().equals(Parcelable.Creator.class)) {
                        continue; // skip;
                    } else if (f.getType().equals(com.htc.vr.core.nano.ScreenValue.class)) {
                        // Screen values are dumped in their own call, except the field named
                        // primary; the nested call logs its own map and its entries are not merged
                        // into data.
                        t = null;
                        // dump recursivly
                        if (!f.getName().equals("primary"))
                            dumpNanoFiled((o != null) ? f.get(o) : null, "" + f.getName());
                    } else if (f.getType().equals(CommonConfigure.class)
                            || f.getType().equals(TrackedConfigure.class)
                            || f.getType().equals(HmdConfigure.class)
                            || f.getType().equals(ControllerConfigure.class)
                            || f.getType().equals(DisplayConfigure.class)
                            || f.getType().equals(TrackerConfigure.class)
                            || f.getType().equals(AnalogConfigure.class)) {
                        // Section messages are skipped here because dumpDeviceConfig dumps each
                        // section in its own call.
                        continue;
                    } else if (f.getType().equals(PointF.class) || f.getType().equals(DistortionConfigure.class)
                            || f.getType().equals(RenderConfigure.class)
                            || f.getType().equals(Vector3.class)
                            || f.getType().equals(DevicePackageInfo.class)
                            || f.getType().equals(DataDirectAddress.class)) {
                        // Small nested messages are logged in a separate call with the field's
                        // name as prefix; the returned map is discarded.
                        t = null;
                        // dump recursivly
                        dumpNanoFiled((o != null) ? f.get(o) : null, "" + f.getName());
                    }
                    if (t != null) {
                        String key = (field != null) ? "" + field + "." + f.getName() : "" + f.getName();
                        data.put(key, v);
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is reported and left out of the map.
                    e.printStackTrace();
                }
            }
        }
        dump(data);
        return data;
    }

    static void dumpDeviceConfig(DeviceConfigure cfg) {
        // Uses the global Logger.sFlag, so whether dumping happens depends on that flag at run
        // time.
        dumpDeviceConfig(cfg, Logger.sFlag);
    }

    static void dumpDeviceConfig(DeviceConfigure cfg, long flag) {
        if (cfg == null) {
            Logger.Warning("DeviceConfigure is null");
            return;
        }
        // only dump when the 0x100 flag is set
        long dumpFlag = 256;
        // For example, flag 0x104 passes because 0x104 & 0x100 is 0x100, while 0x0FF returns
        // without logging.
        if ((flag & dumpFlag) != dumpFlag)
            return;

        if (cfg.common != null) {
            Logger.Log(" ===================== Commond Configure =====================");

            // This call records the plain fields of DeviceConfigure itself, followed by
            // packageInfo and common; all three appear only when common is set.
            dumpNanoFiled(cfg, null);
            dumpNanoFiled(cfg.packageInfo, null);
            dumpNanoFiled(cfg.common, null);
        }
        if (cfg.tracked != null) {
            Logger.Log(" ===================== Tracked Device Configure =====================");
            dumpNanoFiled(cfg.tracked, null);
        }
        if (cfg.hmd != null) {
            Logger.Log(" ===================== HMD Configure =====================");
            dumpNanoFiled(cfg.hmd, null);
        }
        if (cfg.display != null) {
            Logger.Log(" ===================== Tracker Configure =====================");
            dumpNanoFiled(cfg.tracker, null);
        }
        if (cfg.controller != null) {
            Logger.Log(" ===================== Controller Configure =====================");
            dumpNanoFiled(cfg.controller, null);
        }
        if (cfg.tracker != null) {
            Logger.Log(" ===================== Tracker Configure =====================");
            dumpNanoFiled(cfg.tracker, null);
        }
        if (cfg.display != null) {
            Logger.Log(" ===================== Display Configure =====================");
            dumpNanoFiled(cfg.display, null);
        }
    }

}
