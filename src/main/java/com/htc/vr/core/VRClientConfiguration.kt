package com.htc.vr.core

import android.os.Bundle

data class VRClientConfiguration(
        /**
         * whether to receive buffer from remote compositor service
         */
        val useRemoteCompositor: Boolean = false,
        /**
         * whether to receive buffer from remote camera service
         */
        val useRemoteCamera: Boolean = true) {
    fun toBundle(): Bundle {
        return BundleHelper.toBundle(this)
    }
    companion object {
        /**
         * Builds a configuration by writing each bundle entry into the field of the same name
         */
        @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchFieldException::class)
        fun from(bundle: Bundle?): VRClientConfiguration {
            // Starts from the no-argument constructor's defaults, so keys absent from the bundle
            // keep them. A null bundle gives plain defaults.
            return if (bundle != null) VRClientConfiguration::class.java.newInstance().apply {
                bundle.keySet().forEach { key ->
                    val value = bundle.get(key)
                    // A key with no matching field throws NoSuchFieldException, and a value of the
                    // wrong type makes set throw.
                    val field = VRClientConfiguration::class.java.getDeclaredField(key)
                    // The properties are private final fields, so they can't be written without
                    // this.
                    field.isAccessible = true
                    field.set(this, value)
                }
            }
            else VRClientConfiguration()
        }
    }
}
