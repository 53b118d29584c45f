/*
 * Defines a Binder interface with two calls, one fetching an asset as an AssetFileDescriptor and
 * one sending a configuration Bundle, plus the Stub and Proxy that carry these calls across
 * processes. The Proxy writes the interface token and the arguments into a Parcel and transacts
 * with a numeric code. The Stub's onTransact checks the token, reads the arguments in the same
 * order, calls the implementation and writes the reply. Both sides must agree on the codes and the
 * field order, including the int flag of 1 or 0 that comes before each nullable Parcelable.
 */
package com.htc.vr.sdk.pluginkit;

import android.content.res.AssetFileDescriptor;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IVRDeviceService_api1 extends IInterface {
    AssetFileDescriptor getAssetFileDescriptor(String fileName) throws RemoteException;

    void attachDeviceConfiguration(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements IVRDeviceService_api1 {
        private static final String DESCRIPTOR = "com.htc.vr.sdk.pluginkit.IVRDeviceService_api1";
        static final int TRANSACTION_attachDeviceConfiguration = 2;
        static final int TRANSACTION_getAssetFileDescriptor = 1;

        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local Stub itself when the binder lives in this process and answers with a
         * matching interface; otherwise wraps the binder in a Proxy. A null binder gives null.
         */
        public static IVRDeviceService_api1 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IVRDeviceService_api1)) {
                return new Proxy(obj);
            }
            return (IVRDeviceService_api1) iin;
        }

        /**
         * INTERFACE_TRANSACTION is answered with the descriptor string; unknown codes fall through
         * to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != INTERFACE_TRANSACTION) {
                AssetFileDescriptor _result;
                switch (code) {
                    case TRANSACTION_getAssetFileDescriptor:
                        // Rejects the call with a SecurityException if the caller did not write
                        // this interface's token first.
                        data.enforceInterface(DESCRIPTOR);
                        _result = getAssetFileDescriptor(data.readString());
                        reply.writeNoException();
                        if (_result != null) {
                            reply.writeInt(1);
                            // For the file descriptor inside the asset descriptor, this flag lets
                            // the descriptor be closed on this side once it has been written into
                            // the reply.
                            _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_attachDeviceConfiguration:
                        Bundle _arg0;
                        data.enforceInterface(DESCRIPTOR);
                        // A leading 0 means the caller passed null, matching the flag the Proxy
                        // writes.
                        if (data.readInt() != 0) {
                            _arg0 = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        attachDeviceConfiguration(_arg0);
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        private static class Proxy implements IVRDeviceService_api1 {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public AssetFileDescriptor getAssetFileDescriptor(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(path);
                    this.mRemote.transact(Stub.TRANSACTION_getAssetFileDescriptor, _data, _reply, 0);
                    // Rethrows any exception the service recorded in the reply; otherwise the next
                    // int says whether an AssetFileDescriptor follows.
                    _reply.readException();
                    return _reply.readInt() != 0 ? AssetFileDescriptor.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    // Parcels come from a shared pool and are handed back here even when transact
                    // or reading throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void attachDeviceConfiguration(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_attachDeviceConfiguration, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
