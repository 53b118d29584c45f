/*
 * Defines a binder IPC contract for camera queries and for registering a Surface that receives
 * image updates; every call carries an IBinder named service as its first argument. The Stub maps
 * transaction codes onto the five abstract methods, and the Proxy packs the same calls for a
 * remote binder. Both sides must write and read in the same order. The returned Bundle and the
 * Surface argument may be null, so each is preceded by an int flag: 1 when present, 0 when null.
 * Float arrays travel through the Parcel array helpers.
 */
package com.htc.vr.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.Surface;

public interface IVRCamera extends IInterface {
    float[] getCameraIntrinsic (IBinder service) throws RemoteException;

    float[] getStereoCameraIntrinsic (IBinder service) throws RemoteException;

    Bundle getVRCameraInfo (IBinder service) throws RemoteException;

    void registerImageUpdateSurface (IBinder service, Surface surface) throws RemoteException;

    void unregisterImageUpdateSurface (IBinder service) throws RemoteException;

    public abstract class Stub extends Binder implements IVRCamera {
        private static final String DESCRIPTOR = "com.htc.vr.core.IVRCamera";
        /**
         * These codes are shared by the Proxy and onTransact and must stay equal on both sides.
         * Their values do not follow the order in which the interface declares its methods.
         */
        static final int TRANSACTION_getCameraIntrinsic = 4;
        static final int TRANSACTION_getStereoCameraIntrinsic = 5;
        static final int TRANSACTION_getVRCameraInfo = 1;
        static final int TRANSACTION_registerImageUpdateSurface = 2;
        static final int TRANSACTION_unregisterImageUpdateSurface = 3;

        /**
         * Attaching under the descriptor lets queryLocalInterface return this object for callers
         * in the same process.
         */
        public Stub () {
            this.attachInterface(this, "com.htc.vr.core.IVRCamera");
        }

        /**
         * Returns null for a null binder, the local IVRCamera when the binder carries this
         * descriptor, and otherwise a Proxy that sends every call through transact.
         */
        public static IVRCamera asInterface (IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.htc.vr.core.IVRCamera");
                return localInterface != null && localInterface instanceof IVRCamera ? (IVRCamera) localInterface : new Proxy(binder);
            }
        }

        public IBinder asBinder () {
            return this;
        }

        /**
         * Each case checks the interface token, reads the service binder and any further arguments
         * in the order the Proxy wrote them, and calls the implementation. It writes
         * writeNoException before any result so that readException on the caller side passes.
         */
        public boolean onTransact (int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getVRCameraInfo:
                    data.enforceInterface("com.htc.vr.core.IVRCamera");
                    IBinder service = data.readStrongBinder();
                    Bundle info = this.getVRCameraInfo(service);
                    reply.writeNoException();
                    // The leading 1 tells the Proxy that a Bundle follows.
                    // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as a return value as it is
                    // written.
                    if (info != null) {
                        reply.writeInt(1);
                        info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case TRANSACTION_registerImageUpdateSurface:
                    data.enforceInterface("com.htc.vr.core.IVRCamera");
                    // The service variable is declared in the first case and reused here because all cases
                    // share one switch scope.
                    service = data.readStrongBinder();
                    Surface surface = null;
                    // A 0 flag means the caller passed no surface, and the implementation then
                    // receives null.
                    if (data.readInt() != 0) {
                        surface = Surface.CREATOR.createFromParcel(data);
                    }

                    this.registerImageUpdateSurface(service, surface);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterImageUpdateSurface:
                    data.enforceInterface("com.htc.vr.core.IVRCamera");
                    service = data.readStrongBinder();
                    this.unregisterImageUpdateSurface(service);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCameraIntrinsic:
                    data.enforceInterface("com.htc.vr.core.IVRCamera");
                    service = data.readStrongBinder();
                    float[] intrinsic = this.getCameraIntrinsic(service);
                    reply.writeNoException();
                    // writeFloatArray writes a length of -1 for a null array. createFloatArray on
                    // the Proxy side reads that back as null, so a null result survives the trip.
                    reply.writeFloatArray(intrinsic);
                    return true;
                case TRANSACTION_getStereoCameraIntrinsic:
                    data.enforceInterface("com.htc.vr.core.IVRCamera");
                    service = data.readStrongBinder();
                    float[] stereoIntrinsic = this.getStereoCameraIntrinsic(service);
                    reply.writeNoException();
                    reply.writeFloatArray(stereoIntrinsic);
                    return true;
                // Answers with the descriptor so a caller can learn which interface this binder
                // implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.htc.vr.core.IVRCamera");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Holds the remote binder and makes one two-way transact per call, with flags 0, so each
         * method blocks until the reply arrives.
         */
        private static class Proxy implements IVRCamera {

            private IBinder mRemote;

            Proxy (IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder () {
                return this.mRemote;
            }

            /**
             * Returns null when the flag is 0. When the flag is nonzero, the Bundle is built
             * before the finally block recycles the reply, so it never reads from a parcel that
             * has been returned to the pool.
             */
            public Bundle getVRCameraInfo (IBinder service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.htc.vr.core.IVRCamera");
                    data.writeStrongBinder(service);
                    this.mRemote.transact(TRANSACTION_getVRCameraInfo, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        return Bundle.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return null;
            }

            public void registerImageUpdateSurface (IBinder service, Surface surface) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.htc.vr.core.IVRCamera");
                    data.writeStrongBinder(service);
                    // Writes the same 1-or-0 flag that the TRANSACTION_registerImageUpdateSurface
                    // case checks before unpacking a Surface.
                    if (surface != null) {
                        data.writeInt(1);
                        surface.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.mRemote.transact(TRANSACTION_registerImageUpdateSurface, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Sends only the service binder and expects no result beyond a possible exception from
             * readException.
             */
            public void unregisterImageUpdateSurface (IBinder service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.htc.vr.core.IVRCamera");
                    data.writeStrongBinder(service);
                    this.mRemote.transact(TRANSACTION_unregisterImageUpdateSurface, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * result is set inside try, so the array is read before the reply is recycled. If
             * transact or readException throws, both parcels are still recycled and the exception
             * propagates.
             */
            public float[] getCameraIntrinsic (IBinder service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                float[] result;
                try {
                    data.writeInterfaceToken("com.htc.vr.core.IVRCamera");
                    data.writeStrongBinder(service);
                    this.mRemote.transact(TRANSACTION_getCameraIntrinsic, data, reply, 0);
                    reply.readException();
                    result = reply.createFloatArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Same exchange as getCameraIntrinsic, but it uses
             * TRANSACTION_getStereoCameraIntrinsic, and a null array comes back as null.
             */
            public float[] getStereoCameraIntrinsic (IBinder service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                float[] result;
                try {
                    data.writeInterfaceToken("com.htc.vr.core.IVRCamera");
                    data.writeStrongBinder(service);
                    this.mRemote.transact(TRANSACTION_getStereoCameraIntrinsic, data, reply, 0);
                    reply.readException();
                    result = reply.createFloatArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Returns the same descriptor that each method writes as its interface token.
             */
            public String getInterfaceDescriptor() {
                return "com.htc.vr.core.IVRCamera";
            }
        }
    }
}
