/*
 * Implements the IVRCamera binder interface, answering client camera queries from one VRCameraData
 * given at construction and forwarding start and stop of image delivery to a plugin's
 * VRCameraInterface. Format info and intrinsics arrays are built anew on each call. Registering a
 * surface calls onStartCamera with it, and unregistering calls onStopCamera. The IBinder token
 * parameters are not read.
 */
package com.htc.vr.sdk.pluginkit;

import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Surface;

import com.htc.vr.core.IVRCamera;
import com.htc.vr.core.VRCameraInfo;
import com.htc.vr.core.nano.VRCORE;

public class VRCameraDevice extends IVRCamera.Stub {

    public static final String TAG = "VRCameraDevice";

    private final VRCameraInterface vrCameraInterface;

    private final VRCameraData vrCameraData;

    public VRCameraDevice(VRCameraInterface vrCameraInterface, VRCameraData vrCameraData) {
        this.vrCameraInterface = vrCameraInterface;
        this.vrCameraData = vrCameraData;
    }

    /**
     * Only the YUV 4:2:0 format is answered; any other format logs a warning and returns null, as
     * does a null data object.
     */
    @Override
    public Bundle getVRCameraInfo(IBinder token) {
        Logger.Log(VRCORE.Logger_BC, "[BC] IVRCamera getVRCameraInfo");
        if (vrCameraData != null) {
            switch (vrCameraData.imageFormat) {
            case VRCameraData.ImageFormat_YUV_420:
                // YCbCr format
                int cameraFormat = ImageFormat.YUV_420_888;
                // Buffer size of one YUV 4:2:0 frame
                int frameSize = vrCameraData.imageWidth * vrCameraData.imageHeight * 3 / 2;

                VRCameraInfo vrCameraInfo = new VRCameraInfo(vrCameraData.imageType, cameraFormat,
                        vrCameraData.imageWidth,
                        vrCameraData.imageHeight,
                        frameSize);
                return vrCameraInfo.toBundle();
            default:
                Log.w(TAG, "unsupport camera image format : " + vrCameraData.imageFormat);
                break;
            }
        }
        return null;
    }

    @Override
    public void registerImageUpdateSurface(IBinder token, Surface sur) {
        Logger.Log(VRCORE.Logger_BC, "[BC] IVRCamera registerImageUpdateSurface");
        vrCameraInterface.onStartCamera(sur);
    }

    @Override
    public void unregisterImageUpdateSurface(IBinder token) {
        Logger.Log(VRCORE.Logger_BC, "[BC] IVRCamera unregisterImageUpdateSurface");
        vrCameraInterface.onStopCamera();
    }

    /**
     * Returns five floats for the first entry only: focal x, focal y, principal x, principal y and
     * a zero placeholder. More than two entries throws UnsupportedOperationException, and null
     * intrinsics return null.
     */
    @Override
    public float[] getCameraIntrinsic(IBinder token) {
        Log.i(TAG, "getCameraIntrinsic ");
        Logger.Log(VRCORE.Logger_BC, "[BC] IVRCamera getCameraIntrinsic");
        VRCameraData.CameraIntrinsic[] intrinsics = (vrCameraData != null ? vrCameraData.intrinsics : null);
        if (intrinsics != null) {
            Log.i(TAG, "intrinsics size is : " + intrinsics.length);
            if (intrinsics.length > 2) {
                throw new UnsupportedOperationException("CameraIntrinsic size is limited in 2");
            }
            return new float[] { vrCameraData.intrinsics[0].focalLength.x,
                    vrCameraData.intrinsics[0].focalLength.y,
                    vrCameraData.intrinsics[0].principalPoint.x,
                    vrCameraData.intrinsics[0].principalPoint.y,
                    0 /*distortion coefficients*/ };
        }
        Log.i(TAG, "no intrinsics data");
        return null;
    }

    /**
     * Packs each entry with a stride of five floats in the same order as getCameraIntrinsic; one
     * entry gives 5 floats, and two give 10, with the second entry at indices 5 to 9.
     */
    @Override
    public float[] getStereoCameraIntrinsic(IBinder token) {
        Logger.Log(VRCORE.Logger_BC, "[BC] IVRCamera getStereoCameraIntrinsic");
        VRCameraData.CameraIntrinsic[] intrinsics = (vrCameraData != null ? vrCameraData.intrinsics : null);
        if (intrinsics != null) {
            Log.i(TAG, "getStereoCameraIntrinsic intrinsics size is : " + intrinsics.length);
            final int _intrinsicCount = intrinsics.length;
            final int _intrinsicStride = 5;
            // The check runs before the array is sized, so only one- or two-entry layouts are
            // filled.
            if (_intrinsicCount > 2) {
                // Hard-coded for SingleEye camera and DualEye camera
                throw new UnsupportedOperationException("CameraIntrinsic size is limited in 2");
            }
            float[] _ret = new float[_intrinsicCount * _intrinsicStride];
            _ret[0] = vrCameraData.intrinsics[0].focalLength.x;
            _ret[1] = vrCameraData.intrinsics[0].focalLength.y;
            _ret[2] = vrCameraData.intrinsics[0].principalPoint.x;
            _ret[3] = vrCameraData.intrinsics[0].principalPoint.y;
            _ret[4] = 0; // distortion coefficients
            if (_intrinsicCount == 2) {
                _ret[5] = vrCameraData.intrinsics[1].focalLength.x;
                _ret[6] = vrCameraData.intrinsics[1].focalLength.y;
                _ret[7] = vrCameraData.intrinsics[1].principalPoint.x;
                _ret[8] = vrCameraData.intrinsics[1].principalPoint.y;
                _ret[9] = 0; // distortion coefficients
            }
            return _ret;
        }
        Log.i(TAG, "no intrinsics data");
        return null;
    }

}
