package com.htc.vr.sdk.pluginkit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceHostService;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.PhoneStart;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The VR server's part for an extension plug-in, as a rule: the app's meta-data names the
 * extension, and a device service loads it, calls its onCreate/onDestroy and attaches an HMD to its
 * tracker. After the test it destroys the service and lets the HMD detach.
 */
public class ExtensionHost extends ExternalResource {
    /** An extension as a third party writes it. */
    public static class Extension extends VRExtensionDeviceService {
        private final VRExtensionTracker mTracker = new VRExtensionTracker();

        @Override
        public VRExtensionTracker getHmdTracker() {
            return mTracker;
        }
    }

    public static class Service extends VRDeviceService {
        VRExtensionDeviceService extension;
        final HmdDevice hmd = new HmdDevice() {
            @Override
            public Config setupConfig() {
                return new Config();
            }
        };

        @Override
        public void onCreate() {
            super.onCreate();
            extension = VRExtensionDeviceServiceLoader.loadFromManifest(this);
            extension.onCreate(this);
            extension.getHmdTracker().attach(hmd);
            registerDevice(hmd);
            hmd.connect();
        }

        @Override
        public void onDestroy() {
            extension.onDestroy();
            super.onDestroy();
        }
    }

    public ServiceController<Service> service;

    @Override
    protected void before() {
        DeviceServer.reset();
        new DeviceHostService().serve(RuntimeEnvironment.getApplication());
        metaData(Extension.class.getName());
        service = Robolectric.buildService(Service.class, new Intent(VRDeviceService.START));
    }

    @Override
    protected void after() {
        if (service.get().extension != null) { // created
            service.destroy();
        }
        PhoneStart.detachAll();
    }

    /** Starts the service and returns the extension's tracker once its HMD is attached. */
    public VRExtensionTracker start() {
        service.create().bind();
        DeviceServer.Device device = PhoneStart.attached(0);
        Await.until(() -> service.get().hmd.getStub().getDeviceId() == device.index);
        return service.get().extension.getHmdTracker();
    }

    /** Sets the app's meta-data extensionDeviceService, or leaves the key out for null. */
    public static void metaData(String className) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        if (className != null) {
            metaData.putString("extensionDeviceService", className);
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }
}
