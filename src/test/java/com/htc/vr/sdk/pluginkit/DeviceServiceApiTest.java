/*
 * Checks the IVRDeviceService binder that DefaultService returns for START: its API version range,
 * asset descriptors through API 1, and how a FOTA bind takes the phone device offline. bind()
 * calls onBind directly and waits for device 0 to attach. The FOTA tests then call onBind,
 * onRebind and onUnbind by hand and watch the device's streaming flag, using Await.quiet to show
 * streaming did not resume within 300 ms.
 */
package com.htc.vr.sdk.pluginkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.RemoteException;

import com.htc.vr.core.server.Await;
import com.htc.vr.core.server.DeviceServer;
import com.htc.vr.core.server.PhoneStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class DeviceServiceApiTest {
    @Rule
    public final PhoneStart start = new PhoneStart();

    private final Intent fota = new Intent(VRDeviceService.ACTION_FOTA);

    /** The server binds DefaultService with START; the phone attaches. */
    private IVRDeviceService bind() {
        IVRDeviceService service = IVRDeviceService.Stub.asInterface(start.service.create().get().onBind(start.start));
        PhoneStart.attached(0);
        return service;
    }

    @Test
    public void theServiceOffersApi1Only() throws RemoteException {
        IVRDeviceService service = bind();

        assertEquals(1, service.getMinApiVersion());
        assertEquals(1, service.getMaxApiVersion());
        assertEquals("com.htc.vr.sdk.pluginkit.IVRDeviceService_api1", service.getApi(1).getInterfaceDescriptor());
        // Versions 0 and 2 lie outside the range 1..1 and give null.
        assertNull(service.getApi(0));
        assertNull(service.getApi(2));
    }

    @Test
    public void anAssetOfThePackageOpensAsADescriptorAndAMissingOneGivesNull() throws Exception {
        IVRDeviceService_api1 api = IVRDeviceService_api1.Stub.asInterface(bind().getApi(1));
        String name = "display/phone_hmd.properties";

        byte[] expected;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            expected = in.readAllBytes();
        }
        // The descriptor can point into a larger file, so the reader skips the start offset and
        // reads exactly length bytes, which must match the asset read directly.
        AssetFileDescriptor descriptor = api.getAssetFileDescriptor(name);
        assertEquals(expected.length, descriptor.getLength());
        try (InputStream in = new FileInputStream(descriptor.getFileDescriptor())) {
            in.skipNBytes(descriptor.getStartOffset());
            assertArrayEquals(expected, in.readNBytes(expected.length));
        }
        assertNull(api.getAssetFileDescriptor("display/no_such_model.properties"));
    }

    @Test
    public void aFotaClientDisconnectsTheDevicesAndKeepsThemOffUntilItUnbinds() {
        bind();
        DeviceServer.Device phone = DeviceServer.device(0);
        VRDeviceService service = start.service.get();

        service.onBind(fota);
        Await.until(() -> !phone.streaming);
        // A rebind with START while the FOTA client is still bound does not resume streaming.
        service.onRebind(start.start);
        Await.quiet();
        assertFalse(phone.streaming);

        // Once the FOTA client leaves, the device stays off until the next bind arrives.
        service.onUnbind(fota);
        Await.quiet();
        assertFalse(phone.streaming);
        service.onRebind(start.start);
        Await.until(() -> phone.streaming);
    }

    @Test
    public void fotaClientsCountAsClientsSoAfterBothLeaveTheNextFirstBindConnects() {
        bind();
        DeviceServer.Device phone = DeviceServer.device(0);
        VRDeviceService service = start.service.get();

        service.onBind(fota);
        Await.until(() -> !phone.streaming);
        // With both the START client and the FOTA client gone, nothing resumes.
        service.onUnbind(start.start);
        service.onUnbind(fota);
        Await.quiet();
        assertFalse(phone.streaming);

        // Any intent's rebind counts as a first bind and resumes streaming.
        service.onRebind(new Intent("other.client"));
        Await.until(() -> phone.streaming);
    }
}
