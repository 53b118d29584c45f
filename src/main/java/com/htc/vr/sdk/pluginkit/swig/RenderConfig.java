/*
 * Wraps a native render configuration behind a long handle. Every getter and setter is a static
 * native call on VRCORE_DEVICEJNI that receives the handle and this object, so the Java object
 * holds no copies of the settings. The public constructor allocates and owns the native record,
 * while the protected one adopts an existing address. Delete and finalize free the record only
 * when it is owned. Values pass through unchanged with no range checks on the Java side: a
 * negative num_buffers or a zero oversample factor, for example, reaches native code as is.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class RenderConfig {
	/**
	 * Whether delete must free the native record. It is cleared before the native free, so the
	 * record is released at most once.
	 */
	protected transient boolean swigCMemOwn;
	/**
	 * Native address of the configuration. It is 0 after delete, and the accessors still pass it
	 * to native code without a check.
	 */
	private transient long swigCPtr;

	/**
	 * Adopts an address without allocating. Only a true cMemoryOwn lets delete free it.
	 */
	protected RenderConfig(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Gives 0 for a null wrapper, so callers can hand a missing configuration to native code.
	 */
	protected static long getCPtr(RenderConfig obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Lets the garbage collector release an owned record that was never explicitly deleted.
	 */
	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Repeat calls do nothing once the handle is 0. A non-owning wrapper only forgets its address
	 * and frees nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				VRCORE_DEVICEJNI.delete_RenderConfig(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * The boolean, int and float accessors below all take one form: each forwards the value to the
	 * matching native field and reads it back the same way.
	 */
	public void setDirect_mode_enable(boolean value) {
		VRCORE_DEVICEJNI.RenderConfig_direct_mode_enable_set(swigCPtr, this, value);
	}

	public boolean getDirect_mode_enable() {
		return VRCORE_DEVICEJNI.RenderConfig_direct_mode_enable_get(swigCPtr, this);
	}

	public void setDirect_display_index(int value) {
		VRCORE_DEVICEJNI.RenderConfig_direct_display_index_set(swigCPtr, this, value);
	}

	public int getDirect_display_index() {
		return VRCORE_DEVICEJNI.RenderConfig_direct_display_index_get(swigCPtr, this);
	}

	public void setDirect_high_priority_enable(boolean value) {
		VRCORE_DEVICEJNI.RenderConfig_direct_high_priority_enable_set(swigCPtr, this, value);
	}

	public boolean getDirect_high_priority_enable() {
		return VRCORE_DEVICEJNI.RenderConfig_direct_high_priority_enable_get(swigCPtr, this);
	}

	public void setNum_buffers(int value) {
		VRCORE_DEVICEJNI.RenderConfig_num_buffers_set(swigCPtr, this, value);
	}

	public int getNum_buffers() {
		return VRCORE_DEVICEJNI.RenderConfig_num_buffers_get(swigCPtr, this);
	}

	public void setVertical_sync_enable(boolean value) {
		VRCORE_DEVICEJNI.RenderConfig_vertical_sync_enable_set(swigCPtr, this, value);
	}

	public boolean getVertical_sync_enable() {
		return VRCORE_DEVICEJNI.RenderConfig_vertical_sync_enable_get(swigCPtr, this);
	}

	public void setVertical_sync_block_rendering_enable(boolean value) {
		VRCORE_DEVICEJNI.RenderConfig_vertical_sync_block_rendering_enable_set(swigCPtr, this, value);
	}

	public boolean getVertical_sync_block_rendering_enable() {
		return VRCORE_DEVICEJNI.RenderConfig_vertical_sync_block_rendering_enable_get(swigCPtr, this);
	}

	public void setRender_oversample_factor(float value) {
		VRCORE_DEVICEJNI.RenderConfig_render_oversample_factor_set(swigCPtr, this, value);
	}

	public float getRender_oversample_factor() {
		return VRCORE_DEVICEJNI.RenderConfig_render_oversample_factor_get(swigCPtr, this);
	}

	public void setRender_overfill_factor(float value) {
		VRCORE_DEVICEJNI.RenderConfig_render_overfill_factor_set(swigCPtr, this, value);
	}

	public float getRender_overfill_factor() {
		return VRCORE_DEVICEJNI.RenderConfig_render_overfill_factor_get(swigCPtr, this);
	}

	public void setDisplay_bits_per_color(int value) {
		VRCORE_DEVICEJNI.RenderConfig_display_bits_per_color_set(swigCPtr, this, value);
	}

	public int getDisplay_bits_per_color() {
		return VRCORE_DEVICEJNI.RenderConfig_display_bits_per_color_get(swigCPtr, this);
	}

	public void setTimewarp_enable(boolean value) {
		VRCORE_DEVICEJNI.RenderConfig_timewarp_enable_set(swigCPtr, this, value);
	}

	public boolean getTimewarp_enable() {
		return VRCORE_DEVICEJNI.RenderConfig_timewarp_enable_get(swigCPtr, this);
	}

	public void setTimewarp_asynchronous(boolean value) {
		VRCORE_DEVICEJNI.RenderConfig_timewarp_asynchronous_set(swigCPtr, this, value);
	}

	public boolean getTimewarp_asynchronous() {
		return VRCORE_DEVICEJNI.RenderConfig_timewarp_asynchronous_get(swigCPtr, this);
	}

	public void setTimewarp_max_ms_before_vsync(int value) {
		VRCORE_DEVICEJNI.RenderConfig_timewarp_max_ms_before_vsync_set(swigCPtr, this, value);
	}

	public int getTimewarp_max_ms_before_vsync() {
		return VRCORE_DEVICEJNI.RenderConfig_timewarp_max_ms_before_vsync_get(swigCPtr, this);
	}

	public void setTex_size_factor(float value) {
		VRCORE_DEVICEJNI.RenderConfig_tex_size_factor_set(swigCPtr, this, value);
	}

	public float getTex_size_factor() {
		return VRCORE_DEVICEJNI.RenderConfig_tex_size_factor_get(swigCPtr, this);
	}

	public void setPose_predict_ms(int value) {
		VRCORE_DEVICEJNI.RenderConfig_pose_predict_ms_set(swigCPtr, this, value);
	}

	public int getPose_predict_ms() {
		return VRCORE_DEVICEJNI.RenderConfig_pose_predict_ms_get(swigCPtr, this);
	}

	public void setAtw_predict_ms(int value) {
		VRCORE_DEVICEJNI.RenderConfig_atw_predict_ms_set(swigCPtr, this, value);
	}

	public int getAtw_predict_ms() {
		return VRCORE_DEVICEJNI.RenderConfig_atw_predict_ms_get(swigCPtr, this);
	}

	public void setDisplay_skew_factor(float value) {
		VRCORE_DEVICEJNI.RenderConfig_display_skew_factor_set(swigCPtr, this, value);
	}

	public float getDisplay_skew_factor() {
		return VRCORE_DEVICEJNI.RenderConfig_display_skew_factor_get(swigCPtr, this);
	}

	public void setDisplay_squash_factor(float value) {
		VRCORE_DEVICEJNI.RenderConfig_display_squash_factor_set(swigCPtr, this, value);
	}

	public float getDisplay_squash_factor() {
		return VRCORE_DEVICEJNI.RenderConfig_display_squash_factor_get(swigCPtr, this);
	}

	/**
	 * Passes only the raw address of value, and no ownership moves either way. A null value is
	 * sent as 0.
	 */
	public void setBoundary_blur_radius(SWIGTYPE_p_float value) {
		VRCORE_DEVICEJNI.RenderConfig_boundary_blur_radius_set(swigCPtr, this, SWIGTYPE_p_float.getCPtr(value));
	}

	/**
	 * Wraps the returned address in a new SWIGTYPE_p_float that never frees it, or returns null
	 * when the address is 0. A fresh wrapper comes back on each call.
	 */
	public SWIGTYPE_p_float getBoundary_blur_radius() {
		long cPtr = VRCORE_DEVICEJNI.RenderConfig_boundary_blur_radius_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
	}

	/**
	 * Allocates a new native configuration and owns it.
	 */
	public RenderConfig() {
		this(VRCORE_DEVICEJNI.new_RenderConfig(), true);
	}
}
