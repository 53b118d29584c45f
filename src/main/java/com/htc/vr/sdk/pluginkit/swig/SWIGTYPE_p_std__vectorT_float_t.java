/*
 * Opaque, non-owning holder for a native vector address. The flag argument is ignored, and getCPtr
 * gives 0 for null.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class SWIGTYPE_p_std__vectorT_float_t {
	private transient long swigCPtr;

	protected SWIGTYPE_p_std__vectorT_float_t(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	protected SWIGTYPE_p_std__vectorT_float_t() {
		swigCPtr = 0;
	}

	protected static long getCPtr(SWIGTYPE_p_std__vectorT_float_t obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
