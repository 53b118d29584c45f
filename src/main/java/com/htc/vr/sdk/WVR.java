/*
 * Integer codes grouped in one class: device attribute ids; battery, charge and temperature
 * states; device error flags; input button ids; scanline and screen-orientation types. Nested
 * classes hold intensity levels, error states, tracking modes and controller roles. The class
 * holds only compile-time constants, with no state and no methods.
 */
package com.htc.vr.sdk;

public final class WVR {
    public static final int AnalogType_1D = 2;
    public static final int AnalogType_2D = 1;
    /**
     * Each Attr_ id shown is distinct, spread over the 1000s, the 2000s and 10100 and up.
     */
    public static final int Attr_6DofWorkArea_Uint64 = 10200;
    public static final int Attr_BatteryStatus_Int32 = 10104;
    public static final int Attr_BatteryTemperatureStatus_Int32 = 10107;
    public static final int Attr_BatteryTemperature_Float = 10106;
    public static final int Attr_ChargeStatus_Int32 = 10105;
    public static final int Attr_DeviceBatteryPercentage_Float = 1012;
    public static final int Attr_DeviceErrorStatus_Uint64 = 10116;
    public static final int Attr_Is6DoFTracking_Bool = 10109;
    public static final int Attr_IsHWRecenter_Bool = 10110;
    public static final int Attr_IsReadyRecenter_Bool = 10108;
    public static final int Attr_ThresholdFar_Int32 = 10202;
    public static final int Attr_ThresholdNear_Int32 = 10201;
    public static final int Attr_UserIpdMeters_Float = 2003;
    /**
     * BatteryStatus, BatteryTemperature and ChargeStatus each use 0 for their None case and 1 to 3
     * for the other states.
     */
    public static final int BatteryStatus_Low = 2;
    public static final int BatteryStatus_None = 0;
    public static final int BatteryStatus_Normal = 1;
    public static final int BatteryStatus_UltraLow = 3;
    public static final int BatteryTemperature_None = 0;
    public static final int BatteryTemperature_Normal = 1;
    public static final int BatteryTemperature_Overheat = 2;
    public static final int BatteryTemperature_UltraOverheat = 3;
    public static final int ChargeStatus_Charging = 2;
    public static final int ChargeStatus_Discharging = 1;
    public static final int ChargeStatus_Fully = 3;
    public static final int ChargeStatus_None = 0;
    /**
     * Apart from None, each DeviceError_ value is a different power of two, so several can be
     * OR-ed into one mask and tested with &; for example BatteryOverheat | ChargeFail = 1 | 256 =
     * 257, and 257 & 256 is non-zero. Each failure bit is paired with a Restore bit one place
     * higher: 1/2, 4/8 and so on up to 1024/2048.
     */
    public static final int DeviceError_BatteryOverheat = 1;
    public static final int DeviceError_BatteryOverheatRestore = 2;
    public static final int DeviceError_BatteryOvervoltage = 4;
    public static final int DeviceError_BatteryOvervoltageRestore = 8;
    public static final int DeviceError_ChargeFail = 256;
    public static final int DeviceError_ChargeRestore = 512;
    public static final int DeviceError_DeviceConnectFail = 16;
    public static final int DeviceError_DeviceConnectRestore = 32;
    public static final int DeviceError_DeviceLostTracking = 64;
    public static final int DeviceError_DeviceLostTrackingRestore = 128;
    public static final int DeviceError_None = 0;
    public static final int DeviceError_SkinOverheat = 1024;
    public static final int DeviceError_SkinOverheatRestore = 2048;
    /**
     * Tracker types start at 1; none of them uses 0.
     */
    public static final int ExternalTrackerType_Controller = 3;
    public static final int ExternalTrackerType_HMD = 2;
    public static final int ExternalTrackerType_Observer = 1;
    /**
     * InputId_Alias1 values run from 0 to 18, and 10 to 13 have no name in this class.
     */
    public static final int InputId_Alias1_Back = 14;
    public static final int InputId_Alias1_DPad_Down = 6;
    public static final int InputId_Alias1_DPad_Left = 3;
    public static final int InputId_Alias1_DPad_Right = 5;
    public static final int InputId_Alias1_DPad_Up = 4;
    public static final int InputId_Alias1_Digital_Trigger = 9;
    public static final int InputId_Alias1_Enter = 15;
    public static final int InputId_Alias1_Grip = 2;
    public static final int InputId_Alias1_Menu = 1;
    public static final int InputId_Alias1_System = 0;
    public static final int InputId_Alias1_Thumbstick = 18;
    public static final int InputId_Alias1_Touchpad = 16;
    public static final int InputId_Alias1_Trigger = 17;
    public static final int InputId_Alias1_Volume_Down = 8;
    public static final int InputId_Alias1_Volume_Up = 7;
    /**
     * Scanline types and screen orientations are each numbered 1 to 4, with no value at 0.
     */
    public static final int ScanlineType_BottomToTop = 4;
    public static final int ScanlineType_LeftToRight = 1;
    public static final int ScanlineType_RightToLeft = 2;
    public static final int ScanlineType_TopToBottom = 3;
    public static final int ScreenOrientation_Landscape = 1;
    public static final int ScreenOrientation_Portrait = 2;
    public static final int ScreenOrientation_Reverse_Landscape = 3;
    public static final int ScreenOrientation_Reverse_Portrait = 4;
    /**
     * SkinTemperature puts Unknown at 0 rather than None.
     */
    public static final int SkinTemperature_Normal = 1;
    public static final int SkinTemperature_Overheat = 2;
    public static final int SkinTemperature_UltraOverheat = 3;
    public static final int SkinTemperature_Unknown = 0;

    /**
     * The numeric order is Weak 1, Light 2, Normal 3, Strong 4, Severe 5, which differs from the
     * order of the declarations below.
     */
    public static class Intensity {
        public static final int Light = 2;
        public static final int Normal = 3;
        public static final int Severe = 5;
        public static final int Strong = 4;
        public static final int Weak = 1;
    }

    /**
     * These are sequential codes from 0 to 5, not bit flags: ChargeFail is 5 here but 256 as a
     * DeviceError_ flag. Because they are compile-time constants, they can be read without any
     * instance of this inner class.
     */
    public final class DeviceErrorState {
        public static final int BatteryOverheat = 1;
        public static final int BatteryOvervoltage = 2;
        public static final int ChargeFail = 5;
        public static final int DeviceConnectFail = 3;
        public static final int DeviceLostTracking = 4;
        public static final int None = 0;
    }

    /**
     * Two modes: 0 for 3DoF and 1 for 6DoF tracking.
     */
    public final class TrackingMode {
        public static final int VR3DoF = 0;
        public static final int VR6DoF = 1;
    }

    /**
     * Neutral is 0, and the hands are 1 for left and 2 for right.
     */
    public static class ControllerRole {
        public static final int LeftHand = 1;
        public static final int Neutral = 0;
        public static final int RightHand = 2;
    }
}
