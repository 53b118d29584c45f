/*
 * Declares the native entry points behind a set of VR device data structures: pose, button and
 * analog input, device info, camera intrinsics, lens distortion, screen, render and display
 * configuration, plus a device extension object that can be started, stopped and asked for a head
 * pose. Each structure follows the same life cycle: a new_ method allocates it in native memory
 * and returns its address as a long, paired _get and _set methods read or write one field at that
 * address, and a delete_ method frees it. Proxy classes hold these addresses and call in here;
 * this class keeps no state of its own. Nested structures are reached by fetching a field's
 * address and wrapping it, so data flows from DisplayConfig down to RenderConfig, ScreenConfig and
 * DistortionConfig, and from ServerStatus to DisplayConfig.
 */
package com.htc.vr.sdk.pluginkit.swig;

import java.math.BigInteger;

/**
 * Holds only static native methods and has no instances or fields, so every call goes straight to
 * native code. Calling any of them before the native library that defines these symbols is loaded
 * throws UnsatisfiedLinkError. The usual shape is (long jarg1, Proxy jarg1_): jarg1 is the raw
 * struct address and jarg1_ is the Java object wrapping it. Passing the proxy as well keeps it
 * strongly reachable for the whole call, so its cleanup cannot free the memory while native code
 * is still using the address.
 */
public class VRCORE_DEVICEJNI {
  /**
   * Allocates a quaternion of four double components (w, x, y, z) and returns its address; that
   * long is the only handle Java gets, so losing it without calling delete_InternalPose_Quaternion
   * leaks the native memory.
   */
  public final static native long new_InternalPose_Quaternion();
  /**
   * Reads the w component from the quaternion at jarg1; the getters and setters that follow for x,
   * y and z work the same way, each touching exactly one double and leaving the other components
   * alone.
   */
  public final static native double InternalPose_Quaternion_w_get(long jarg1, InternalPose.Quaternion jarg1_);
  public final static native void InternalPose_Quaternion_w_set(long jarg1, InternalPose.Quaternion jarg1_, double jarg2);
  public final static native double InternalPose_Quaternion_x_get(long jarg1, InternalPose.Quaternion jarg1_);
  public final static native void InternalPose_Quaternion_x_set(long jarg1, InternalPose.Quaternion jarg1_, double jarg2);
  public final static native double InternalPose_Quaternion_y_get(long jarg1, InternalPose.Quaternion jarg1_);
  public final static native void InternalPose_Quaternion_y_set(long jarg1, InternalPose.Quaternion jarg1_, double jarg2);
  public final static native double InternalPose_Quaternion_z_get(long jarg1, InternalPose.Quaternion jarg1_);
  public final static native void InternalPose_Quaternion_z_set(long jarg1, InternalPose.Quaternion jarg1_, double jarg2);
  /**
   * Frees the quaternion at jarg1. Call it once per address from new_InternalPose_Quaternion;
   * afterwards the address is dangling, and passing it to any getter, setter or a second delete
   * touches freed memory.
   */
  public final static native void delete_InternalPose_Quaternion(long jarg1);
  /**
   * Allocates a three-component double vector; InternalPose uses this type for translation and for
   * all four velocity and acceleration fields, so one set of accessors serves six different
   * fields.
   */
  public final static native long new_InternalPose_Vector();
  public final static native double InternalPose_Vector_x_get(long jarg1, InternalPose.Vector jarg1_);
  public final static native void InternalPose_Vector_x_set(long jarg1, InternalPose.Vector jarg1_, double jarg2);
  public final static native double InternalPose_Vector_y_get(long jarg1, InternalPose.Vector jarg1_);
  public final static native void InternalPose_Vector_y_set(long jarg1, InternalPose.Vector jarg1_, double jarg2);
  public final static native double InternalPose_Vector_z_get(long jarg1, InternalPose.Vector jarg1_);
  public final static native void InternalPose_Vector_z_set(long jarg1, InternalPose.Vector jarg1_, double jarg2);
  /**
   * Frees a vector made by new_InternalPose_Vector; the same single-delete rule as for quaternions
   * applies.
   */
  public final static native void delete_InternalPose_Vector(long jarg1);
  /**
   * Allocates a full pose record that groups a rotation quaternion, a translation vector, angular
   * and linear velocity and acceleration vectors, an index and a monotonic nanosecond timestamp.
   */
  public final static native long new_InternalPose();
  /**
   * Returns the address of the rotation quaternion inside the pose rather than a Java object; the
   * caller wraps it in an InternalPose.Quaternion proxy to read the w, x, y and z components
   * through the accessors above.
   */
  public final static native long InternalPose_rotation_get(long jarg1, InternalPose jarg1_);
  /**
   * Writes the rotation from a source quaternion, given both as its address jarg2 and its proxy
   * jarg2_ so the source stays reachable while native code reads from it.
   */
  public final static native void InternalPose_rotation_set(long jarg1, InternalPose jarg1_, long jarg2, InternalPose.Quaternion jarg2_);
  /**
   * Translation get and set follow the same address-plus-proxy pattern as rotation, but with
   * InternalPose.Vector in place of the quaternion type.
   */
  public final static native long InternalPose_translation_get(long jarg1, InternalPose jarg1_);
  public final static native void InternalPose_translation_set(long jarg1, InternalPose jarg1_, long jarg2, InternalPose.Vector jarg2_);
  /**
   * The four motion fields (angular acceleration, angular velocity, linear acceleration, linear
   * velocity) each expose an address getter and a setter that copies from a source vector given as
   * address and proxy.
   */
  public final static native long InternalPose_angular_acceleration_get(long jarg1, InternalPose jarg1_);
  public final static native void InternalPose_angular_acceleration_set(long jarg1, InternalPose jarg1_, long jarg2, InternalPose.Vector jarg2_);
  public final static native long InternalPose_angular_velocity_get(long jarg1, InternalPose jarg1_);
  public final static native void InternalPose_angular_velocity_set(long jarg1, InternalPose jarg1_, long jarg2, InternalPose.Vector jarg2_);
  public final static native long InternalPose_linear_acceleration_get(long jarg1, InternalPose jarg1_);
  public final static native void InternalPose_linear_acceleration_set(long jarg1, InternalPose jarg1_, long jarg2, InternalPose.Vector jarg2_);
  public final static native long InternalPose_linear_velocity_get(long jarg1, InternalPose jarg1_);
  public final static native void InternalPose_linear_velocity_set(long jarg1, InternalPose jarg1_, long jarg2, InternalPose.Vector jarg2_);
  /**
   * The index travels as a Java long in both directions, so wrappers that narrow it to an int can
   * lose high bits of larger values.
   */
  public final static native long InternalPose_index_get(long jarg1, InternalPose jarg1_);
  public final static native void InternalPose_index_set(long jarg1, InternalPose jarg1_, long jarg2);
  /**
   * The timestamp is a signed 64-bit Java long counted in nanoseconds, so positive values reach
   * about 9.22e18 ns, roughly 292 years, before wrapping negative.
   */
  public final static native long InternalPose_monotime_ns_get(long jarg1, InternalPose jarg1_);
  public final static native void InternalPose_monotime_ns_set(long jarg1, InternalPose jarg1_, long jarg2);
  public final static native void delete_InternalPose(long jarg1);
  /**
   * Allocates a button record holding two fields, pressed and touched, each read and written as a
   * Java long through the accessors below.
   */
  public final static native long new_InternalButton();
  public final static native long InternalButton_button_pressed_get(long jarg1, InternalButton jarg1_);
  public final static native void InternalButton_button_pressed_set(long jarg1, InternalButton jarg1_, long jarg2);
  public final static native long InternalButton_button_touched_get(long jarg1, InternalButton jarg1_);
  public final static native void InternalButton_button_touched_set(long jarg1, InternalButton jarg1_, long jarg2);
  /**
   * Frees a button record; as with the other delete_ methods, the address must come from the
   * matching new_ method and must not be reused.
   */
  public final static native void delete_InternalButton(long jarg1);
  /**
   * Allocates an analog axis of two float components, x and y; note the single-precision type here
   * versus the doubles used by pose vectors.
   */
  public final static native long new_InternalAnalog_Axis();
  public final static native float InternalAnalog_Axis_x_get(long jarg1, InternalAnalog.Axis jarg1_);
  public final static native void InternalAnalog_Axis_x_set(long jarg1, InternalAnalog.Axis jarg1_, float jarg2);
  public final static native float InternalAnalog_Axis_y_get(long jarg1, InternalAnalog.Axis jarg1_);
  public final static native void InternalAnalog_Axis_y_set(long jarg1, InternalAnalog.Axis jarg1_, float jarg2);
  /**
   * Frees an axis made by new_InternalAnalog_Axis.
   */
  public final static native void delete_InternalAnalog_Axis(long jarg1);
  public final static native long new_InternalAnalog();
  /**
   * Returns the address of the axes storage inside an InternalAnalog record. Unlike the pose
   * setters, axes_set takes only a raw address with no proxy, so nothing in the call keeps the
   * Java owner of that memory reachable; the caller must keep it alive until the call returns.
   */
  public final static native long InternalAnalog_axes_get(long jarg1, InternalAnalog jarg1_);
  public final static native void InternalAnalog_axes_set(long jarg1, InternalAnalog jarg1_, long jarg2);
  public final static native void delete_InternalAnalog(long jarg1);
  /**
   * Allocates a device extension object, the only type here with behaviour beyond field access: it
   * can be started, stopped and queried for a head pose.
   */
  public final static native long new_DeviceExtension();
  /**
   * Fills the pose at jarg2, given with its proxy jarg2_, with the current head pose and returns a
   * boolean result; the pose must be one the caller allocated, for example via new_InternalPose,
   * because it is written in place.
   */
  public final static native boolean DeviceExtension_GetHmdPose(long jarg1, DeviceExtension jarg1_, long jarg2, InternalPose jarg2_);
  /**
   * Start and Stop take only the extension's address and proxy and return nothing, so neither
   * reports failure back to Java.
   */
  public final static native void DeviceExtension_Start(long jarg1, DeviceExtension jarg1_);
  public final static native void DeviceExtension_Stop(long jarg1, DeviceExtension jarg1_);
  /**
   * Frees the extension object at jarg1; the address must not be used for GetHmdPose, Start or
   * Stop after this.
   */
  public final static native void delete_DeviceExtension(long jarg1);
  /**
   * Allocates camera intrinsics held as four floats: focal length x and y and principal point x
   * and y, each with its own getter and setter below.
   */
  public final static native long new_DeviceInfo_CameraIntrinsic();
  public final static native float DeviceInfo_CameraIntrinsic_focal_length_x_get(long jarg1, DeviceInfo.CameraIntrinsic jarg1_);
  public final static native void DeviceInfo_CameraIntrinsic_focal_length_x_set(long jarg1, DeviceInfo.CameraIntrinsic jarg1_, float jarg2);
  public final static native float DeviceInfo_CameraIntrinsic_focal_length_y_get(long jarg1, DeviceInfo.CameraIntrinsic jarg1_);
  public final static native void DeviceInfo_CameraIntrinsic_focal_length_y_set(long jarg1, DeviceInfo.CameraIntrinsic jarg1_, float jarg2);
  public final static native float DeviceInfo_CameraIntrinsic_principal_point_x_get(long jarg1, DeviceInfo.CameraIntrinsic jarg1_);
  public final static native void DeviceInfo_CameraIntrinsic_principal_point_x_set(long jarg1, DeviceInfo.CameraIntrinsic jarg1_, float jarg2);
  public final static native float DeviceInfo_CameraIntrinsic_principal_point_y_get(long jarg1, DeviceInfo.CameraIntrinsic jarg1_);
  public final static native void DeviceInfo_CameraIntrinsic_principal_point_y_set(long jarg1, DeviceInfo.CameraIntrinsic jarg1_, float jarg2);
  /**
   * Frees a camera intrinsic record made by new_DeviceInfo_CameraIntrinsic.
   */
  public final static native void delete_DeviceInfo_CameraIntrinsic(long jarg1);
  /**
   * Allocates a device description record; scalar properties come back as int, long, boolean or
   * BigInteger, while fields such as name, firmware version, hardware revision, model number and
   * the various name fields come back as raw addresses.
   */
  public final static native long new_DeviceInfo();
  public final static native long DeviceInfo_device_type_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_device_type_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  /**
   * Returns an address, not a Java String, so turning the name into text needs another wrapper
   * call; name_set likewise stores a raw address with no proxy to keep its source alive.
   */
  public final static native long DeviceInfo_name_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_name_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  public final static native long DeviceInfo_analog_type_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_analog_type_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  /**
   * id is carried as an int while device_type and analog_type travel as long; keep each field at
   * its own Java width when wrapping, or values can be truncated.
   */
  public final static native int DeviceInfo_id_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_id_set(long jarg1, DeviceInfo jarg1_, int jarg2);
  public final static native int DeviceInfo_engineering_id_param_type_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_engineering_id_param_type_set(long jarg1, DeviceInfo jarg1_, int jarg2);
  /**
   * The connected flag and the other boolean fields of this record map directly to Java booleans
   * with no conversion on the Java side.
   */
  public final static native boolean DeviceInfo_connected_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_connected_set(long jarg1, DeviceInfo jarg1_, boolean jarg2);
  public final static native long DeviceInfo_firmware_version_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_firmware_version_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  public final static native long DeviceInfo_hardware_revision_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_hardware_revision_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  /**
   * Returns the address of the camera intrinsic data inside the device record;
   * camera_intrinsic_set takes only a raw address, with no proxy keeping its owner reachable
   * during the call.
   */
  public final static native long DeviceInfo_camera_intrinsic_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_camera_intrinsic_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  /**
   * Camera width, height, image type and image format are all passed as Java long values through
   * plain get and set pairs.
   */
  public final static native long DeviceInfo_camera_width_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_camera_width_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  public final static native long DeviceInfo_camera_height_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_camera_height_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  public final static native long DeviceInfo_camera_imgType_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_camera_imgType_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  public final static native long DeviceInfo_camera_imgFormat_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_camera_imgFormat_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  /**
   * has_camera sits alongside the camera fields; nothing in these methods links them, so setting
   * camera dimensions does not change this flag or the reverse.
   */
  public final static native boolean DeviceInfo_has_camera_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_has_camera_set(long jarg1, DeviceInfo jarg1_, boolean jarg2);
  public final static native boolean DeviceInfo_contains_proximity_sensor_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_contains_proximity_sensor_set(long jarg1, DeviceInfo jarg1_, boolean jarg2);
  public final static native boolean DeviceInfo_contains_recenter_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_contains_recenter_set(long jarg1, DeviceInfo jarg1_, boolean jarg2);
  /**
   * Model number, controller role and the tracking system, manufacturer and render model name
   * fields each travel as a long, with setters that take no proxy.
   */
  public final static native long DeviceInfo_model_number_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_model_number_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  public final static native boolean DeviceInfo_device_provides_battery_status_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_device_provides_battery_status_set(long jarg1, DeviceInfo jarg1_, boolean jarg2);
  public final static native long DeviceInfo_controller_role_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_controller_role_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  public final static native long DeviceInfo_tracking_system_name_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_tracking_system_name_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  public final static native long DeviceInfo_manufacturer_name_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_manufacturer_name_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  public final static native long DeviceInfo_render_model_name_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_render_model_name_set(long jarg1, DeviceInfo jarg1_, long jarg2);
  /**
   * The two prediction support flags are independent booleans; setting one leaves the other
   * unchanged.
   */
  public final static native boolean DeviceInfo_supported_position_prediction_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_supported_position_prediction_set(long jarg1, DeviceInfo jarg1_, boolean jarg2);
  public final static native boolean DeviceInfo_supported_rotation_prediction_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_supported_rotation_prediction_set(long jarg1, DeviceInfo jarg1_, boolean jarg2);
  /**
   * Supported button, touch and analog values are plain ints; these accessors do not interpret or
   * check them.
   */
  public final static native int DeviceInfo_supported_button_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_supported_button_set(long jarg1, DeviceInfo jarg1_, int jarg2);
  public final static native int DeviceInfo_supported_touch_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_supported_touch_set(long jarg1, DeviceInfo jarg1_, int jarg2);
  public final static native int DeviceInfo_supported_analog_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_supported_analog_set(long jarg1, DeviceInfo jarg1_, int jarg2);
  public final static native boolean DeviceInfo_contains_6dof_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_contains_6dof_set(long jarg1, DeviceInfo jarg1_, boolean jarg2);
  /**
   * Work area crosses as a BigInteger, which has no fixed range, so it can carry values a long
   * cannot hold, such as 2^64 - 1, which would read as -1 in a long.
   */
  public final static native BigInteger DeviceInfo_work_area_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_work_area_set(long jarg1, DeviceInfo jarg1_, BigInteger jarg2);
  /**
   * Active level, tracker type and tracking model type are ints stored and returned as given.
   */
  public final static native int DeviceInfo_active_level_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_active_level_set(long jarg1, DeviceInfo jarg1_, int jarg2);
  public final static native int DeviceInfo_tracker_type_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_tracker_type_set(long jarg1, DeviceInfo jarg1_, int jarg2);
  public final static native int DeviceInfo_tracking_model_type_get(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_tracking_model_type_set(long jarg1, DeviceInfo jarg1_, int jarg2);
  /**
   * Frees a device record made by new_DeviceInfo. Any addresses previously returned by its field
   * getters point into or through this record, so they should not be used once it is deleted.
   */
  public final static native void delete_DeviceInfo(long jarg1);
  /**
   * Allocates a lens distortion record with two float distance scales, per-colour polynomial
   * coefficient storage, lens polynomial coefficients and one mesh per eye.
   */
  public final static native long new_DistortionConfig();
  public final static native float DistortionConfig_distance_scale_x_get(long jarg1, DistortionConfig jarg1_);
  public final static native void DistortionConfig_distance_scale_x_set(long jarg1, DistortionConfig jarg1_, float jarg2);
  public final static native float DistortionConfig_distance_scale_y_get(long jarg1, DistortionConfig jarg1_);
  public final static native void DistortionConfig_distance_scale_y_set(long jarg1, DistortionConfig jarg1_, float jarg2);
  /**
   * The red, green and blue coefficient fields, the lens coefficients and both eye meshes are
   * exposed only as raw addresses; their setters take no proxy, so the caller must keep the source
   * memory alive for the whole call.
   */
  public final static native long DistortionConfig_polynomial_coeffs_red_get(long jarg1, DistortionConfig jarg1_);
  public final static native void DistortionConfig_polynomial_coeffs_red_set(long jarg1, DistortionConfig jarg1_, long jarg2);
  public final static native long DistortionConfig_polynomial_coeffs_green_get(long jarg1, DistortionConfig jarg1_);
  public final static native void DistortionConfig_polynomial_coeffs_green_set(long jarg1, DistortionConfig jarg1_, long jarg2);
  public final static native long DistortionConfig_polynomial_coeffs_blue_get(long jarg1, DistortionConfig jarg1_);
  public final static native void DistortionConfig_polynomial_coeffs_blue_set(long jarg1, DistortionConfig jarg1_, long jarg2);
  public final static native long DistortionConfig_lens_polynomial_coeffs_get(long jarg1, DistortionConfig jarg1_);
  public final static native void DistortionConfig_lens_polynomial_coeffs_set(long jarg1, DistortionConfig jarg1_, long jarg2);
  public final static native long DistortionConfig_left_eye_mesh_get(long jarg1, DistortionConfig jarg1_);
  public final static native void DistortionConfig_left_eye_mesh_set(long jarg1, DistortionConfig jarg1_, long jarg2);
  public final static native long DistortionConfig_right_eye_mesh_get(long jarg1, DistortionConfig jarg1_);
  public final static native void DistortionConfig_right_eye_mesh_set(long jarg1, DistortionConfig jarg1_, long jarg2);
  /**
   * Frees a distortion record made by new_DistortionConfig.
   */
  public final static native void delete_DistortionConfig(long jarg1);
  /**
   * Allocates a server status record linking device information to display configuration, the root
   * from which the display structures below can be reached.
   */
  public final static native long new_ServerStatus();
  /**
   * device_info travels as a raw address with no proxy, unlike display, whose setter takes a
   * DisplayConfig proxy as well.
   */
  public final static native long ServerStatus_device_info_get(long jarg1, ServerStatus jarg1_);
  public final static native void ServerStatus_device_info_set(long jarg1, ServerStatus jarg1_, long jarg2);
  public final static native long ServerStatus_display_get(long jarg1, ServerStatus jarg1_);
  /**
   * Writes the display from a source DisplayConfig given as address and proxy, keeping that source
   * reachable while native code reads from it.
   */
  public final static native void ServerStatus_display_set(long jarg1, ServerStatus jarg1_, long jarg2, DisplayConfig jarg2_);
  /**
   * Frees a server status record made by new_ServerStatus.
   */
  public final static native void delete_ServerStatus(long jarg1);
  /**
   * Allocates a single screen's settings: pixel width and height as ints, plus refresh rate,
   * physical size and vsync time offset as floats.
   */
  public final static native long new_ScreenConfig();
  public final static native int ScreenConfig_width_get(long jarg1, ScreenConfig jarg1_);
  public final static native void ScreenConfig_width_set(long jarg1, ScreenConfig jarg1_, int jarg2);
  public final static native int ScreenConfig_height_get(long jarg1, ScreenConfig jarg1_);
  public final static native void ScreenConfig_height_set(long jarg1, ScreenConfig jarg1_, int jarg2);
  /**
   * Refresh rate and the physical dimensions are floats, so fractional values pass through
   * unchanged, for example a refresh rate of 59.94.
   */
  public final static native float ScreenConfig_refresh_rate_get(long jarg1, ScreenConfig jarg1_);
  public final static native void ScreenConfig_refresh_rate_set(long jarg1, ScreenConfig jarg1_, float jarg2);
  public final static native float ScreenConfig_physical_width_get(long jarg1, ScreenConfig jarg1_);
  public final static native void ScreenConfig_physical_width_set(long jarg1, ScreenConfig jarg1_, float jarg2);
  public final static native float ScreenConfig_physical_height_get(long jarg1, ScreenConfig jarg1_);
  public final static native void ScreenConfig_physical_height_set(long jarg1, ScreenConfig jarg1_, float jarg2);
  public final static native float ScreenConfig_vsync_time_offset_get(long jarg1, ScreenConfig jarg1_);
  public final static native void ScreenConfig_vsync_time_offset_set(long jarg1, ScreenConfig jarg1_, float jarg2);
  /**
   * Frees a screen record made by new_ScreenConfig.
   */
  public final static native void delete_ScreenConfig(long jarg1);
  /**
   * Allocates render settings: vsync, timewarp and direct mode flags, texture size and oversample
   * factors, buffer count, prediction times and boundary blur radius.
   */
  public final static native long new_RenderConfig();
  /**
   * Each boolean flag in this group is independent at this level; enabling block rendering does
   * not itself enable vertical sync, for example.
   */
  public final static native boolean RenderConfig_vertical_sync_enable_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_vertical_sync_enable_set(long jarg1, RenderConfig jarg1_, boolean jarg2);
  public final static native boolean RenderConfig_vertical_sync_block_rendering_enable_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_vertical_sync_block_rendering_enable_set(long jarg1, RenderConfig jarg1_, boolean jarg2);
  /**
   * The timewarp limit, direct display index, buffer count, bits per colour and both prediction
   * times are ints whose names suggest whole milliseconds, counts or indices; none are
   * range-checked here.
   */
  public final static native int RenderConfig_timewarp_max_ms_before_vsync_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_timewarp_max_ms_before_vsync_set(long jarg1, RenderConfig jarg1_, int jarg2);
  public final static native boolean RenderConfig_timewarp_asynchronous_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_timewarp_asynchronous_set(long jarg1, RenderConfig jarg1_, boolean jarg2);
  public final static native boolean RenderConfig_timewarp_enable_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_timewarp_enable_set(long jarg1, RenderConfig jarg1_, boolean jarg2);
  public final static native boolean RenderConfig_direct_mode_enable_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_direct_mode_enable_set(long jarg1, RenderConfig jarg1_, boolean jarg2);
  public final static native boolean RenderConfig_direct_high_priority_enable_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_direct_high_priority_enable_set(long jarg1, RenderConfig jarg1_, boolean jarg2);
  public final static native int RenderConfig_direct_display_index_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_direct_display_index_set(long jarg1, RenderConfig jarg1_, int jarg2);
  /**
   * Texture size, render oversample, overfill, skew and squash factors are floats stored exactly
   * as given.
   */
  public final static native float RenderConfig_tex_size_factor_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_tex_size_factor_set(long jarg1, RenderConfig jarg1_, float jarg2);
  public final static native int RenderConfig_num_buffers_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_num_buffers_set(long jarg1, RenderConfig jarg1_, int jarg2);
  public final static native float RenderConfig_render_oversample_factor_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_render_oversample_factor_set(long jarg1, RenderConfig jarg1_, float jarg2);
  public final static native float RenderConfig_render_overfill_factor_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_render_overfill_factor_set(long jarg1, RenderConfig jarg1_, float jarg2);
  public final static native float RenderConfig_display_skew_factor_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_display_skew_factor_set(long jarg1, RenderConfig jarg1_, float jarg2);
  public final static native float RenderConfig_display_squash_factor_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_display_squash_factor_set(long jarg1, RenderConfig jarg1_, float jarg2);
  public final static native int RenderConfig_display_bits_per_color_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_display_bits_per_color_set(long jarg1, RenderConfig jarg1_, int jarg2);
  public final static native int RenderConfig_atw_predict_ms_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_atw_predict_ms_set(long jarg1, RenderConfig jarg1_, int jarg2);
  public final static native int RenderConfig_pose_predict_ms_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_pose_predict_ms_set(long jarg1, RenderConfig jarg1_, int jarg2);
  /**
   * Boundary blur radius is the only long scalar in this record; keep it as a long when wrapping
   * so larger values are not truncated.
   */
  public final static native long RenderConfig_boundary_blur_radius_get(long jarg1, RenderConfig jarg1_);
  public final static native void RenderConfig_boundary_blur_radius_set(long jarg1, RenderConfig jarg1_, long jarg2);
  /**
   * Frees a render record made by new_RenderConfig.
   */
  public final static native void delete_RenderConfig(long jarg1);
  /**
   * Allocates the top-level display record, which embeds primary and external screens, render and
   * distortion settings, and lens, eye and field-of-view geometry.
   */
  public final static native long new_DisplayConfig();
  public final static native boolean DisplayConfig_has_external_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_has_external_set(long jarg1, DisplayConfig jarg1_, boolean jarg2);
  /**
   * Primary and external screens are reached by address; their setters take a ScreenConfig proxy
   * so the source stays reachable while it is read. has_external is a separate flag that these
   * screen accessors do not change.
   */
  public final static native long DisplayConfig_primary_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_primary_set(long jarg1, DisplayConfig jarg1_, long jarg2, ScreenConfig jarg2_);
  public final static native long DisplayConfig_external_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_external_set(long jarg1, DisplayConfig jarg1_, long jarg2, ScreenConfig jarg2_);
  /**
   * Lens focal length and the lens-to-screen and eye-to-lens distances are floats with no unit
   * conversion applied here.
   */
  public final static native float DisplayConfig_lens_focal_length_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_lens_focal_length_set(long jarg1, DisplayConfig jarg1_, float jarg2);
  public final static native float DisplayConfig_distance_lens_screen_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_distance_lens_screen_set(long jarg1, DisplayConfig jarg1_, float jarg2);
  public final static native float DisplayConfig_distance_eye_lens_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_distance_eye_lens_set(long jarg1, DisplayConfig jarg1_, float jarg2);
  /**
   * Render and distortion settings are reached by address and set from a RenderConfig or
   * DistortionConfig source given as both address and proxy.
   */
  public final static native long DisplayConfig_render_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_render_set(long jarg1, DisplayConfig jarg1_, long jarg2, RenderConfig jarg2_);
  public final static native long DisplayConfig_distortion_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_distortion_set(long jarg1, DisplayConfig jarg1_, long jarg2, DistortionConfig jarg2_);
  /**
   * Eye centres, stencil mesh, both sensor-to-head transforms and extras travel as raw addresses,
   * and their setters take no proxy.
   */
  public final static native long DisplayConfig_eye_center_left_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_eye_center_left_set(long jarg1, DisplayConfig jarg1_, long jarg2);
  public final static native long DisplayConfig_eye_center_right_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_eye_center_right_set(long jarg1, DisplayConfig jarg1_, long jarg2);
  public final static native long DisplayConfig_stencil_mesh_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_stencil_mesh_set(long jarg1, DisplayConfig jarg1_, long jarg2);
  /**
   * Screen orientation is an int passed through unchanged.
   */
  public final static native int DisplayConfig_screen_orientation_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_screen_orientation_set(long jarg1, DisplayConfig jarg1_, int jarg2);
  public final static native long DisplayConfig_sensor_to_head_3dof_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_sensor_to_head_3dof_set(long jarg1, DisplayConfig jarg1_, long jarg2);
  public final static native long DisplayConfig_sensor_to_head_6dof_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_sensor_to_head_6dof_set(long jarg1, DisplayConfig jarg1_, long jarg2);
  public final static native long DisplayConfig_extras_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_extras_set(long jarg1, DisplayConfig jarg1_, long jarg2);
  /**
   * This vsync offset belongs to the display record and is separate from ScreenConfig's field of
   * the same name; setting one does not update the other.
   */
  public final static native float DisplayConfig_vsync_time_offset_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_vsync_time_offset_set(long jarg1, DisplayConfig jarg1_, float jarg2);
  public final static native float DisplayConfig_gap_between_panels_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_gap_between_panels_set(long jarg1, DisplayConfig jarg1_, float jarg2);
  public final static native float DisplayConfig_ipd_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_ipd_set(long jarg1, DisplayConfig jarg1_, float jarg2);
  /**
   * Field-of-view angles and overlap percentage use doubles, the only double fields in the display
   * record.
   */
  public final static native double DisplayConfig_horizontal_fov_degrees_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_horizontal_fov_degrees_set(long jarg1, DisplayConfig jarg1_, double jarg2);
  public final static native double DisplayConfig_vertical_fov_degrees_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_vertical_fov_degrees_set(long jarg1, DisplayConfig jarg1_, double jarg2);
  public final static native double DisplayConfig_overlap_percent_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_overlap_percent_set(long jarg1, DisplayConfig jarg1_, double jarg2);
  /**
   * Scanline type and eye count are ints passed through unchanged.
   */
  public final static native int DisplayConfig_scanline_type_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_scanline_type_set(long jarg1, DisplayConfig jarg1_, int jarg2);
  public final static native int DisplayConfig_eye_count_get(long jarg1, DisplayConfig jarg1_);
  public final static native void DisplayConfig_eye_count_set(long jarg1, DisplayConfig jarg1_, int jarg2);
  /**
   * Frees the display record; addresses obtained from its getters for embedded screens, render or
   * distortion settings should not be used afterwards.
   */
  public final static native void delete_DisplayConfig(long jarg1);
}
