/*
 * Wraps a native ServerStatus object held as a raw pointer, and passes display and device-info
 * field access through VRCORE_DEVICEJNI calls. Instances made by the public constructor own the
 * native memory and free it in delete(). Wrappers returned by the getters are built with ownership
 * false, so they borrow memory and never free it.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class ServerStatus {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ServerStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ServerStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * The owner flag is cleared before the native delete and the pointer is then zeroed, so repeated
   * calls, including the one from finalize, free the native object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VRCORE_DEVICEJNI.delete_ServerStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDisplay(DisplayConfig value) {
    VRCORE_DEVICEJNI.ServerStatus_display_set(swigCPtr, this, DisplayConfig.getCPtr(value), value);
  }

  public DisplayConfig getDisplay() {
    long cPtr = VRCORE_DEVICEJNI.ServerStatus_display_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DisplayConfig(cPtr, false);
  }

  public void setDevice_info(SWIGTYPE_p_std__vectorT_vrcore__DeviceInfo_t value) {
    VRCORE_DEVICEJNI.ServerStatus_device_info_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_vrcore__DeviceInfo_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_vrcore__DeviceInfo_t getDevice_info() {
    long cPtr = VRCORE_DEVICEJNI.ServerStatus_device_info_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_vrcore__DeviceInfo_t(cPtr, false);
  }

  public ServerStatus() {
    this(VRCORE_DEVICEJNI.new_ServerStatus(), true);
  }

}
