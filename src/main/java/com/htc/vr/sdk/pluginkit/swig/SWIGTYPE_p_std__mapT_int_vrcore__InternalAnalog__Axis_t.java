/*
 * Carries a native address of the type this class is named after, without owning it. The
 * constructor flag is unused, nothing here frees the memory, and getCPtr yields 0 for null.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class SWIGTYPE_p_std__mapT_int_vrcore__InternalAnalog__Axis_t {
	private transient long swigCPtr;

	protected SWIGTYPE_p_std__mapT_int_vrcore__InternalAnalog__Axis_t(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	protected SWIGTYPE_p_std__mapT_int_vrcore__InternalAnalog__Axis_t() {
		swigCPtr = 0;
	}

	protected static long getCPtr(SWIGTYPE_p_std__mapT_int_vrcore__InternalAnalog__Axis_t obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
