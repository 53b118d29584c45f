/*
 * Wraps one native display configuration record so Java code can read and write its fields through
 * VRCORE_DEVICEJNI. Each instance holds a native address and a flag saying whether this wrapper
 * must free it. The public constructor allocates a new record and owns it, while the protected one
 * adopts an existing address. Every accessor passes the stored address to a matching native getter
 * or setter. Nested records and float pointers come back as non-owning wrappers, string fields as
 * new owning ones, and delete releases the record once before zeroing the address.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class DisplayConfig {
  /**
   * Native address of the wrapped record; it becomes 0 once delete has run, and later accessor
   * calls then pass 0 to native code.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native record; it is cleared before the free so
   * that no later call can free it a second time.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing address; the getters below pass false here, so delete on those wrappers
   * never frees memory owned elsewhere.
   */
  protected DisplayConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets the other wrappers in this package unwrap a DisplayConfig into its address, turning a
   * null reference into 0 instead of throwing.
   */
  protected static long getCPtr(DisplayConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If the collector finalizes an owning wrapper that was never deleted, its native record is
   * freed here; after an explicit delete this does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so concurrent calls cannot both see ownership set. The first call frees only if
   * owned, and every call zeroes the address, so repeat calls skip both steps.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VRCORE_DEVICEJNI.delete_DisplayConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passing the Java objects along with their addresses keeps this and value reachable during the
   * native call, so a finalizer cannot free either midway; a null value is sent as address 0.
   */
  public void setRender(RenderConfig value) {
    VRCORE_DEVICEJNI.DisplayConfig_render_set(swigCPtr, this, RenderConfig.getCPtr(value), value);
  }

  public RenderConfig getRender() {
    // Address 0 maps to null; otherwise the wrapper is built without ownership, so deleting it
    // frees nothing, and it is only usable while the native memory it points to exists.
    long cPtr = VRCORE_DEVICEJNI.DisplayConfig_render_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RenderConfig(cPtr, false);
  }

  public void setDistortion(DistortionConfig value) {
    VRCORE_DEVICEJNI.DisplayConfig_distortion_set(swigCPtr, this, DistortionConfig.getCPtr(value), value);
  }

  public DistortionConfig getDistortion() {
    long cPtr = VRCORE_DEVICEJNI.DisplayConfig_distortion_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DistortionConfig(cPtr, false);
  }

  public void setHorizontal_fov_degrees(double value) {
    VRCORE_DEVICEJNI.DisplayConfig_horizontal_fov_degrees_set(swigCPtr, this, value);
  }

  public double getHorizontal_fov_degrees() {
    return VRCORE_DEVICEJNI.DisplayConfig_horizontal_fov_degrees_get(swigCPtr, this);
  }

  public void setVertical_fov_degrees(double value) {
    VRCORE_DEVICEJNI.DisplayConfig_vertical_fov_degrees_set(swigCPtr, this, value);
  }

  public double getVertical_fov_degrees() {
    return VRCORE_DEVICEJNI.DisplayConfig_vertical_fov_degrees_get(swigCPtr, this);
  }

  public void setOverlap_percent(double value) {
    VRCORE_DEVICEJNI.DisplayConfig_overlap_percent_set(swigCPtr, this, value);
  }

  public double getOverlap_percent() {
    return VRCORE_DEVICEJNI.DisplayConfig_overlap_percent_get(swigCPtr, this);
  }

  public void setIpd(float value) {
    VRCORE_DEVICEJNI.DisplayConfig_ipd_set(swigCPtr, this, value);
  }

  public float getIpd() {
    return VRCORE_DEVICEJNI.DisplayConfig_ipd_get(swigCPtr, this);
  }

  public void setEye_count(int value) {
    VRCORE_DEVICEJNI.DisplayConfig_eye_count_set(swigCPtr, this, value);
  }

  public int getEye_count() {
    return VRCORE_DEVICEJNI.DisplayConfig_eye_count_get(swigCPtr, this);
  }

  /**
   * Only the address of the float buffer crosses, not the Java wrapper; a null value becomes
   * address 0.
   */
  public void setEye_center_left(SWIGTYPE_p_float value) {
    VRCORE_DEVICEJNI.DisplayConfig_eye_center_left_set(swigCPtr, this, SWIGTYPE_p_float.getCPtr(value));
  }

  public SWIGTYPE_p_float getEye_center_left() {
    long cPtr = VRCORE_DEVICEJNI.DisplayConfig_eye_center_left_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }

  public void setEye_center_right(SWIGTYPE_p_float value) {
    VRCORE_DEVICEJNI.DisplayConfig_eye_center_right_set(swigCPtr, this, SWIGTYPE_p_float.getCPtr(value));
  }

  public SWIGTYPE_p_float getEye_center_right() {
    long cPtr = VRCORE_DEVICEJNI.DisplayConfig_eye_center_right_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }

  public void setVsync_time_offset(float value) {
    VRCORE_DEVICEJNI.DisplayConfig_vsync_time_offset_set(swigCPtr, this, value);
  }

  public float getVsync_time_offset() {
    return VRCORE_DEVICEJNI.DisplayConfig_vsync_time_offset_get(swigCPtr, this);
  }

  public void setHas_external(boolean value) {
    VRCORE_DEVICEJNI.DisplayConfig_has_external_set(swigCPtr, this, value);
  }

  public boolean getHas_external() {
    return VRCORE_DEVICEJNI.DisplayConfig_has_external_get(swigCPtr, this);
  }

  public void setDistance_eye_lens(float value) {
    VRCORE_DEVICEJNI.DisplayConfig_distance_eye_lens_set(swigCPtr, this, value);
  }

  public float getDistance_eye_lens() {
    return VRCORE_DEVICEJNI.DisplayConfig_distance_eye_lens_get(swigCPtr, this);
  }

  public void setDistance_lens_screen(float value) {
    VRCORE_DEVICEJNI.DisplayConfig_distance_lens_screen_set(swigCPtr, this, value);
  }

  public float getDistance_lens_screen() {
    return VRCORE_DEVICEJNI.DisplayConfig_distance_lens_screen_get(swigCPtr, this);
  }

  public void setLens_focal_length(float value) {
    VRCORE_DEVICEJNI.DisplayConfig_lens_focal_length_set(swigCPtr, this, value);
  }

  public float getLens_focal_length() {
    return VRCORE_DEVICEJNI.DisplayConfig_lens_focal_length_get(swigCPtr, this);
  }

  public void setSensor_to_head_6dof(SWIGTYPE_p_float value) {
    VRCORE_DEVICEJNI.DisplayConfig_sensor_to_head_6dof_set(swigCPtr, this, SWIGTYPE_p_float.getCPtr(value));
  }

  public SWIGTYPE_p_float getSensor_to_head_6dof() {
    long cPtr = VRCORE_DEVICEJNI.DisplayConfig_sensor_to_head_6dof_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }

  public void setPrimary(ScreenConfig value) {
    VRCORE_DEVICEJNI.DisplayConfig_primary_set(swigCPtr, this, ScreenConfig.getCPtr(value), value);
  }

  public ScreenConfig getPrimary() {
    long cPtr = VRCORE_DEVICEJNI.DisplayConfig_primary_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ScreenConfig(cPtr, false);
  }

  public void setExternal(ScreenConfig value) {
    VRCORE_DEVICEJNI.DisplayConfig_external_set(swigCPtr, this, ScreenConfig.getCPtr(value), value);
  }

  public ScreenConfig getExternal() {
    long cPtr = VRCORE_DEVICEJNI.DisplayConfig_external_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ScreenConfig(cPtr, false);
  }

  public void setSensor_to_head_3dof(SWIGTYPE_p_float value) {
    VRCORE_DEVICEJNI.DisplayConfig_sensor_to_head_3dof_set(swigCPtr, this, SWIGTYPE_p_float.getCPtr(value));
  }

  public SWIGTYPE_p_float getSensor_to_head_3dof() {
    long cPtr = VRCORE_DEVICEJNI.DisplayConfig_sensor_to_head_3dof_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }

  public void setScanline_type(int value) {
    VRCORE_DEVICEJNI.DisplayConfig_scanline_type_set(swigCPtr, this, value);
  }

  public int getScanline_type() {
    return VRCORE_DEVICEJNI.DisplayConfig_scanline_type_get(swigCPtr, this);
  }

  public void setScreen_orientation(int value) {
    VRCORE_DEVICEJNI.DisplayConfig_screen_orientation_set(swigCPtr, this, value);
  }

  public int getScreen_orientation() {
    return VRCORE_DEVICEJNI.DisplayConfig_screen_orientation_get(swigCPtr, this);
  }

  public void setGap_between_panels(float value) {
    VRCORE_DEVICEJNI.DisplayConfig_gap_between_panels_set(swigCPtr, this, value);
  }

  public float getGap_between_panels() {
    return VRCORE_DEVICEJNI.DisplayConfig_gap_between_panels_get(swigCPtr, this);
  }

  public void setExtras(SWIGTYPE_p_std__string value) {
    VRCORE_DEVICEJNI.DisplayConfig_extras_set(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(value));
  }

  public SWIGTYPE_p_std__string getExtras() {
    // Unlike the struct getters, this wraps the result with ownership true and no null check, so
    // each call yields a new wrapper that frees the string it points to on delete or finalization.
    return new SWIGTYPE_p_std__string(VRCORE_DEVICEJNI.DisplayConfig_extras_get(swigCPtr, this), true);
  }

  public void setStencil_mesh(SWIGTYPE_p_std__string value) {
    VRCORE_DEVICEJNI.DisplayConfig_stencil_mesh_set(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(value));
  }

  public SWIGTYPE_p_std__string getStencil_mesh() {
    return new SWIGTYPE_p_std__string(VRCORE_DEVICEJNI.DisplayConfig_stencil_mesh_get(swigCPtr, this), true);
  }

  /**
   * Allocates a fresh native record and owns it, so this wrapper's delete or finalizer is what
   * frees it.
   */
  public DisplayConfig() {
    this(VRCORE_DEVICEJNI.new_DisplayConfig(), true);
  }

}
