/*
 * Carries display size, refresh rate and per-eye size, turned into a Bundle by BundleHelper and
 * rebuilt by reflection, writing each bundle key into the same-named field.
 */
package com.htc.vr.core

import android.os.Bundle

/**
 * VR Compositor info data
 */
data class VRCompositorInfo(val displayWidth: Int = 0,
                            val displayHeight: Int = 0,
                            val displayRefreshRate: Float = 0f,
                            val eyeWidth: Int = 0,
                            val eyeHeight: Int = 0
) {
    fun toBundle(): Bundle {
        return BundleHelper.toBundle(this)
    }
    companion object {
        /**
         * Builds an info by writing each bundle entry into the field of the same name
         */
        fun from(bundle: Bundle?): VRCompositorInfo {
            // A null bundle gives all-zero defaults; otherwise the all-defaults no-argument
            // constructor makes an instance that is filled in place.
            return if (bundle != null) VRCompositorInfo::class.java.newInstance().apply {
                bundle.keySet().forEach { key ->
                    val value = bundle.get(key)
                    // A key with no field of that name makes getDeclaredField throw
                    // NoSuchFieldException.
                    val field = VRCompositorInfo::class.java.getDeclaredField(key)
                    // Needed because val properties are backed by private final fields.
                    field.isAccessible = true
                    field.set(this, value)
                }
            }
            else VRCompositorInfo()
        }
    }
}
