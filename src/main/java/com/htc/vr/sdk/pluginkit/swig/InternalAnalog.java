/*
 * Wraps a native record whose only field is a map from int keys to the nested Axis type, where
 * each Axis holds an x and a y float. Both classes follow one scheme: a native address plus an
 * ownership flag, with delete freeing the native object only when owned. Accessors forward the
 * address to VRCORE_DEVICEJNI.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class InternalAnalog {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected InternalAnalog(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InternalAnalog obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VRCORE_DEVICEJNI.delete_InternalAnalog(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Only the map's native address is sent; a null map becomes 0.
   */
  public void setAxes(SWIGTYPE_p_std__mapT_int_vrcore__InternalAnalog__Axis_t value) {
    VRCORE_DEVICEJNI.InternalAnalog_axes_set(swigCPtr, this, SWIGTYPE_p_std__mapT_int_vrcore__InternalAnalog__Axis_t.getCPtr(value));
  }

  /**
   * Returns null for address 0, otherwise a non-owning view of the native map, so deleting the
   * view frees nothing.
   */
  public SWIGTYPE_p_std__mapT_int_vrcore__InternalAnalog__Axis_t getAxes() {
    long cPtr = VRCORE_DEVICEJNI.InternalAnalog_axes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_int_vrcore__InternalAnalog__Axis_t(cPtr, false);
  }

  public InternalAnalog() {
    this(VRCORE_DEVICEJNI.new_InternalAnalog(), true);
  }

  /**
   * A static nested class, so an Axis wrapper needs no enclosing InternalAnalog and uses its own
   * native allocator and deleter.
   */
  public static class Axis {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Axis(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Axis obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Same once-only release as the outer class, but through the Axis-specific native deleter.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          VRCORE_DEVICEJNI.delete_InternalAnalog_Axis(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setX(float value) {
      VRCORE_DEVICEJNI.InternalAnalog_Axis_x_set(swigCPtr, this, value);
    }

    public float getX() {
      return VRCORE_DEVICEJNI.InternalAnalog_Axis_x_get(swigCPtr, this);
    }

    public void setY(float value) {
      VRCORE_DEVICEJNI.InternalAnalog_Axis_y_set(swigCPtr, this, value);
    }

    public float getY() {
      return VRCORE_DEVICEJNI.InternalAnalog_Axis_y_get(swigCPtr, this);
    }

    public Axis() {
      this(VRCORE_DEVICEJNI.new_InternalAnalog_Axis(), true);
    }

  }

}
