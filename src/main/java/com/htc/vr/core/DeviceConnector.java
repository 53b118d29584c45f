/*
 * Binds to a fixed plugin service class inside a given package and keeps one shared binding per
 * package, counted by references. It then asks the bound service for a socket and returns the raw
 * file descriptor. launchServer either reuses a cached ServiceConnectionWaiter or binds a new one
 * and blocks until the connection callback arrives. shutdownServer drops one reference and unbinds
 * once none remain. Both public methods synchronize on the connector, so a launch and a shutdown
 * never interleave.
 */
package com.htc.vr.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.htc.vr.sdk.pluginkit.IVRDeviceConnector;

import java.util.HashMap;

public class DeviceConnector {
    private static final String TAG = "VRCORE";

    private final Context mContext;

    /**
     * Maps a package name to its live binding. An entry is added only after a successful connect
     * and is removed when its count reaches zero.
     */
    private HashMap<String, ServiceConnectionWaiter> mConnectionMap = new HashMap<String, ServiceConnectionWaiter>();

    public DeviceConnector (Context context) {
        this.mContext = context;
    }

    /**
     * Both callers run this while holding the connector's monitor. detachFd hands ownership of the
     * descriptor to the caller. The result is -1 when the service returns null or the remote call
     * fails.
     */
    private int callMakeSocketConnectionLocked (IBinder binder) {
        IVRDeviceConnector connector = IVRDeviceConnector.Stub.asInterface(binder);

        try {
            Log.d("VRCORE", "DeviceConnector: call IVRDeviceConnector makeSocketConnection");
            ParcelFileDescriptor pfd = connector.makeSocketConnection();
            return pfd != null ? pfd.detachFd() : -1;
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException", e);
            return -1;
        }
    }

    public synchronized int launchServer (String pkg) {
        Log.i("VRCORE", "DeviceConnector.launchServer: " + pkg);
        ServiceConnectionWaiter waiter = mConnectionMap.get(pkg);
        if (waiter != null) {
            // A reuse counts as a reference even if the socket request below returns -1, so the
            // caller still owes a shutdownServer for it.
            ++waiter.mRefCount;
            return callMakeSocketConnectionLocked(waiter.mBinder);
        }

        ServiceConnectionWaiter newWaiter = new ServiceConnectionWaiter();
        // Only the package varies here. Every plugin package must export a service under this
        // exact class name.
        Intent intent = new Intent().setClassName(pkg, "com.htc.vr.sdk.pluginkit.WVRPluginkitService");

        // A false bindService skips the wait. Otherwise the caller blocks, still holding this
        // monitor, until the service connects, disconnects or the thread is interrupted. A failed
        // launch releases the binding, whatever bindService returned.
        if (!mContext.bindService(intent, newWaiter, Context.BIND_AUTO_CREATE) || !newWaiter.waitConnected()) {
            Log.e("VRCORE", "DeviceConnector: failed to launch server: " + pkg);
            mContext.unbindService(newWaiter);
            return -1;
        }

        // The first successful launch sets the count to 1. For example, two launches followed by
        // one shutdown leave the count at 1, and the binding stays.
        ++newWaiter.mRefCount;
        mConnectionMap.put(pkg, newWaiter);

        return callMakeSocketConnectionLocked(newWaiter.mBinder);
    }

    public synchronized void shutdownServer (String pkg) {
        Log.i("VRCORE", "DeviceConnector.shutdownServer: " + pkg);
        ServiceConnectionWaiter waiter = mConnectionMap.get(pkg);
        if (waiter != null) {
            --waiter.mRefCount;
            // Unknown packages are ignored. Once the count hits zero the entry is removed, so
            // further shutdowns for that package find nothing and do nothing.
            if (waiter.mRefCount <= 0) {
                mConnectionMap.remove(pkg);
                mContext.unbindService(waiter);
            }
        }
    }

    /**
     * Passes the ServiceConnection callbacks on to the thread blocked in launchServer, using its
     * own monitor for wait and notify.
     */
    private static class ServiceConnectionWaiter implements ServiceConnection {
        IBinder mBinder;
        boolean mBound;
        int mRefCount;

        public void onServiceConnected (ComponentName name, IBinder service) {
            Log.i("VRCORE", "DeviceConnector.onServiceConnected: " + name.toString());
            synchronized (this) {
                this.mBound = true;
                this.mBinder = service;
                this.notifyAll();
            }
        }

        /**
         * Wakes waiters without setting mBound, so a launch still waiting for its first connect
         * sees false and fails.
         */
        public void onServiceDisconnected (ComponentName name) {
            Log.i("VRCORE", "DeviceConnector.onServiceDisconnected: " + name.toString());
            synchronized (this) {
                this.notifyAll();
            }
        }

        /**
         * Returns at once if the connection callback already ran before the wait began. Otherwise
         * it waits one time and reports mBound after waking.
         */
        boolean waitConnected () {
            synchronized (this) {
                if (this.mBound)
                    return true;
                else {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        Log.e("VRCORE", "DeviceConnector.waitConnected: interrupted, ex=" + e.toString());
                        return false;
                    }

                    return this.mBound;
                }
            }
        }
    }
}
