/*
 * Wraps a native device extension object reached through VRCORE_DEVICEJNI. The public constructor
 * allocates that object and takes ownership of it. Start and Stop forward to it, and GetHmdPose
 * fills a caller's InternalPose. delete(), called directly or from finalize(), frees owned memory
 * once.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class DeviceExtension {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DeviceExtension(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DeviceExtension obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VRCORE_DEVICEJNI.delete_DeviceExtension(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DeviceExtension() 
  {
    this(VRCORE_DEVICEJNI.new_DeviceExtension(), true);
  }

  public void Start() {
    VRCORE_DEVICEJNI.DeviceExtension_Start(swigCPtr, this);
  }

  public void Stop() {
    VRCORE_DEVICEJNI.DeviceExtension_Stop(swigCPtr, this);
  }

  /**
   * Passes the pose's native address so the native call can write into it; a null pose is sent as
   * address 0.
   */
  public boolean GetHmdPose(InternalPose out_hmdPose) {
    return VRCORE_DEVICEJNI.DeviceExtension_GetHmdPose(swigCPtr, this, InternalPose.getCPtr(out_hmdPose), out_hmdPose);
  }

}
