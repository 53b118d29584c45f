package com.htc.vr.core

import android.os.Bundle
import android.os.IBinder

/**
 * Configuration that the VR server attaches to a device service
 */
data class VRDeviceConfiguration(
        /**
         * the server's camera manager (IVRCameraManager)
         */
        val cameraManager: IBinder? = null) {
    companion object {
        /**
         * Builds a configuration by writing each bundle entry into the field of the same name
         */
        fun from(bundle: Bundle?): VRDeviceConfiguration {
            return if (bundle != null) VRDeviceConfiguration::class.java.newInstance().apply {
                bundle.keySet().forEach { key ->
                    val field = VRDeviceConfiguration::class.java.getDeclaredField(key)
                    field.isAccessible = true
                    field.set(this, bundle.get(key))
                }
            }
            else VRDeviceConfiguration()
        }
    }
}
