/*
 * Robolectric tests that send calls through the IPermission and IDownloadService binder interfaces
 * by way of their Proxy and Stub halves. remote wraps each Stub in a plain Binder, so asInterface
 * returns a marshalling Proxy; each call is then packed into a Parcel, forwarded to the Stub's
 * transact, unpacked, and dispatched to the anonymous implementation. Each implementation logs its
 * arguments to a list and returns a fixed result. The tests then check the returned values, the
 * logged order and, for callbacks, which object arrived.
 */
package com.htc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.htc.packageinstallerforvr.permission.IPermission;
import com.htc.packageinstallerforvr.permission.IPermissionCallback;
import com.htc.vrm.downloadservice.IDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BinderInterfacesTest {
    /** A binder that is not the Stub, so asInterface gives a Proxy that marshals each call. */
    private static IBinder remote(IBinder stub) {
        // A bare Binder has no local interface attached, so asInterface cannot find the Stub and
        // falls back to a Proxy.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Hands the data parcel the Proxy has already written to the Stub, whose
                // onTransact reads the arguments and writes the result into reply for the Proxy to
                // read.
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void permissionCallsReachTheStubWithTheirArgumentsAndResults() throws RemoteException {
        // Records each call as text, so both the arguments and the call order can be asserted.
        List<String> calls = new ArrayList<>();
        List<IPermissionCallback> callbacks = new ArrayList<>();
        IPermission.Stub stub = new IPermission.Stub() {
            @Override
            public boolean isPermissionGranted(String pkg, String permission) {
                calls.add("granted " + pkg + " " + permission);
                // Opposite fixed results here and in shouldGrantPermission let the asserts tell
                // the two boolean replies apart.
                return true;
            }

            @Override
            public void requestPermissions(String pkg, String[] names, int requestCode, IPermissionCallback callback) {
                calls.add("request " + pkg + " " + Arrays.toString(names) + " " + requestCode);
                // Keeps the unmarshalled callback for the identity checks at the end.
                callbacks.add(callback);
            }

            @Override
            public void requestPermissionsWithPackage(String pkg, String[] names, IPermissionCallback callback) {
                calls.add("requestWithPackage " + pkg + " " + Arrays.toString(names));
                callbacks.add(callback);
            }

            @Override
            public boolean shouldGrantPermission(String pkg, String permission) {
                calls.add("should " + pkg + " " + permission);
                return false;
            }
        };
        // Only its identity is checked, so the body is empty.
        IPermissionCallback callback = new IPermissionCallback.Stub() {
        };
        IPermission proxy = IPermission.Stub.asInterface(remote(stub));

        // Each proxy call runs the whole transact round trip before returning, so the log order
        // matches the call order.
        assertTrue(proxy.isPermissionGranted("a.pkg", "CAMERA"));
        assertFalse(proxy.shouldGrantPermission("b.pkg", "MIC"));
        proxy.requestPermissions("c.pkg", new String[] {"X", "Y"}, 7, callback);
        proxy.requestPermissionsWithPackage("d.pkg", new String[] {"Z"}, callback);

        assertEquals(Arrays.asList("granted a.pkg CAMERA", "should b.pkg MIC", "request c.pkg [X, Y] 7",
                "requestWithPackage d.pkg [Z]"), calls);
        // Expects the very Stub object back, not a Proxy around it, since its binder never leaves
        // this process.
        assertSame(callback, callbacks.get(0));
        assertSame(callback, callbacks.get(1));
    }

    @Test
    public void downloadCallsReachTheStubWithTheirArgumentsAndResults() throws RemoteException {
        List<String> calls = new ArrayList<>();
        IDownloadService.Stub stub = new IDownloadService.Stub() {
            @Override
            public boolean checkRuntimeVersion(String version) {
                calls.add("runtime " + version);
                return true;
            }

            @Override
            public boolean checkFirmware(String version, String product, String device) {
                calls.add("firmware " + version + " " + product + " " + device);
                return false;
            }
        };
        // The same forwarding setup, for a service whose methods return booleans.
        IDownloadService proxy = IDownloadService.Stub.asInterface(remote(stub));

        assertTrue(proxy.checkRuntimeVersion("3.1"));
        // A false reply together with three string arguments checks that multi-argument calls are
        // written and read in the same order.
        assertFalse(proxy.checkFirmware("3.2", "product", "device"));

        assertEquals(Arrays.asList("runtime 3.1", "firmware 3.2 product device"), calls);
    }
}
