/*
 * Wraps a native record with two long fields, read and written through VRCORE_DEVICEJNI by the
 * stored address; the public constructor allocates and owns the record, and delete frees it once.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class InternalButton {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected InternalButton(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InternalButton obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned, but zeroes the address in every case, so a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VRCORE_DEVICEJNI.delete_InternalButton(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The long is forwarded unchanged together with the address, which is 0 after delete.
   */
  public void setButton_pressed(long value) {
    VRCORE_DEVICEJNI.InternalButton_button_pressed_set(swigCPtr, this, value);
  }

  public long getButton_pressed() {
    return VRCORE_DEVICEJNI.InternalButton_button_pressed_get(swigCPtr, this);
  }

  public void setButton_touched(long value) {
    VRCORE_DEVICEJNI.InternalButton_button_touched_set(swigCPtr, this, value);
  }

  public long getButton_touched() {
    return VRCORE_DEVICEJNI.InternalButton_button_touched_get(swigCPtr, this);
  }

  public InternalButton() {
    this(VRCORE_DEVICEJNI.new_InternalButton(), true);
  }

}
