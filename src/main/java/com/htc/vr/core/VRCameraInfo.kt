package com.htc.vr.core

import android.os.Bundle

/**
 * Every field defaults to 0, so a default instance stands for no camera information.
 */
data class VRCameraInfo(
        /** the type of the image buffer */
        val imgType: Int = 0,
        /** the format of the image */
        val imgFormat: Int = 0,
        /** the width of the image */
        val imgWidth: Int = 0,
        /** the height of the image */
        val imgHeight: Int = 0,
        /** the size of the image */
        val imgSize: Int = 0) {

    companion object {
        /**
         * unmarshalling function
         */
        fun from(bundle: Bundle?): VRCameraInfo =
                if(bundle == null) {
                    VRCameraInfo()
                } else {
                    // read every field from the bundle entry of the same name
                    VRCameraInfo(
                            imgType = bundle.getInt("imgType", 0),
                            imgFormat = bundle.getInt("imgFormat", 0),
                            imgWidth = bundle.getInt("imgWidth", 0),
                            imgHeight = bundle.getInt("imgHeight", 0),
                            imgSize = bundle.getInt("imgSize", 0))
                }
    }

    fun toBundle(): Bundle = BundleHelper.toBundle(this)
}
