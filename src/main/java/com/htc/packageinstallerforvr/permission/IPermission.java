/*
 * Defines a binder IPC contract for checking, and asking for, permissions by package. A Stub
 * unpacks incoming transactions onto the four abstract methods, and a Proxy packs the same calls
 * for a remote IBinder. A client passes a received binder to Stub.asInterface and gets either the
 * local implementation or a Proxy. Each Proxy method writes the interface token and its arguments
 * into a Parcel, then calls transact with a numeric code. The matching onTransact case reads them
 * back in the same order, so codes and argument order must agree on both sides.
 */
package com.htc.packageinstallerforvr.permission;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPermission extends IInterface {
    boolean isPermissionGranted(String packageName, String permissionName) throws RemoteException;

    /**
     * The argument named string is sent first, before the permission names, the request code and
     * the callback binder.
     */
    void requestPermissions(String string, String[] permissionNames, int requestCode, IPermissionCallback callback) throws RemoteException;

    void requestPermissionsWithPackage(String pkg, String[] permissionNames, IPermissionCallback callback) throws RemoteException;

    boolean shouldGrantPermission(String packageName, String permissionName) throws RemoteException;

    public abstract class Stub extends Binder implements IPermission {
        private static final String DESCRIPTOR = "com.htc.packageinstallerforvr.permission.IPermission";
        /**
         * Each code must equal the one used by the matching Proxy method and onTransact case. The
         * values 1 to 4 are assigned per method and do not follow the order in which the interface
         * declares them.
         */
        static final int TRANSACTION_isPermissionGranted = 2;
        static final int TRANSACTION_requestPermissions = 4;
        static final int TRANSACTION_requestPermissionsWithPackage = 1;
        static final int TRANSACTION_shouldGrantPermission = 3;

        /**
         * Registering this object under the descriptor lets queryLocalInterface on the same binder
         * return it. That is how asInterface avoids a Proxy when caller and implementation share a
         * process.
         */
        public Stub () {
            this.attachInterface(this, "com.htc.packageinstallerforvr.permission.IPermission");
        }

        /**
         * Returns null for a null binder. Otherwise it returns the local object when the binder
         * carries this descriptor and is an IPermission, and wraps any other binder in a Proxy
         * that sends every call through transact.
         */
        public static IPermission asInterface (IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.htc.packageinstallerforvr.permission.IPermission");
                return localInterface != null && localInterface instanceof IPermission ? (IPermission) localInterface : new Proxy(binder);
            }
        }

        public IBinder asBinder () {
            return this;
        }

        /**
         * Every case first checks the interface token the Proxy wrote, then reads the arguments in
         * the order they were written and calls the implementation. writeNoException goes out
         * before any result so that readException on the calling side passes. Codes not listed
         * here go to Binder's own handling.
         */
        public boolean onTransact (int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_requestPermissionsWithPackage:
                    data.enforceInterface("com.htc.packageinstallerforvr.permission.IPermission");
                    String pkg = data.readString();
                    String[] pkgPermissionNames = data.createStringArray();
                    // The callback arrives as a binder and is turned back into an
                    // IPermissionCallback through that interface's asInterface.
                    IPermissionCallback pkgCallback = IPermissionCallback.Stub.asInterface(data.readStrongBinder());
                    this.requestPermissionsWithPackage(pkg, pkgPermissionNames, pkgCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isPermissionGranted:
                    data.enforceInterface("com.htc.packageinstallerforvr.permission.IPermission");
                    String grantedPackageName = data.readString();
                    String grantedPermissionName = data.readString();
                    boolean granted = this.isPermissionGranted(grantedPackageName, grantedPermissionName);
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false. The Proxy reads
                    // any nonzero value as true.
                    reply.writeInt(granted ? 1 : 0);
                    return true;
                case TRANSACTION_shouldGrantPermission:
                    data.enforceInterface("com.htc.packageinstallerforvr.permission.IPermission");
                    String shouldPackageName = data.readString();
                    String shouldPermissionName = data.readString();
                    boolean shouldGrant = this.shouldGrantPermission(shouldPackageName, shouldPermissionName);
                    reply.writeNoException();
                    reply.writeInt(shouldGrant ? 1 : 0);
                    return true;
                case TRANSACTION_requestPermissions:
                    data.enforceInterface("com.htc.packageinstallerforvr.permission.IPermission");
                    String string = data.readString();
                    String[] permissionNames = data.createStringArray();
                    int requestCode = data.readInt();
                    IPermissionCallback callback = IPermissionCallback.Stub.asInterface(data.readStrongBinder());
                    this.requestPermissions(string, permissionNames, requestCode, callback);
                    reply.writeNoException();
                    return true;
                // The reply to INTERFACE_TRANSACTION is the descriptor itself, so a caller can
                // learn which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.htc.packageinstallerforvr.permission.IPermission");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Holds the remote binder and turns each call into one transact with flags 0. That is a
         * two-way call, so each method waits for the reply before returning.
         */
        private static class Proxy implements IPermission {

            private IBinder mRemote;

            Proxy (IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder () {
                return this.mRemote;
            }

            /**
             * A null callback is written as a null binder. readException rethrows any exception
             * the remote side reported, and the finally block recycles both parcels whether
             * transact returned or threw.
             */
            public void requestPermissionsWithPackage (String pkg, String[] permissionNames, IPermissionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.htc.packageinstallerforvr.permission.IPermission");
                    data.writeString(pkg);
                    data.writeStringArray(permissionNames);
                    IBinder callbackBinder = null;
                    if (callback != null) {
                        callbackBinder = callback.asBinder();
                    }

                    data.writeStrongBinder(callbackBinder);
                    this.mRemote.transact(TRANSACTION_requestPermissionsWithPackage, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public boolean isPermissionGranted (String packageName, String permissionName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.htc.packageinstallerforvr.permission.IPermission");
                    data.writeString(packageName);
                    data.writeString(permissionName);
                    this.mRemote.transact(TRANSACTION_isPermissionGranted, data, reply, 0);
                    reply.readException();
                    // The result is read before the finally block recycles the reply. A value of 0
                    // gives false and any other int gives true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean shouldGrantPermission (String packageName, String permissionName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.htc.packageinstallerforvr.permission.IPermission");
                    data.writeString(packageName);
                    data.writeString(permissionName);
                    this.mRemote.transact(TRANSACTION_shouldGrantPermission, data, reply, 0);
                    reply.readException();
                    // Decoded the same way as isPermissionGranted, from the 1 or 0 that the
                    // TRANSACTION_shouldGrantPermission case writes.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes string, the names, requestCode and then the callback binder. The
             * TRANSACTION_requestPermissions case reads them in exactly that order, so reordering
             * either side corrupts the call.
             */
            public void requestPermissions (String string, String[] permissionNames, int requestCode, IPermissionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.htc.packageinstallerforvr.permission.IPermission");
                    data.writeString(string);
                    data.writeStringArray(permissionNames);
                    data.writeInt(requestCode);
                    IBinder callbackBinder = null;
                    if (callback != null) {
                        callbackBinder = callback.asBinder();
                    }

                    data.writeStrongBinder(callbackBinder);
                    this.mRemote.transact(TRANSACTION_requestPermissions, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Returns the same descriptor that each method writes as its interface token.
             */
            public String getInterfaceDescriptor() {
                return "com.htc.packageinstallerforvr.permission.IPermission";
            }
        }
    }
}
