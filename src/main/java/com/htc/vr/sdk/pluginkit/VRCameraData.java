/*
 * Holds the camera stream description (single- or dual-eye type, pixel format, frame size and
 * per-eye intrinsics) that VRCameraDevice reads to answer client queries.
 */
package com.htc.vr.sdk.pluginkit;

import android.graphics.PointF;

public class VRCameraData {

    public static final int ImageType_SingleEye = 1;

    public static final int ImageType_DualEye = 2;

    public static final int ImageFormat_YUV_420 = 1; // i.e. ImageFormat.YUV_420_888

    public static class CameraIntrinsic {
        public PointF focalLength;

        public PointF principalPoint;
    }

    public int imageType;

    public int imageFormat;

    // One entry per eye, at most 2
    public CameraIntrinsic[] intrinsics;

    public int imageWidth;

    public int imageHeight;
}
