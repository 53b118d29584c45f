/*
 * Exercises the phone camera path. VRAndroidCamera picks a camera from the shadowed CameraManager,
 * DefaultService starts MainActivity to request CAMERA when it is missing, and the device
 * configuration attached through API 1 registers the camera with a CameraManagerService. Each test
 * first binds the service's IVRDeviceService, then waits for device 0 to attach, and only then
 * attaches the configuration. Registration is observed through manager.cameras. The preview test
 * drives IVRCamera with one token binder and checks the sessions, repeating requests and close
 * order that PhoneCamera records.
 */
package com.htc.vr.core.camera;

import static android.Manifest.permission.CAMERA;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK;
import static android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Size;
import android.view.Surface;

import com.htc.vr.core.IVRCamera;
import com.htc.vr.core.VRCameraInfo;
import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.CameraManagerService;
import com.htc.vr.core.server.PhoneCamera;
import com.htc.vr.core.server.PhoneStart;
import com.htc.vr.sdk.pluginkit.IVRDeviceService;
import com.htc.vr.sdk.pluginkit.IVRDeviceService_api1;
import com.htc.vr.sdk.pluginkit.VRCameraData;
import com.htc.vr.sdk.pluginkit.VRCameraHandle;
import com.htc.vr.sdk.pluginkit.VRDeviceService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Intrinsics in addCamera's order: fx 500, fy 501, cx 320, cy 240, s 0. The server must return
     * them unchanged.
     */
    private static final float[] EYE = {500, 501, 320, 240, 0};

    @Rule
    public final PhoneStart start = new PhoneStart();

    private final Application app = RuntimeEnvironment.getApplication();
    private final CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    private final CameraManagerService manager = new CameraManagerService();
    /**
     * The same token is used for every IVRCamera call in a test, so each unregister matches its
     * register.
     */
    private final IBinder token = new Binder();

    /** A phone camera with intrinsics [fx, fy, cx, cy, s] and YUV sizes (none: no stream map). */
    private void addCamera(String id, int facing, float[] intrinsics, Size... sizes) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.LENS_INTRINSIC_CALIBRATION, intrinsics);
        // With no sizes no stream configuration map is set; the selection test uses this for a
        // back camera that has none.
        if (sizes.length > 0) {
            StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
            for (Size size : sizes) {
                map.addOutputSize(ImageFormat.YUV_420_888, size);
            }
            shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        }
        shadowOf(cameras).addCamera(id, characteristics);
    }

    /** The server binds DefaultService with START and attaches its configuration (its camera manager). */
    private void bindAndConfigure() throws RemoteException {
        // onBind is called directly with START, and the configuration is attached only after
        // attached(0) has seen the phone device stream.
        IVRDeviceService service = IVRDeviceService.Stub.asInterface(start.service.create().get().onBind(start.start));
        PhoneStart.attached(0);
        IVRDeviceService_api1.Stub.asInterface(service.getApi(1)).attachDeviceConfiguration(manager.configuration());
    }

    /** Lets the 2 s pass after which the service starts the permission activity, and starts it. */
    private MainActivity permissionActivity() {
        // Advances the main looper 2 s. The next started activity must be MainActivity, and it
        // must request only CAMERA.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        assertArrayEquals(new String[] {CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        return activity;
    }

    @Test
    public void withoutCameraPermissionTheActivityAsksAndAGrantRegistersTheCamera() throws Exception {
        addCamera("0", LENS_FACING_BACK, EYE, new Size(1280, 720));
        bindAndConfigure();
        MainActivity activity = permissionActivity();
        // No camera is registered while the request is pending.
        assertTrue(manager.cameras.isEmpty());

        shadowOf(app).grantPermissions(CAMERA);
        // The grant is applied before the result callback. The activity then finishes, and exactly
        // one camera is registered.
        activity.onRequestPermissionsResult(1, new String[] {CAMERA}, new int[] {PERMISSION_GRANTED});

        assertTrue(activity.isFinishing());
        assertEquals(1, manager.cameras.size());
    }

    @Test
    public void anInterruptedRequestWaitsAndADeniedOneLeavesNoCamera() throws Exception {
        addCamera("0", LENS_FACING_BACK, EYE, new Size(1280, 720));
        bindAndConfigure();
        MainActivity activity = permissionActivity();

        // An empty results array, as for an interrupted request, leaves the activity open; the
        // later denial finishes it without registering a camera.
        activity.onRequestPermissionsResult(1, new String[] {CAMERA}, new int[0]);
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(1, new String[] {CAMERA}, new int[] {PERMISSION_DENIED});

        assertTrue(activity.isFinishing());
        assertTrue(manager.cameras.isEmpty());
    }

    @Test
    public void theConfigurationRegistersTheOneCameraWithTheServersManagerUntilItIsUnregistered() throws Exception {
        shadowOf(app).grantPermissions(CAMERA);
        addCamera("0", LENS_FACING_BACK, EYE, new Size(1280, 720));
        bindAndConfigure();
        assertEquals(1, manager.cameras.size());

        VRDeviceService service = start.service.get();
        VRAndroidCamera second = new VRAndroidCamera(app);
        // While the configuration's camera is registered, a second one is refused. After onUnbind
        // the list is empty and registerCamera succeeds, and its handle unregisters it.
        assertThrows(UnsupportedOperationException.class, () -> service.registerCamera(second, null));

        service.onUnbind(start.start);
        assertTrue(manager.cameras.isEmpty());

        VRCameraHandle handle = service.registerCamera(second, null);
        assertEquals(1, manager.cameras.size());
        service.unregisterCamera(handle);
        assertTrue(manager.cameras.isEmpty());
    }

    @Test
    public void theServerReadsTheCameraAndASurfaceRunsThePreviewUntilUnregistered() throws Exception {
        shadowOf(app).grantPermissions(CAMERA);
        addCamera("0", LENS_FACING_BACK, EYE, new Size(1280, 720));
        bindAndConfigure();
        IVRCamera camera = IVRCamera.Stub.asInterface(manager.cameras.get(0));

        // The size argument is 1280*720*3/2 = 1,382,400 bytes, the YUV 4:2:0 frame size: a full
        // luma plane plus two quarter-size chroma planes.
        assertEquals(new VRCameraInfo(1, ImageFormat.YUV_420_888, 1280, 720, 1280 * 720 * 3 / 2),
                VRCameraInfo.Companion.from(camera.getVRCameraInfo(token)));
        // Both intrinsic calls must return EYE exactly (delta 0).
        assertArrayEquals(EYE, camera.getCameraIntrinsic(token), 0);
        assertArrayEquals(EYE, camera.getStereoCameraIntrinsic(token), 0);

        Surface surface = new Surface(new SurfaceTexture(0));
        camera.registerImageUpdateSurface(token, surface);
        // The preview starts asynchronously, so the test waits for a repeating request. The
        // session's outputs must then be exactly the one surface.
        Await.until(() -> !PhoneCamera.repeating.isEmpty());
        assertEquals(singletonList(surface), PhoneCamera.sessions.get(0));
        assertTrue(PhoneCamera.repeating.get(0).containsTarget(surface));

        camera.unregisterImageUpdateSurface(token);
        // Unregistering closes the session before the device.
        assertEquals(asList("session", "device"), PhoneCamera.closed);
        // the thread that served the camera ends with it
        assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("CameraBackground")));
    }

    @Test
    public void theFirstBackCameraWithYuvSizesIsChosenAtTheHeightNearest720() {
        // Camera 0 is skipped as front-facing and 1 as having no sizes. Camera 2 is chosen over 3.
        // Its heights are 240, 1080 and 600, at distances 480, 360 and 120 from 720, so 800x600
        // wins and fx 3, fy 4, cx 5, cy 6 come with it.
        addCamera("0", LENS_FACING_FRONT, new float[] {1, 1, 1, 1, 0}, new Size(1280, 720));
        addCamera("1", LENS_FACING_BACK, new float[] {2, 2, 2, 2, 0});
        addCamera("2", LENS_FACING_BACK, new float[] {3, 4, 5, 6, 0},
                new Size(320, 240), new Size(1440, 1080), new Size(800, 600));
        addCamera("3", LENS_FACING_BACK, new float[] {7, 7, 7, 7, 0}, new Size(1280, 720));

        VRCameraData data = new VRAndroidCamera(app).getVRCameraData();
        assertEquals(new Size(800, 600), new Size(data.imageWidth, data.imageHeight));
        assertEquals(new PointF(3, 4), data.intrinsics[0].focalLength);
        assertEquals(new PointF(5, 6), data.intrinsics[0].principalPoint);

        // With only the front camera and the sizeless back camera left, there is no data.
        shadowOf(cameras).removeCamera("2");
        shadowOf(cameras).removeCamera("3");
        assertNull(new VRAndroidCamera(app).getVRCameraData());
    }
}
