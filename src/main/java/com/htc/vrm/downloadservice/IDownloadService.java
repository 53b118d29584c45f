/*
 * Defines a Binder interface with two yes-or-no checks, one on a runtime version and one on
 * firmware, plus the stub and proxy that carry them between processes. A client wraps a binder
 * with Stub.asInterface. In the same process this yields the local implementation; otherwise it
 * yields a Proxy that writes the descriptor token and string arguments into a Parcel, calls
 * transact with the matching code, then reads back an exception marker and an int flag. On the
 * service side, onTransact checks the token, reads the strings in the same order, calls the
 * implementation and writes the result as 1 or 0.
 */
package com.htc.vrm.downloadservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDownloadService extends IInterface
{

    /**
	 * Local-side IPC implementation stub class.
	 */
    public static abstract class Stub extends Binder implements IDownloadService {
        private static final String DESCRIPTOR = "com.htc.vrm.downloadservice.IDownloadService";

        /**
         * Proxy and onTransact must use the same codes: checkRuntimeVersion is
         * FIRST_CALL_TRANSACTION + 0 and checkFirmware is + 1.
         */
        static final int TRANSACTION_checkRuntimeVersion = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_checkFirmware = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
		 * Construct the stub at attach it to the interface.
		 */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
		 * Cast an IBinder object into an com.htc.vrm.downloadservice.IDownloadService interface,
		 * generating a proxy if needed.
		 */
        public static IDownloadService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns an object only when attachInterface registered it for
            // this descriptor in the same process, so no Parcel round trip is needed.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IDownloadService))) {
                return ((IDownloadService)iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // Answers the framework's descriptor query without calling the implementation.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_checkRuntimeVersion: {
                // enforceInterface throws a SecurityException when the caller's token does not
                // match DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                String app_version = data.readString();
                boolean result = this.checkRuntimeVersion(app_version);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_checkFirmware: {
                data.enforceInterface(DESCRIPTOR);
                // The strings must be read in the order the Proxy wrote them: app version, product
                // name, device id.
                String app_version = data.readString();
                String firmware_product_name = data.readString();
                String firmware_device_id = data.readString();
                boolean result = this.checkFirmware(app_version, firmware_product_name, firmware_device_id);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
		 * Proxy implementation that communicate with the stub.
		 */
        private static class Proxy implements IDownloadService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean checkRuntimeVersion(String app_version) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(app_version);
                    // Flags of 0 make a two-way call that waits for the reply Parcel to be filled.
                    mRemote.transact(TRANSACTION_checkRuntimeVersion, _data, _reply, 0);
                    // readException rethrows an exception the service wrote into the reply;
                    // writeNoException on the service side makes it return normally.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean checkFirmware(String app_version, String firmware_product_name, String firmware_device_id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(app_version);
                    _data.writeString(firmware_product_name);
                    _data.writeString(firmware_device_id);
                    mRemote.transact(TRANSACTION_checkFirmware, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    public boolean checkRuntimeVersion(String app_version) throws android.os.RemoteException;

    public boolean checkFirmware(String app_version, String firmware_product_name, String firmware_device_id) throws android.os.RemoteException;
}
