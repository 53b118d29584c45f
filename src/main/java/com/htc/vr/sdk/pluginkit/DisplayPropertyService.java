/*
 * Bound service that hands out a versioned binder API for display properties. A client binds, then
 * calls getApi with a version. The calling uid is mapped to a package name and checked against a
 * whitelist. Only version 1 is served, as the DisplayPropertyService_api1 instance created in
 * onCreate. The min and max versions both report 1.
 */
package com.htc.vr.sdk.pluginkit;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class DisplayPropertyService extends Service {

    private static final String TAG = "DisplayPropertyService";

    /**
     * Filled in the constructor with a single package name; callers not in this set get null from
     * getApi.
     */
    private final Set<String> mWhiteList = new HashSet<>();
    private final IDisplayPropertyService.Stub mBinder = new IDisplayPropertyService.Stub() {
        @Override
        public int getMaxApiVersion() throws RemoteException {
            return 1;
        }

        @Override
        public int getMinApiVersion() throws RemoteException {
            return 1;
        }

        @Override
        public IBinder getApi(int version) throws RemoteException {
            // Uses the binder calling uid, so the check applies to the remote caller rather than
            // to this process.
            String pkgName = getPackageManager().getNameForUid(Binder.getCallingUid());
            Log.d(TAG, "caller: " + pkgName);
            if (!mWhiteList.contains(pkgName)) {
                return null;
            }
            switch (version) {
                case 1: {
                    return mServiceApi1;
                }
                default: {
                    return null;
                }
            }
        }
    };
    /**
     * Null until onCreate, which the Service lifecycle runs before onBind hands out mBinder.
     */
    private DisplayPropertyService_api1 mServiceApi1;

    public DisplayPropertyService() {
        super();
        mWhiteList.add("com.htc.vr.tools.ViewerProfileSelector");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mServiceApi1 = new DisplayPropertyService_api1(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
