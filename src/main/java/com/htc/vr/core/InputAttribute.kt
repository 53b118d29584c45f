/*
 * Describes one input by id, capability and axis type, converts to and from an Android Bundle, and
 * treats instances as equal when their ids match.
 */
package com.htc.vr.core

import android.os.Bundle

data class InputAttribute(
    val id: Int = 0,
    val capability: Int = 0,
    val axisType: Int = 0
) {
    fun toBundle(): Bundle {
        return BundleHelper.toBundle(this)
    }

    override fun equals(other: Any?): Boolean {
        return other is InputAttribute && id == other.id
    }

    // Must agree with equals, which compares only the id.
    override fun hashCode(): Int {
        return id
    }

    companion object {
        fun from(bundle: Bundle?): InputAttribute {
            return if (bundle != null) {
                // Each bundle key names a field that is set by reflection.
                InputAttribute::class.java.newInstance().apply {
                    bundle.keySet().forEach { key ->
                        val value = bundle.get(key)
                        // An unknown key makes getDeclaredField throw NoSuchFieldException; fields
                        // without a key keep their defaults.
                        val field = InputAttribute::class.java.getDeclaredField(key)
                        field.isAccessible = true
                        field.set(this, value)
                    }
                }
            } else {
                InputAttribute()
            }
        }
    }
}
