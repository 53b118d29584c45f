/*
 * Exposes a native device description record to Java: each get/set pair reads or writes one field
 * of the native object through VRCORE_DEVICEJNI, using the address held in swigCPtr. Scalar fields
 * cross as int, long, float, boolean or BigInteger, while strings, the analog map and the
 * intrinsic vector stay native and travel as opaque pointer wrappers. The public constructor
 * allocates a fresh record and owns it; delete(), called directly or from finalize(), frees owned
 * memory once and leaves a zero address. CameraIntrinsic follows the same lifecycle for one
 * camera's focal lengths and principal point.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class DeviceInfo {
  /**
   * Native address of the wrapped record; it is 0 after delete() or when the wrapper was built
   * from 0.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native record; wrappers built with false leave the
   * memory alone.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address without allocating; cMemoryOwn decides whether delete() will
   * free it.
   */
  protected DeviceInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null so callers can pass a missing wrapper through as a zero address.
   */
  protected static long getCPtr(DeviceInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection free an owned record the caller never deleted; it does nothing if
   * delete() already ran.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two concurrent calls, including one from finalize(), cannot both see the own
   * flag set and free the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free so any repeated call skips the free.
        swigCMemOwn = false;
        VRCORE_DEVICEJNI.delete_DeviceInfo(swigCPtr);
      }
      // Zeroed even when the record was not owned, so this wrapper stops pointing at memory it did
      // not free.
      swigCPtr = 0;
    }
  }

  public void setId(int value) {
    // Each accessor also passes this, which keeps the wrapper reachable for the whole call so
    // finalize() cannot free the record mid-call.
    VRCORE_DEVICEJNI.DeviceInfo_id_set(swigCPtr, this, value);
  }

  public int getId() {
    return VRCORE_DEVICEJNI.DeviceInfo_id_get(swigCPtr, this);
  }

  public void setName(SWIGTYPE_p_std__string value) {
    // A null value is sent as address 0.
    VRCORE_DEVICEJNI.DeviceInfo_name_set(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(value));
  }

  public SWIGTYPE_p_std__string getName() {
    // Wraps the returned address with ownership, so the new wrapper frees that native string when
    // deleted or finalized; each call creates a new wrapper.
    return new SWIGTYPE_p_std__string(VRCORE_DEVICEJNI.DeviceInfo_name_get(swigCPtr, this), true);
  }

  public void setConnected(boolean value) {
    VRCORE_DEVICEJNI.DeviceInfo_connected_set(swigCPtr, this, value);
  }

  public boolean getConnected() {
    return VRCORE_DEVICEJNI.DeviceInfo_connected_get(swigCPtr, this);
  }

  public void setActive_level(int value) {
    VRCORE_DEVICEJNI.DeviceInfo_active_level_set(swigCPtr, this, value);
  }

  public int getActive_level() {
    return VRCORE_DEVICEJNI.DeviceInfo_active_level_get(swigCPtr, this);
  }

  public void setController_role(long value) {
    VRCORE_DEVICEJNI.DeviceInfo_controller_role_set(swigCPtr, this, value);
  }

  public long getController_role() {
    return VRCORE_DEVICEJNI.DeviceInfo_controller_role_get(swigCPtr, this);
  }

  public void setDevice_type(long value) {
    VRCORE_DEVICEJNI.DeviceInfo_device_type_set(swigCPtr, this, value);
  }

  public long getDevice_type() {
    return VRCORE_DEVICEJNI.DeviceInfo_device_type_get(swigCPtr, this);
  }

  public void setTracking_system_name(SWIGTYPE_p_std__string value) {
    // As with setName(), a null value is sent as address 0.
    VRCORE_DEVICEJNI.DeviceInfo_tracking_system_name_set(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(value));
  }

  public SWIGTYPE_p_std__string getTracking_system_name() {
    // Like getName(), this returns a new owning wrapper on every call.
    return new SWIGTYPE_p_std__string(VRCORE_DEVICEJNI.DeviceInfo_tracking_system_name_get(swigCPtr, this), true);
  }

  public void setModel_number(SWIGTYPE_p_std__string value) {
    VRCORE_DEVICEJNI.DeviceInfo_model_number_set(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(value));
  }

  public SWIGTYPE_p_std__string getModel_number() {
    return new SWIGTYPE_p_std__string(VRCORE_DEVICEJNI.DeviceInfo_model_number_get(swigCPtr, this), true);
  }

  public void setManufacturer_name(SWIGTYPE_p_std__string value) {
    VRCORE_DEVICEJNI.DeviceInfo_manufacturer_name_set(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(value));
  }

  public SWIGTYPE_p_std__string getManufacturer_name() {
    return new SWIGTYPE_p_std__string(VRCORE_DEVICEJNI.DeviceInfo_manufacturer_name_get(swigCPtr, this), true);
  }

  public void setHardware_revision(SWIGTYPE_p_std__string value) {
    VRCORE_DEVICEJNI.DeviceInfo_hardware_revision_set(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(value));
  }

  public SWIGTYPE_p_std__string getHardware_revision() {
    // Same owning-wrapper rule as getName(): delete the result when done or leave it to
    // finalization.
    return new SWIGTYPE_p_std__string(VRCORE_DEVICEJNI.DeviceInfo_hardware_revision_get(swigCPtr, this), true);
  }

  public void setFirmware_version(SWIGTYPE_p_std__string value) {
    VRCORE_DEVICEJNI.DeviceInfo_firmware_version_set(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(value));
  }

  public SWIGTYPE_p_std__string getFirmware_version() {
    return new SWIGTYPE_p_std__string(VRCORE_DEVICEJNI.DeviceInfo_firmware_version_get(swigCPtr, this), true);
  }

  public void setDevice_provides_battery_status(boolean value) {
    VRCORE_DEVICEJNI.DeviceInfo_device_provides_battery_status_set(swigCPtr, this, value);
  }

  public boolean getDevice_provides_battery_status() {
    return VRCORE_DEVICEJNI.DeviceInfo_device_provides_battery_status_get(swigCPtr, this);
  }

  public void setEngineering_id_param_type(int value) {
    VRCORE_DEVICEJNI.DeviceInfo_engineering_id_param_type_set(swigCPtr, this, value);
  }

  public int getEngineering_id_param_type() {
    return VRCORE_DEVICEJNI.DeviceInfo_engineering_id_param_type_get(swigCPtr, this);
  }

  public void setContains_recenter(boolean value) {
    VRCORE_DEVICEJNI.DeviceInfo_contains_recenter_set(swigCPtr, this, value);
  }

  public boolean getContains_recenter() {
    return VRCORE_DEVICEJNI.DeviceInfo_contains_recenter_get(swigCPtr, this);
  }

  public void setContains_6dof(boolean value) {
    VRCORE_DEVICEJNI.DeviceInfo_contains_6dof_set(swigCPtr, this, value);
  }

  public boolean getContains_6dof() {
    return VRCORE_DEVICEJNI.DeviceInfo_contains_6dof_get(swigCPtr, this);
  }

  public void setTracking_model_type(int value) {
    VRCORE_DEVICEJNI.DeviceInfo_tracking_model_type_set(swigCPtr, this, value);
  }

  public int getTracking_model_type() {
    return VRCORE_DEVICEJNI.DeviceInfo_tracking_model_type_get(swigCPtr, this);
  }

  public void setSupported_position_prediction(boolean value) {
    VRCORE_DEVICEJNI.DeviceInfo_supported_position_prediction_set(swigCPtr, this, value);
  }

  public boolean getSupported_position_prediction() {
    return VRCORE_DEVICEJNI.DeviceInfo_supported_position_prediction_get(swigCPtr, this);
  }

  public void setSupported_rotation_prediction(boolean value) {
    VRCORE_DEVICEJNI.DeviceInfo_supported_rotation_prediction_set(swigCPtr, this, value);
  }

  public boolean getSupported_rotation_prediction() {
    return VRCORE_DEVICEJNI.DeviceInfo_supported_rotation_prediction_get(swigCPtr, this);
  }

  public void setTracker_type(int value) {
    VRCORE_DEVICEJNI.DeviceInfo_tracker_type_set(swigCPtr, this, value);
  }

  public int getTracker_type() {
    return VRCORE_DEVICEJNI.DeviceInfo_tracker_type_get(swigCPtr, this);
  }

  public void setWork_area(java.math.BigInteger value) {
    // Work area crosses as a BigInteger, the only field here not carried by a primitive or a
    // pointer wrapper.
    VRCORE_DEVICEJNI.DeviceInfo_work_area_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getWork_area() {
    return VRCORE_DEVICEJNI.DeviceInfo_work_area_get(swigCPtr, this);
  }

  public void setContains_proximity_sensor(boolean value) {
    VRCORE_DEVICEJNI.DeviceInfo_contains_proximity_sensor_set(swigCPtr, this, value);
  }

  public boolean getContains_proximity_sensor() {
    return VRCORE_DEVICEJNI.DeviceInfo_contains_proximity_sensor_get(swigCPtr, this);
  }

  public void setHas_camera(boolean value) {
    VRCORE_DEVICEJNI.DeviceInfo_has_camera_set(swigCPtr, this, value);
  }

  public boolean getHas_camera() {
    return VRCORE_DEVICEJNI.DeviceInfo_has_camera_get(swigCPtr, this);
  }

  public void setCamera_imgType(long value) {
    VRCORE_DEVICEJNI.DeviceInfo_camera_imgType_set(swigCPtr, this, value);
  }

  public long getCamera_imgType() {
    return VRCORE_DEVICEJNI.DeviceInfo_camera_imgType_get(swigCPtr, this);
  }

  public void setCamera_imgFormat(long value) {
    VRCORE_DEVICEJNI.DeviceInfo_camera_imgFormat_set(swigCPtr, this, value);
  }

  public long getCamera_imgFormat() {
    return VRCORE_DEVICEJNI.DeviceInfo_camera_imgFormat_get(swigCPtr, this);
  }

  public void setCamera_width(long value) {
    VRCORE_DEVICEJNI.DeviceInfo_camera_width_set(swigCPtr, this, value);
  }

  public long getCamera_width() {
    return VRCORE_DEVICEJNI.DeviceInfo_camera_width_get(swigCPtr, this);
  }

  public void setCamera_height(long value) {
    VRCORE_DEVICEJNI.DeviceInfo_camera_height_set(swigCPtr, this, value);
  }

  public long getCamera_height() {
    return VRCORE_DEVICEJNI.DeviceInfo_camera_height_get(swigCPtr, this);
  }

  public void setCamera_intrinsic(SWIGTYPE_p_std__vectorT_vrcore__DeviceInfo__CameraIntrinsic_t value) {
    // Sends the vector wrapper's address, or 0 for null.
    VRCORE_DEVICEJNI.DeviceInfo_camera_intrinsic_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_vrcore__DeviceInfo__CameraIntrinsic_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_vrcore__DeviceInfo__CameraIntrinsic_t getCamera_intrinsic() {
    // The address is fetched first so a 0 result can become null instead of a wrapper around
    // nothing.
    long cPtr = VRCORE_DEVICEJNI.DeviceInfo_camera_intrinsic_get(swigCPtr, this);
    // Built with ownership false: deleting or finalizing the returned wrapper frees nothing, so
    // the vector's memory is never released from this side.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_vrcore__DeviceInfo__CameraIntrinsic_t(cPtr, false);
  }

  public void setRender_model_name(SWIGTYPE_p_std__string value) {
    VRCORE_DEVICEJNI.DeviceInfo_render_model_name_set(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(value));
  }

  public SWIGTYPE_p_std__string getRender_model_name() {
    // Like getName(), the render model name comes back as an owning wrapper.
    return new SWIGTYPE_p_std__string(VRCORE_DEVICEJNI.DeviceInfo_render_model_name_get(swigCPtr, this), true);
  }

  public void setSupported_button(int value) {
    VRCORE_DEVICEJNI.DeviceInfo_supported_button_set(swigCPtr, this, value);
  }

  public int getSupported_button() {
    return VRCORE_DEVICEJNI.DeviceInfo_supported_button_get(swigCPtr, this);
  }

  public void setSupported_touch(int value) {
    VRCORE_DEVICEJNI.DeviceInfo_supported_touch_set(swigCPtr, this, value);
  }

  public int getSupported_touch() {
    return VRCORE_DEVICEJNI.DeviceInfo_supported_touch_get(swigCPtr, this);
  }

  public void setSupported_analog(int value) {
    VRCORE_DEVICEJNI.DeviceInfo_supported_analog_set(swigCPtr, this, value);
  }

  public int getSupported_analog() {
    return VRCORE_DEVICEJNI.DeviceInfo_supported_analog_get(swigCPtr, this);
  }

  public void setAnalog_type(SWIGTYPE_p_std__mapT_int_int_t value) {
    // A null map is sent as address 0.
    VRCORE_DEVICEJNI.DeviceInfo_analog_type_set(swigCPtr, this, SWIGTYPE_p_std__mapT_int_int_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__mapT_int_int_t getAnalog_type() {
    // Unlike getCamera_intrinsic(), the map comes back as an owning wrapper with no null check, so
    // a zero address still yields a non-null wrapper.
    return new SWIGTYPE_p_std__mapT_int_int_t(VRCORE_DEVICEJNI.DeviceInfo_analog_type_get(swigCPtr, this), true);
  }

  public DeviceInfo() 
  {
    // Allocates a new native record and takes ownership, so this wrapper frees it on delete() or
    // finalization.
    this(VRCORE_DEVICEJNI.new_DeviceInfo(), true);
  }

/**
 * Static, so it keeps no link to any DeviceInfo; it wraps its own native intrinsic record under
 * the same ownership rules as the outer class.
 */
public static class CameraIntrinsic {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing intrinsic address; cMemoryOwn decides whether delete() frees it.
   */
  protected CameraIntrinsic(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, matching the outer class's getCPtr.
   */
  protected static long getCPtr(CameraIntrinsic obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned intrinsic record the caller never deleted; it does nothing after delete().
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and flag-clearing in the same order as DeviceInfo.delete(), so the native free
   * runs at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VRCORE_DEVICEJNI.delete_DeviceInfo_CameraIntrinsic(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFocal_length_x(float value) {
    // Each intrinsic field crosses as a float, and this is passed along to keep the wrapper alive
    // for the call.
    VRCORE_DEVICEJNI.DeviceInfo_CameraIntrinsic_focal_length_x_set(swigCPtr, this, value);
  }

  public float getFocal_length_x() {
    return VRCORE_DEVICEJNI.DeviceInfo_CameraIntrinsic_focal_length_x_get(swigCPtr, this);
  }

  public void setFocal_length_y(float value) {
    VRCORE_DEVICEJNI.DeviceInfo_CameraIntrinsic_focal_length_y_set(swigCPtr, this, value);
  }

  public float getFocal_length_y() {
    return VRCORE_DEVICEJNI.DeviceInfo_CameraIntrinsic_focal_length_y_get(swigCPtr, this);
  }

  public void setPrincipal_point_x(float value) {
    VRCORE_DEVICEJNI.DeviceInfo_CameraIntrinsic_principal_point_x_set(swigCPtr, this, value);
  }

  public float getPrincipal_point_x() {
    return VRCORE_DEVICEJNI.DeviceInfo_CameraIntrinsic_principal_point_x_get(swigCPtr, this);
  }

  public void setPrincipal_point_y(float value) {
    VRCORE_DEVICEJNI.DeviceInfo_CameraIntrinsic_principal_point_y_set(swigCPtr, this, value);
  }

  public float getPrincipal_point_y() {
    return VRCORE_DEVICEJNI.DeviceInfo_CameraIntrinsic_principal_point_y_get(swigCPtr, this);
  }

  public CameraIntrinsic() 
  {
    // Allocates and owns a fresh intrinsic record, separate from any vector held by a DeviceInfo.
    this(VRCORE_DEVICEJNI.new_DeviceInfo_CameraIntrinsic(), true);
  }

}

}
