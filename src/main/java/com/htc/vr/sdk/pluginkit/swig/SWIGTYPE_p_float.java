/*
 * Holds a native float address without owning it. The flag argument is ignored, and getCPtr maps
 * null to 0.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class SWIGTYPE_p_float {
	private transient long swigCPtr;

	protected SWIGTYPE_p_float(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	protected SWIGTYPE_p_float() {
		swigCPtr = 0;
	}

	protected static long getCPtr(SWIGTYPE_p_float obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
