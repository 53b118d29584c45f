// A plain stand-in for a VR server part that is gone or failing, not a rebuild of anything: every
// call of the returned interface throws the given RemoteException.
package com.htc.vr.core.server;

import android.os.RemoteException;

import java.lang.reflect.Proxy;

public final class FailingRemote {
    private FailingRemote() {
    }

    public static <T> T of(Class<T> type, RemoteException failure) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    throw failure;
                }));
    }
}
