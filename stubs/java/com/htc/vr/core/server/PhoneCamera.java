/*
 * The phone's camera as Robolectric plays it, with two changes, registered for every test in
 * src/test/resources/robolectric.properties. Like the framework, a capture session made with a
 * null handler reports to the calling thread's looper (Robolectric's own shadow posts to the
 * handler as given). And in place of a sensor it keeps what the camera was asked for: the outputs
 * of each capture session, the repeating requests, and the sessions and devices closed.
 */
package com.htc.vr.core.server;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PhoneCamera {
    public static final List<List<Surface>> sessions = new CopyOnWriteArrayList<>();
    public static final List<CaptureRequest> repeating = new CopyOnWriteArrayList<>();
    /** "session" and "device", in the order they were closed. */
    public static final List<String> closed = new CopyOnWriteArrayList<>();

    private PhoneCamera() {
    }

    @Implements(value = CameraDeviceImpl.class, isInAndroidSdk = false)
    public static class Device extends ShadowCameraDeviceImpl {
        @Implementation(minSdk = 28)
        @Override
        protected void createCaptureSession(List<Surface> outputs,
                CameraCaptureSession.StateCallback callback, Handler handler)
                throws CameraAccessException {
            sessions.add(outputs);
            super.createCaptureSession(outputs, callback,
                    handler != null ? handler : new Handler(Looper.myLooper()));
        }

        @Implementation
        @Override
        protected void close() {
            closed.add("device");
            super.close();
        }

        @Resetter
        public static void reset() {
            sessions.clear();
            repeating.clear();
            closed.clear();
        }
    }

    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request,
                CameraCaptureSession.CaptureCallback callback, Handler handler)
                throws CameraAccessException {
            repeating.add(request);
            return super.setRepeatingRequest(request, callback, handler);
        }

        @Implementation
        @Override
        protected void close() {
            closed.add("session");
            super.close();
        }
    }
}
