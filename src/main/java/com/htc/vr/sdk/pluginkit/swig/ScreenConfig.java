/*
 * Wraps a native screen description behind a long handle. Width and height are ints, while the
 * physical size, refresh rate and vsync time offset are floats, each read or written straight
 * through VRCORE_DEVICEJNI. The public constructor allocates and owns the record. Delete frees it
 * at most once and zeroes the handle, and finalize calls delete for records never released by
 * hand.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class ScreenConfig {
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;

	/**
	 * Adopts an address without allocating. Only a true cMemoryOwn lets delete free it.
	 */
	protected ScreenConfig(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ScreenConfig obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Clears ownership before the native free and the handle after it. Repeat calls, and a
	 * finalize after an explicit delete, therefore do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				VRCORE_DEVICEJNI.delete_ScreenConfig(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setWidth(int value) {
		VRCORE_DEVICEJNI.ScreenConfig_width_set(swigCPtr, this, value);
	}

	public int getWidth() {
		return VRCORE_DEVICEJNI.ScreenConfig_width_get(swigCPtr, this);
	}

	public void setHeight(int value) {
		VRCORE_DEVICEJNI.ScreenConfig_height_set(swigCPtr, this, value);
	}

	public int getHeight() {
		return VRCORE_DEVICEJNI.ScreenConfig_height_get(swigCPtr, this);
	}

	public void setPhysical_width(float value) {
		VRCORE_DEVICEJNI.ScreenConfig_physical_width_set(swigCPtr, this, value);
	}

	public float getPhysical_width() {
		return VRCORE_DEVICEJNI.ScreenConfig_physical_width_get(swigCPtr, this);
	}

	public void setPhysical_height(float value) {
		VRCORE_DEVICEJNI.ScreenConfig_physical_height_set(swigCPtr, this, value);
	}

	public float getPhysical_height() {
		return VRCORE_DEVICEJNI.ScreenConfig_physical_height_get(swigCPtr, this);
	}

	public void setRefresh_rate(float value) {
		VRCORE_DEVICEJNI.ScreenConfig_refresh_rate_set(swigCPtr, this, value);
	}

	public float getRefresh_rate() {
		return VRCORE_DEVICEJNI.ScreenConfig_refresh_rate_get(swigCPtr, this);
	}

	public void setVsync_time_offset(float value) {
		VRCORE_DEVICEJNI.ScreenConfig_vsync_time_offset_set(swigCPtr, this, value);
	}

	public float getVsync_time_offset() {
		return VRCORE_DEVICEJNI.ScreenConfig_vsync_time_offset_get(swigCPtr, this);
	}

	public ScreenConfig() {
		this(VRCORE_DEVICEJNI.new_ScreenConfig(), true);
	}
}
