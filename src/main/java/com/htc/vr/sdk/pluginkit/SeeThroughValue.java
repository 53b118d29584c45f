package com.htc.vr.sdk.pluginkit;

import android.graphics.PointF;

/** See-Through value
 * Including see-through camera information.
 * There are Type, Format, and the parameters of see-through camera.
 * The parameters includes focal length, principal distance of see-through camera,
 * and the width and height of see-through image.
 *
 *
 */
public class SeeThroughValue {

    public static class ImageType {
        public final static int SingleEye = 1;
        public final static int DualEye = 2;
    }

    public static class ImageFormat {
        public final static int YUV_420 = 1;
        public final static int Grayscale = 2;
    }

    /**
     * Camera intrinsic parameters
      */
    public static class CameraIntrinsic {
        public PointF focalLength;
        /** the distance from the center pixel of the image to the projected image
         * of the camera center.
         */
        public PointF principalPoint;
    }

    /**
     * Set once in the constructor and visible only inside the package.
     */
    final int imgType;
    final int imgFormat;
    // we assume the image size will not be changed
    final int width;
    final int height;

    public final CameraIntrinsic[] intrinsic;

    public SeeThroughValue(int imgType, int imgFormat,int width, int height) {
        this.imgType = imgType;
        this.imgFormat = imgFormat;
        this.width = width;
        this.height = height;

        // intrinsic holds one slot for SingleEye and two for DualEye. Any other type leaves it
        // null. The slots start null, so callers must fill them before reading.
        switch (imgType) {
            case ImageType.SingleEye:
                this.intrinsic = new CameraIntrinsic[1];
                break;
            case ImageType.DualEye:
                this.intrinsic = new CameraIntrinsic[2];
                break;
            default:
                this.intrinsic = null;
        }
    }
}
