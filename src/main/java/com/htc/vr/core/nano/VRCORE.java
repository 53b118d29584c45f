/*
 * Collects the package's integer codes as constants of one interface, with a name prefix such as
 * DeviceError_, VREvent_ or Attr_ marking each set. Interface fields are implicitly public static
 * final, and these compile-time constants are copied into every class that reads them, so a
 * changed value reaches a caller only when that caller is recompiled. Nothing ties a value to its
 * set: any int is accepted where a code is expected, and codes from different sets can share a
 * number.
 */
package com.htc.vr.core.nano;

public interface VRCORE {
    int None = 0;
    int OneDimension = 2;
    int TwoDimension = 1;
    /**
     * Each DeviceError value is a distinct power of two, so several fit in one number:
     * BatteryOverheat | ChargeFail = 1 | 256 = 257, and (257 & 256) != 0 detects the charge fault.
     * Each fault has its own restore bit next to it.
     */
    int DeviceError_None = 0;
    int DeviceError_BatteryOverheat = 1;
    int DeviceError_BatteryOverheatRestore = 2;
    int DeviceError_DeviceConnectFail = 16;
    int DeviceError_DeviceConnectRestore = 32;
    int DeviceError_BatteryOvervoltage = 4;
    int DeviceError_BatteryOvervoltageRestore = 8;
    int DeviceError_DeviceLostTracking = 64;
    int DeviceError_DeviceLostTrackingRestore = 128;
    int DeviceError_ChargeFail = 256;
    int DeviceError_ChargeRestore = 512;

    int DeviceError_SkinOverheat = 1024;

    int DeviceError_SkinOverheatRestore = 2048;

    /**
     * These are sequential numbers, not bits, so they cannot be combined the way DeviceError
     * values can.
     */
    int DeviceErrorState_None = 0;
    int DeviceErrorState_BatteryOverheat = 1;
    int DeviceErrorState_BatteryOvervoltage = 2;
    int DeviceErrorState_DeviceConnectFail = 3;
    int DeviceErrorState_DeviceLostTracking = 4;
    int DeviceErrorState_ChargeFail = 5;

    /**
     * Each of these sets uses 0 for None or Unknown, which matches the int default and the zero
     * that the nano messages leave off the wire.
     */
    int BatteryStatus_None = 0;
    int BatteryStatus_Normal = 1;
    int BatteryStatus_Low = 2;
    int BatteryStatus_UltraLow = 3;
    int ChargeStatus_None = 0;
    int ChargeStatus_Discharging = 1;
    int ChargeStatus_Charging = 2;
    int ChargeStatus_Fully = 3;
    int BatteryTemperature_None = 0;
    int BatteryTemperature_Normal = 1;
    int BatteryTemperature_Overheat = 2;
    int BatteryTemperature_UltraOverheat = 3;


    int SkinTemperature_Unknown = 0;

    int SkinTemperature_Normal = 1;

    int SkinTemperature_Overheat = 2;

    int SkinTemperature_UltraOverheat = 3;

    /**
     * 1, 2 and 4 are separate bits, so OR-ing any of them gives a result that cannot be confused
     * with a single type.
     */
    int DeviceType_Invalid = 0;
    int DeviceType_HMD = 1;
    int DeviceType_Controller = 2;
    int DeviceType_ExternalTracker = 4;

    /**
     * 1024 is a single bit above the others, so it overlaps none of them.
     */
    int DeviceType_Other = 1024;

    int ExternalTrackerType_Invalid = 0;
    int ExternalTrackerType_Observer = 1;
    int ExternalTrackerType_HMD = 2;
    int ExternalTrackerType_Controller = 3;

    int InputId_0 = 0;
    /**
     * Max is 32, one past InputId_31, which equals the number of ids from 0 to 31 and the bit
     * count of an int.
     */
    int InputId_Max = 32;

    int InputId_1 = 1;
    int InputId_2 = 2;
    int InputId_3 = 3;
    int InputId_4 = 4;
    int InputId_5 = 5;
    int InputId_6 = 6;
    int InputId_7 = 7;
    int InputId_8 = 8;
    int InputId_9 = 9;
    int InputId_10 = 10;
    int InputId_11 = 11;
    int InputId_12 = 12;
    int InputId_13 = 13;
    int InputId_14 = 14;
    int InputId_15 = 15;
    int InputId_16 = 16;
    int InputId_17 = 17;
    int InputId_18 = 18;
    int InputId_19 = 19;
    int InputId_20 = 20;
    int InputId_21 = 21;
    int InputId_22 = 22;
    int InputId_23 = 23;
    int InputId_24 = 24;
    int InputId_25 = 25;
    int InputId_26 = 26;
    int InputId_27 = 27;
    int InputId_28 = 28;
    int InputId_29 = 29;
    int InputId_30 = 30;
    int InputId_31 = 31;
    int TrackedControllerRole_Invalid = 0;
    int TrackedControllerRole_LeftHand = 1;
    int TrackedControllerRole_RightHand = 2;
    /**
     * 3DoF is 0, so a zeroed or unset field reads as 3DoF.
     */
    int TrackingMode_3DoF = 0;
    int TrackingMode_6DoF = 1;

    int ScreenOrientation_None = 0;

    int ScreenOrientation_Landscape = 1;

    int ScreenOrientation_Portrait = 2;

    int ScreenOrientation_Reverse_Landscape = 3;

    int ScreenOrientation_Reverse_Portrait = 4;


    int ScanlineType_None = 0;

    int ScanlineType_LeftToRight = 1;

    int ScanlineType_RightToLeft = 2;

    int ScanlineType_TopToBottom = 3;


    int ScanlineType_BottomToTop = 4;
    /**
     * Values increase from Weak to Severe, so they can be compared by order; 0 is the error value.
     */
    int Intensity_Error = 0;
    int Intensity_Weak = 1;
    int Intensity_Light = 2;
    int Intensity_Normal = 3;
    int Intensity_Strong = 4;
    int Intensity_Severe = 5;


    int InteractionMode_None = 0;
    int GazeTriggerType_None = 0;
    int GazeTriggerType_Timeout = 1;
    int GazeTriggerType_Button = 2;
    int GazeTriggerType_TimeoutButton = 3;

    int AttrError_None = 0;
    int AttrError_WrongDataType = 1;
    int AttrError_WrongDeviceType = 2;
    int AttrError_Unknown = 4;
    int AttrError_InvalidDevice = 5;
    int AttrError_CouldNotContactServer = 6;
    int AttrError_NotSupported = 7;


    /**
     * The callback types run from 1 to 14, with Quit far above them at 100.
     */
    int CallbackType_None = 0;
    int CallbackType_GetStringProperty = 1;
    int CallbackType_GetIntProperty = 2;
    int CallbackType_GetFloatProperty = 3;
    int CallbackType_GetLongProperty = 4;
    int CallbackType_GetBoolProperty = 5;
    int CallbackType_GetMatrix34Property = 6;
    int CallbackType_TriggerHapticPulses = 7;
    int CallbackType_GetDeviceError = 8;
    int CallbackType_SetParameters = 9;
    int CallbackType_GetParameters = 10;
    int CallbackType_NotifiedRecenter = 11;

    int CallbackType_UNUSED1 = 12;
    int CallbackType_SetBackdoor = 13;
    int CallbackType_GetBackdoor = 14;
    int CallbackType_Quit = 100;


    int VRState_Undefined = 0;
    int VRState_ServerNotReady = 1;
    int VRState_ServerStandby = 2;
    int VRState_AppRunning = 3;
    int VRState_AppPause = 4;

    /**
     * This set has no constant for 0.
     */
    int DriverEvent_ServerSuspend = 1;
    int DriverEvent_ServerResume = 2;
    int DriverEvent_ControllerRoleMetadataUpdate = 3;
    int DriverEvent_TriggerVibrator = 4;

    /**
     * VREvent codes are spread across separate ranges (0, 99 to 108, 200 to 203, 1001 to 1002,
     * 1600 to 1602); a new code must avoid them all, since a switch with duplicate case values
     * does not compile.
     */
    int VREvent_None = 0;
    int VREvent_Quit = 99;
    int VREvent_TrackedDeviceAttached = 100;
    int VREvent_TrackedDeviceDetached = 101;
    int VREvent_TrackedDeviceUpdated = 102;
    int VREvent_TrackedDeviceUserInteractionStarted = 103;
    int VREvent_TrackedDeviceUserInteractionEnded = 104;
    int VREvent_IpdChanged = 105;
    int VREvent_EnterStandbyMode = 106;
    int VREvent_LeaveStandbyMode = 107;
    int VREvent_DeviceRoleChanged = 108;
    int DeviceActivityLevel_Idle = 0;

    int DeviceActivityLevel_UserInteraction = 1;

    int DeviceActivityLevel_UserInteraction_Timeout = 2;

    int DeviceActivityLevel_Standby = 3;

    /**
     * -1 is the only negative value in this set and lies outside the range 0 to 3 used by the
     * other levels.
     */
    int DeviceActivityLevel_Unknown = -1;
    /**
     * Attr ids are checked only by their numbers, so each new Attr_ id must be unique among the
     * others.
     */
    int Attr_6DofWorkArea_Uint64 = 10200;
    int Attr_ThresholdNear_Int32 = 10201;
    int Attr_ThresholdFar_Int32 = 10202;
    int VREvent_InteractionModeChanged = 1001;
    int VREvent_GazeTriggerTypeChanged = 1002;
    int InteractionMode_SystemDefault = 1;
    int InteractionMode_Gaze = 2;
    int InteractionMode_Controller = 3;
    /**
     * ButtonStatus values 200 to 203 equal VREvent_ButtonPress through VREvent_ButtonUntouch, so a
     * status and its matching event compare equal as ints.
     */
    int ButtonStatus_Invalid = 0;
    int ButtonStatus_Pressed = 200;
    int ButtonStatus_Unpressed = 201;
    int ButtonStatus_Touched = 202;
    int ButtonStatus_Untouched = 203;
    int VREvent_ButtonPress = 200;
    int VREvent_ButtonUnpress = 201;
    int VREvent_ButtonTouch = 202;
    int VREvent_ButtonUntouch = 203;

    int VREvent_PerformanceTest_EnableCapture = 1600;
    int VREvent_PerformanceTest_DisableCapture = 1601;
    int VREvent_PerformanceTest_FidelityLevel = 1602;
    /**
     * VRCoreEvent codes start at 30001 and continue at 30100; ActiveDeviceSet_Changed below is
     * 12001, outside both ranges.
     */
    int VRCoreEvent_DebugFlag_Changed = 30001;
    int VRCoreEvent_DisplayConfig_Changed = 30002;
    int VRCoreEvent_Notified_Recenter_Event = 30003;
    int VRCoreEvent_BatteryStatus_Update = 30004;
    int VRCoreEvent_ChargeStatus_Update = 30005;
    int VRCoreEvent_DeviceErrorStatus_Update = 30006;
    int VRCoreEvent_BatteryTemperatureStatus_Update = 30007;
    int VRCoreEvent_BatteryPercentage_Update = 30008;


    int VRCoreEvent_SkinTemperatureStatus_Update = 30009;


    int VRCoreEvent_RecenterSuccess = 30010;
    int VRCoreEvent_RecenterFail = 30011;
    int VRCoreEvent_RecenterSuccess_3DoF = 30012;
    int VRCoreEvent_RecenterFail_3DoF = 30013;
    int VRCoreEvent_TouchpadSwipe_LeftToRight = 30014;
    int VRCoreEvent_TouchpadSwipe_RightToLeft = 30015;
    int VRCoreEvent_TouchpadSwipe_DownToUp = 30016;
    int VRCoreEvent_TouchpadSwipe_UpToDown = 30017;
    int VRCoreEvent_TriggerRecenter = 30018;
    int VRCoreEvent_Logger_Changed = 30019;
    int VRCoreEvent_Settings_Changed = 30020;
    int VRCoreEvent_Settings_Arena = 30021;
    int VRCoreEvent_Settings_Controller = 30022;
    int VRCoreEvent_Notified_Scene_3DoF = 30023;
    int VRCoreEvent_Notified_Scene_6DoF = 30024;
    int VRCoreEvent_Notified_LostTracking = 30025;
    int VRCoreEvent_Notified_LostTracking_Restore = 30026;
    int VRCoreEvent_SetController_PoseValid = 30027;
    int VRCoreEvent_SetController_PoseInValid = 30028;
    int VRCoreEvent_Proximity = 30029;

    int VRCoreEvent_OutOfWall = 30100;
    int VRCoreEvent_BackWithinWall = 30101;
    int VRCoreEvent_DeviceLoading = 30102;
    int VRCoreEvent_DeviceLoadingDone = 30103;

    int VRCoreEvent_DevicePoseReady = 30104;
    int VRCoreEvent_Client_Native_Ready = 30105;
    int VRCoreEvent_TrackingModeChanged = 30106;
    int VRCoreEvent_ArenaVisibleChanged = 30107;
    int VRCoreEvent_AppResume = 30108;
    int VRCoreEvent_TrackingModeLoading = 30109;
    int VRCoreEvent_TrackingModeLoadingDone = 30110;

    int VRCoreEvent_RecommendedQuality_Lower = 30111;
    int VRCoreEvent_RecommendedQuality_Higher = 30112;
    int VRCoreEvent_ActiveDeviceSet_Changed = 12001;
    /**
     * Attr_None is 0, the int default, so an attribute id that was never set reads as Attr_None.
     */
    int Attr_None = 0;
    int Attr_DeviceBatteryPercentage_Float = 1012;
    int Attr_IsReadyRecenter_Bool = 10108;
    int Attr_RecenterSuccess = 10112;
    int Attr_RecenterFail = 10113;
    int Attr_RecenterSuccess_3DoF = 10114;
    int Attr_RecenterFail_3DoF = 10115;
    /**
     * Logger values run without gaps from 0 to 10, so they can index an array of 11 entries.
     */
    int Logger_Enable = 0;
    int Logger_Performance = 1;
    int Logger_Pose = 2;
    int Logger_Button = 3;
    int Logger_Axis = 4;
    int Logger_Display = 5;
    int Logger_Auth = 6;
    int Logger_Event = 7;
    int Logger_Attr = 8;
    int Logger_BC = 9;
    int Logger_Setting = 10;
    int Attr_BatteryStatus_Int32 = 10104;
    int Attr_ChargeStatus_Int32 = 10105;
    int Attr_BatteryTemperature_Float = 10106;
    int Attr_BatteryTemperatureStatus_Int32 = 10107;


    int Attr_SkinTemperatureStatus_Int32 = 10111;
    /**
     * Like Attr_6DofWorkArea_Uint64, this id has a 64-bit suffix, unlike the other Attr ids here.
     */
    int Attr_DeviceErrorStatus_Uint64 = 10116;
    int Attr_UserIpdMeters_Float = 2003;
    int Attr_IsHWRecenter_Bool = 10110;
    int Attr_Is6DoFTracking_Bool = 10109;
}
