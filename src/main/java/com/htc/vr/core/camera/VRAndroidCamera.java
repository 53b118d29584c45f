/*
 * Streams a camera that is not front facing into a Surface supplied by the plug-in host, using
 * camera2. getVRCameraData must run first: setCameraConfig chooses mCameraId and mImageSize, and
 * openCamera reads mImageSize without a null check. onStartCamera stores the surface and starts
 * the open on a background HandlerThread. The device state callback then builds a preview session
 * whose repeating request feeds that surface. onStopCamera closes the session and the device under
 * mCameraOpenCloseLock, ends the thread and drops the surface.
 */
package com.htc.vr.core.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.htc.vr.sdk.pluginkit.VRCameraData;
import com.htc.vr.sdk.pluginkit.VRCameraInterface;

import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class VRAndroidCamera extends VRCameraInterface {
	/**
	 * Status codes returned by openCamera, setupCameraOutputs and setCameraConfig; startCamera
	 * only logs a failing code, and getVRCameraData turns one into a null result.
	 */
	public static final int CAMERASTATE_SUCCESS 		     		= 0;
	public static final int CAMERASTATE_SERVICE_NOT_FOUND    		= 1;
	public static final int CAMERASTATE_CONFIGURATION_ERROR    		= 2;
	public static final int CAMERASTATE_PERMISSION_DENIED     		= 3;
	public static final int CAMERASTATE_CAN_NOT_LOCK_CAMERA   		= 4;
	public static final int CAMERASTATE_CAMERA_ACCESS_EXCEPTION   	= 5;
	public static final int CAMERASTATE_CAN_NOT_FIND_JAVA_CLASS  	= 6;
	public static final int CAMERASTATE_ALREADY_IN_USE  			= 7;
	public static final int CAMERASTATE_UNKNOWN               		= 99;

	/**
	 * Starting value for the smallest height difference in setCameraConfig; any height below
	 * 100719 differs from 720 by less, so the first size checked becomes the initial pick.
	 */
	protected static final int FRAME_DIFF_MAXIMUM = 99999;
	protected static final int INVALID_FRAMESIZE = -1;
	/**
	 * Constant value of 720P height
	 */
	protected static final int DEFAULT_HEIGHT = 720;
	/** Max preview width */
	protected static final int MAX_PREVIEW_WIDTH = 1920;
	/** Max preview height */
	protected static final int MAX_PREVIEW_HEIGHT = 1080;

	private static final String TAG = "Pluginkit VRAndroidCamera";

	protected Context mContext;

	/**
	 * Both the capture session's only output and the preview request's target; onStartCamera sets
	 * it before the open, and onStopCamera clears it after the close.
	 */
	private Surface mSurface;

	private CameraDevice mCameraDevice;

	/**
	 * Assigned only when the session reports onConfigured; stopCamera closes it before the device.
	 */
	private CameraCaptureSession mCaptureSession;

	/**
	 * Kept as a field because onConfigured adds the control settings after
	 * createCameraPreviewSession has built it from the preview template.
	 */
	private CaptureRequest.Builder mPreviewRequestBuilder;
	private CaptureRequest mPreviewRequest;

	/**
	 * Format whose supported output sizes are searched by both size helpers; the constructor sets
	 * it to YUV_420_888.
	 */
	protected int mImageFormat ;

	/**
	 * Chosen by setCameraConfig; setupCameraOutputs, openCamera and getCameraIntrinsic all look up
	 * this id.
	 */
	private String mCameraId;

    private boolean alreadyInUse;

	/**
	 * Picked by setCameraConfig and checked again against the chosen camera's size list on every
	 * open.
	 */
	protected Size mImageSize;

	/**
	 * Thread whose handler receives device state callbacks and capture results; each open creates
	 * a new one, and stopCamera ends it.
	 */
	private HandlerThread mBackgroundThread = null;

	private Handler mBackgroundHandler = null;

	/**
	 * Single permit taken in openCamera before the open request and released by a device state
	 * callback. stopCamera takes the same permit, so it waits for an open in progress to settle
	 * before closing anything.
	 */
	private Semaphore mCameraOpenCloseLock = new Semaphore(1);

	/**
	 * The {@link CameraDevice.StateCallback} is called when {@link CameraDevice} changes its state.
	 */
	private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {

		@Override
		public void onOpened(CameraDevice cameraDevice) {
			// Stored first because createCameraPreviewSession reads mCameraDevice.
			mCameraDevice = cameraDevice;
			Log.i(TAG, "Camera onOpened, try to createCameraPreviewSession!");
			createCameraPreviewSession();
			// Released after the preview session is asked for, so a stopCamera waiting on the lock
			// cannot close the device while it is being set up.
			mCameraOpenCloseLock.release();
		}

		@Override
		public void onDisconnected(CameraDevice cameraDevice) {
			Log.i(TAG, "Camera onDisconnected!");
			mCameraOpenCloseLock.release();
			// The device is closed even before onOpened has handed it over; mCameraDevice is
			// cleared only when it holds this device.
			cameraDevice.close();
			if (mCameraDevice == cameraDevice) {
				mCameraDevice = null;
			}

		}

		@Override
		public void onError(CameraDevice cameraDevice, int error) {
			Log.e(TAG, String.format("CameraDevice.StateCallback, error = %d", error));
			// Handled like a disconnect: the permit is returned and the device is closed, but the
			// error code is only logged.
			mCameraOpenCloseLock.release();
			cameraDevice.close();
			if (mCameraDevice == cameraDevice) {
				mCameraDevice = null;
			}

		}

		@Override
		public void onClosed(CameraDevice camera) {
			Log.d(TAG, "Camera onClosed!");
		}
	};

	/**
	 * Passed with the repeating preview request on the background handler; partial and final
	 * results both go through process.
	 */
	private CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {

		@Override
		public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request,
				CaptureResult partialResult) {
			process(partialResult);
		}

		@Override
		public void onCaptureCompleted(
				CameraCaptureSession session,
				CaptureRequest request,
				TotalCaptureResult result) {
			process(result);
		}

		private void process(CaptureResult result) {
		}
	};

	/**
	 * Records only the context and format; no camera is chosen until getVRCameraData and none is
	 * opened until onStartCamera.
	 */
	public VRAndroidCamera(Context context){
		super();
		Log.i(TAG, "VRAndroidCamera constructor");
		mContext = context;
		mImageFormat = ImageFormat.YUV_420_888;
        alreadyInUse = false;
	}

	/**
	 * Builds a preview request aimed at mSurface and asks for a session with that surface as its
	 * only output. Settings are applied and streaming starts only in onConfigured. The null
	 * handler delivers session callbacks on the calling thread's looper, which is the background
	 * thread running onOpened. Failures are logged, not returned.
	 */
	private void createCameraPreviewSession(){
		try {
			mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
			Log.i(TAG, "createCameraPreviewSession use mSurface");
			mPreviewRequestBuilder.addTarget(mSurface);
			mCameraDevice.createCaptureSession(Arrays.asList(mSurface),
					new CameraCaptureSession.StateCallback() {

						@Override
						public void onConfigured(CameraCaptureSession cameraCaptureSession) {
							Log.i(TAG, "createCaptureSession onConfigured ----OK----");
							// stopCamera may have closed and cleared the device before this
							// callback arrives; the new session is then left unused.
							if (null == mCameraDevice) {
								return;
							}

							mCaptureSession = cameraCaptureSession;
							try {
								// Auto focus for camera preview.
								mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
										CaptureRequest.CONTROL_AF_MODE_AUTO);
								// Auto white balance, shading, flash and both kinds of
								// stabilisation are turned off. Auto exposure and autofocus are
								// the only automatic controls set on.
								mPreviewRequestBuilder.set(
										CaptureRequest.CONTROL_AWB_MODE,
										CaptureRequest.CONTROL_AWB_MODE_OFF);
								mPreviewRequestBuilder.set(
										CaptureRequest.SHADING_MODE,
										CaptureRequest.SHADING_MODE_OFF);
								mPreviewRequestBuilder.set(
										CaptureRequest.FLASH_MODE,
										CaptureRequest.FLASH_MODE_OFF);
								mPreviewRequestBuilder.set(
										CaptureRequest.CONTROL_AE_MODE,
										CaptureRequest.CONTROL_AE_MODE_ON);
								mPreviewRequestBuilder.set(
										CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
										CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
								mPreviewRequestBuilder.set(
										CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
										CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
								mPreviewRequest = mPreviewRequestBuilder.build();
								// Repeats until the session is closed, delivering results to
								// mCaptureCallback on the background handler.
								mCaptureSession.setRepeatingRequest(
										mPreviewRequest,
										mCaptureCallback,
										mBackgroundHandler);
							} catch (CameraAccessException e) {
								Log.w(TAG, "CameraAccessException in onConfigured!");
							} catch(IllegalStateException e) {
								Log.w(TAG, "IllegalStateException in onConfigured!");
							}
						}

						@Override
						public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
							Log.e(TAG, "Camera onConfigureFailed --------");
						}
					}, null
			);
		} catch (CameraAccessException e) {
			Log.e(TAG, "Camera CameraAccessException --------");
			e.printStackTrace();
		} catch (IllegalStateException e) {
			Log.e(TAG, "Camera IllegalStateException --------");
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "Camera IllegalArgumentException --------");
			e.printStackTrace();
		}
	}

	/**
	 * The status from openCamera is only logged, so onStartCamera cannot report a failure to its
	 * caller.
	 */
	public void startCamera() {
		Log.i(TAG, "VRAndroidCamera startCamera");
		int ret = openCamera();
		if(ret != CAMERASTATE_SUCCESS){
			Log.e(TAG, "Error occurs when startCamera");
		}
        alreadyInUse = true;
	}

	@SuppressLint("MissingPermission")
	private int openCamera() {
		Log.i(TAG, "openCamera");

		int ret = setupCameraOutputs(mImageSize.getWidth(), mImageSize.getHeight());
		if (ret != CAMERASTATE_SUCCESS) {
			Log.e(TAG, "Error occurs when setupCameraOutputs");
			return ret;
		}

		// Must exist before the open request, which delivers device callbacks on
		// mBackgroundHandler.
		startBackgroundThread();

		final CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
		if (manager == null) {
			ret = CAMERASTATE_SERVICE_NOT_FOUND;
			Log.e(TAG, String.format("startCamera unexpect return, ret is %d", ret));
			return ret;
		}

		try {
			// Waits up to 2500 ms for an earlier open or close to release the permit.
			if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
				ret = CAMERASTATE_CAN_NOT_LOCK_CAMERA;
				Log.e(TAG, String.format("startCamera unexpect return, ret is %d", ret));
				return ret;
			}
			manager.openCamera(mCameraId, mStateCallback, mBackgroundHandler);
		} catch (CameraAccessException e) {
			Log.w(TAG, "CameraAccessException in startCamera!");
			// No state callback follows a failed open, so the permit is given back here.
			mCameraOpenCloseLock.release();
			ret = CAMERASTATE_CAMERA_ACCESS_EXCEPTION;
			return ret;
		} catch (InterruptedException e) {
			ret = CAMERASTATE_UNKNOWN;
			return ret;
		}

		return CAMERASTATE_SUCCESS;
	}

	@SuppressLint("MissingPermission")
	private int setupCameraOutputs(int imageWidth, int imageHeight) {
		Log.i(TAG, "setupCameraOutputs");
		int ret = CAMERASTATE_UNKNOWN;
		if(imageWidth < 0 || imageHeight < 0){
			ret = CAMERASTATE_CONFIGURATION_ERROR;
			Log.e(TAG, String.format("startCamera unexpect return, ret is %d", ret));
			return ret;
		}

		if(imageWidth > MAX_PREVIEW_WIDTH || imageHeight > MAX_PREVIEW_HEIGHT){
			ret = CAMERASTATE_CONFIGURATION_ERROR;
			Log.e(TAG, String.format("startCamera unexpect return, ret is %d", ret));
			return ret;
		}

		CameraManager manager = (CameraManager)mContext.getSystemService(Context.CAMERA_SERVICE);
		if (manager == null) {
			ret = CAMERASTATE_SERVICE_NOT_FOUND;
			return ret;
		}

		try {
			CameraCharacteristics characteristics = manager.getCameraCharacteristics(mCameraId);
			Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
			if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
				ret = CAMERASTATE_CONFIGURATION_ERROR;
				return ret;
			}
			StreamConfigurationMap map = characteristics.get(
					CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
			if (map == null) {
				ret = CAMERASTATE_CONFIGURATION_ERROR;
				return ret;
			}

			// Check if current target size is reasonable
			Size[] estimatedSizes = map.getOutputSizes(mImageFormat);
			int i;
			boolean estimateFlag = false;
			// The flag stops a later duplicate entry from being logged again; the loop still runs
			// to the end.
			for (i = 0; i < estimatedSizes.length; i++){
				if( !estimateFlag &&
						estimatedSizes[i].getWidth() == imageWidth &&
						estimatedSizes[i].getHeight() == imageHeight)	{
					estimateFlag = true;
					Log.v(TAG, String.format (
							"Support size [%d], width = %d, height =%d matched",
							i, estimatedSizes[i].getWidth(), estimatedSizes[i].getHeight()));
				}
			}
			if (!estimateFlag){
				Log.w(TAG, String.format ("Preview size invalid, width = %d, height =%d", imageWidth, imageHeight));
				return CAMERASTATE_CONFIGURATION_ERROR;
			}

		} catch (IllegalArgumentException e) {
			Log.w(TAG, "IllegalArgumentException in setupCameraOutputs!");
			ret = CAMERASTATE_CONFIGURATION_ERROR;
			return ret;
		} catch (CameraAccessException e) {
			Log.w(TAG, "CameraAccessException in setupCameraOutputs!");
			ret = CAMERASTATE_CAMERA_ACCESS_EXCEPTION;
			return ret;
		}

		return CAMERASTATE_SUCCESS;
	}


	@SuppressLint("MissingPermission")
	private int setCameraConfig() {
		Log.i(TAG, "setCameraConfig");
		int ret = CAMERASTATE_SUCCESS;

		CameraManager manager = (CameraManager)mContext.getSystemService(Context.CAMERA_SERVICE);
		if (manager == null) {
			ret = CAMERASTATE_SERVICE_NOT_FOUND;
			return ret;
		}

		try {
			for (String cameraId : manager.getCameraIdList()) {
				CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
				// We don't use a front facing camera.
				Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
				if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
					continue;
				}

				StreamConfigurationMap map = characteristics.get(
						CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
				if (map == null) {
					continue;
				}

				// Search for the size whose height is closest to DEFAULT_HEIGHT
				Size[] estimatedSizes = map.getOutputSizes(mImageFormat);
				int i;
				int minFrameDiff = FRAME_DIFF_MAXIMUM;
				for (i = 0; i < estimatedSizes.length; i++){
					Log.v(TAG, String.format ("Support size [%d], width = %d, height =%d", i, estimatedSizes[i].getWidth(), estimatedSizes[i].getHeight()));
					int nTempDiff = abs(estimatedSizes[i].getHeight(), DEFAULT_HEIGHT);
					if(nTempDiff < minFrameDiff){
						minFrameDiff = nTempDiff;
						mImageSize = new Size(estimatedSizes[i].getWidth(), estimatedSizes[i].getHeight());
					}
				}
				Log.v(TAG, String.format ("Support size width = %d, height =%d matched", mImageSize.getWidth(), mImageSize.getHeight()));

				mCameraId = cameraId;
				// Only the first camera that passes the checks is used; later ids are not
				// examined.
				break;
			}

			if(mCameraId == null || mImageSize == null){
				ret = CAMERASTATE_SERVICE_NOT_FOUND;
			}

		} catch (CameraAccessException e) {
			ret = CAMERASTATE_CAMERA_ACCESS_EXCEPTION;
		} catch (NullPointerException e) {
			ret = CAMERASTATE_UNKNOWN;
		}
		return ret;
	}

	/**
	 * Blocks while an open is pending until a device callback releases the permit, then closes the
	 * session before the device. The permit is returned in finally, and the background thread is
	 * ended only after the device close has been requested.
	 */
	public void stopCamera() {
		Log.i(TAG, "stopCamera");
		try {
			mCameraOpenCloseLock.acquire();
			if (null != mCaptureSession) {
				mCaptureSession.close();
				mCaptureSession = null;
			}
			if (null != mCameraDevice) {
				mCameraDevice.close();
				mCameraDevice = null;
			}
		} catch (InterruptedException e) {
			throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
		} finally {
			mCameraOpenCloseLock.release();
		}
        alreadyInUse = false;
        stopBackgroundThread();
	}

	/**
	 * Runs camera selection on every call and returns null if it fails. Otherwise it describes one
	 * single-eye YUV image of the chosen size, with intrinsics from getCameraIntrinsic that may be
	 * null.
	 */
	public VRCameraData getVRCameraData() {
		Log.i(TAG, "getVRCameraData");
		int ret = setCameraConfig();
		if(ret != CAMERASTATE_SUCCESS){
			Log.e(TAG, "Error occurs when setCameraConfig");
			return null;
		}

		VRCameraData cameraData = new VRCameraData();

		cameraData.imageType = VRCameraData.ImageType_SingleEye;

		cameraData.imageFormat = VRCameraData.ImageFormat_YUV_420;

		cameraData.imageWidth = mImageSize.getWidth();
		cameraData.imageHeight = mImageSize.getHeight();
		cameraData.intrinsics = getCameraIntrinsic();
		return cameraData;
	}

	/**
	 * Maps the first four values of LENS_INTRINSIC_CALIBRATION to the focal length (fx, fy) and
	 * the principal point (cx, cy); the skew value after them is not copied. Returns null when the
	 * service, the key or the lookup is missing or fails.
	 */
	private VRCameraData.CameraIntrinsic[] getCameraIntrinsic(){
		CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
		if(null == manager) {
			Log.e(TAG, "camera service not found");
			return null;
		}

		try {
			CameraCharacteristics characteristics = manager.getCameraCharacteristics(mCameraId);
			float[] intrinsics = characteristics.get(CameraCharacteristics.LENS_INTRINSIC_CALIBRATION);
			if(intrinsics != null){
                Log.i(TAG, "TODO getCameraIntrinsic() value : " + intrinsics.toString());
                VRCameraData.CameraIntrinsic[] cameraIntrinsics = new VRCameraData.CameraIntrinsic[1];
                cameraIntrinsics[0] = new VRCameraData.CameraIntrinsic();
                cameraIntrinsics[0].focalLength = new PointF(intrinsics[0], intrinsics[1]);
                cameraIntrinsics[0].principalPoint = new PointF(intrinsics[2], intrinsics[3]);
                return cameraIntrinsics;
            }
		} catch (IllegalArgumentException e) {
			Log.w(TAG, "Error when getCameraCharacteristics", e);

		} catch (CameraAccessException exception) {
			Log.w(TAG, "Error when getCameraCharacteristics", exception);
		}

		return null;
	}

	@Override
	public void onStartCamera(Surface surface) {
		Log.i(TAG, "registerImageUpdateSurface : " + surface);
		mSurface = surface;
        startCamera();
	}

	@Override
	public void onStopCamera() {
		Log.i(TAG, "unregisterImageUpdateSurface");
        stopCamera();
        // Cleared only after stopCamera has closed the session that draws into it.
        mSurface = null;
	}

	private void startBackgroundThread() {
		mBackgroundThread = new HandlerThread("CameraBackground");
		mBackgroundThread.start();
		mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
	}

	/**
	 * quitSafely lets already queued messages run before the looper stops, and join waits for
	 * that. The fields are cleared only if the join completes.
	 */
	private void stopBackgroundThread() {
		if (mBackgroundThread != null) {
			mBackgroundThread.quitSafely();
			try {
				mBackgroundThread.join();
				mBackgroundThread = null;
				mBackgroundHandler = null;
			} catch (InterruptedException e) {
				Log.w(TAG, "InterruptedException in stopBackgroundThread!");
			}
		}
	}

    /**
     * Subtracts the smaller value from the larger, giving a non-negative distance: abs(480, 720)
     * is 720 - 480 = 240.
     */
    protected int abs(int num1, int num2) {
        return num1 > num2 ? num1 - num2 : num2 - num1;
    }
}
