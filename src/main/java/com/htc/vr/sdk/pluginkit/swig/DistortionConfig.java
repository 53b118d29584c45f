/*
 * Exposes a native record of two scale floats, four float coefficient vectors and two mesh strings
 * to Java through VRCORE_DEVICEJNI. It uses the same ownership scheme as the other wrappers, a
 * native address plus a flag that decides whether delete frees it. Floats are copied across by
 * value. Vectors and strings are set by passing only their native address and read back as new
 * wrappers that own the returned native object.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class DistortionConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DistortionConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DistortionConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed after it, so repeated or
   * concurrent calls free the record at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VRCORE_DEVICEJNI.delete_DistortionConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDistance_scale_x(float value) {
    VRCORE_DEVICEJNI.DistortionConfig_distance_scale_x_set(swigCPtr, this, value);
  }

  public float getDistance_scale_x() {
    return VRCORE_DEVICEJNI.DistortionConfig_distance_scale_x_get(swigCPtr, this);
  }

  public void setDistance_scale_y(float value) {
    VRCORE_DEVICEJNI.DistortionConfig_distance_scale_y_set(swigCPtr, this, value);
  }

  public float getDistance_scale_y() {
    return VRCORE_DEVICEJNI.DistortionConfig_distance_scale_y_get(swigCPtr, this);
  }

  /**
   * Only the vector's native address is sent and the Java wrapper is not; a null value becomes
   * address 0.
   */
  public void setPolynomial_coeffs_red(SWIGTYPE_p_std__vectorT_float_t value) {
    VRCORE_DEVICEJNI.DistortionConfig_polynomial_coeffs_red_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_float_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_float_t getPolynomial_coeffs_red() {
    // The result is wrapped with ownership true and without a null check, so the caller's wrapper
    // frees that native vector on delete or finalization, and even a 0 address yields a wrapper.
    return new SWIGTYPE_p_std__vectorT_float_t(VRCORE_DEVICEJNI.DistortionConfig_polynomial_coeffs_red_get(swigCPtr, this), true);
  }

  public void setPolynomial_coeffs_green(SWIGTYPE_p_std__vectorT_float_t value) {
    VRCORE_DEVICEJNI.DistortionConfig_polynomial_coeffs_green_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_float_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_float_t getPolynomial_coeffs_green() {
    return new SWIGTYPE_p_std__vectorT_float_t(VRCORE_DEVICEJNI.DistortionConfig_polynomial_coeffs_green_get(swigCPtr, this), true);
  }

  public void setPolynomial_coeffs_blue(SWIGTYPE_p_std__vectorT_float_t value) {
    VRCORE_DEVICEJNI.DistortionConfig_polynomial_coeffs_blue_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_float_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_float_t getPolynomial_coeffs_blue() {
    return new SWIGTYPE_p_std__vectorT_float_t(VRCORE_DEVICEJNI.DistortionConfig_polynomial_coeffs_blue_get(swigCPtr, this), true);
  }

  public void setLens_polynomial_coeffs(SWIGTYPE_p_std__vectorT_float_t value) {
    VRCORE_DEVICEJNI.DistortionConfig_lens_polynomial_coeffs_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_float_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_float_t getLens_polynomial_coeffs() {
    return new SWIGTYPE_p_std__vectorT_float_t(VRCORE_DEVICEJNI.DistortionConfig_lens_polynomial_coeffs_get(swigCPtr, this), true);
  }

  public void setLeft_eye_mesh(SWIGTYPE_p_std__string value) {
    VRCORE_DEVICEJNI.DistortionConfig_left_eye_mesh_set(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(value));
  }

  /**
   * Same owning pattern as the vector getters: every call builds a new wrapper responsible for
   * freeing the returned native string.
   */
  public SWIGTYPE_p_std__string getLeft_eye_mesh() {
    return new SWIGTYPE_p_std__string(VRCORE_DEVICEJNI.DistortionConfig_left_eye_mesh_get(swigCPtr, this), true);
  }

  public void setRight_eye_mesh(SWIGTYPE_p_std__string value) {
    VRCORE_DEVICEJNI.DistortionConfig_right_eye_mesh_set(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(value));
  }

  public SWIGTYPE_p_std__string getRight_eye_mesh() {
    return new SWIGTYPE_p_std__string(VRCORE_DEVICEJNI.DistortionConfig_right_eye_mesh_get(swigCPtr, this), true);
  }

  /**
   * Allocates a new native record and takes ownership of it.
   */
  public DistortionConfig() {
    this(VRCORE_DEVICEJNI.new_DistortionConfig(), true);
  }

}
