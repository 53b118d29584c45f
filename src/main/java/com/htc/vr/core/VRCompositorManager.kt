/*
 * Wraps the remote compositor manager binder so clients can register compositors and subscribe to
 * compositor availability. Each call forwards to mBinder and only logs a DeadObjectException, so
 * other RemoteExceptions still reach the caller. Listener owns an IVRCompositorListener stub whose
 * callbacks arrive on a binder thread and are moved onto the main looper, where mCompositor is
 * read and written. A compositorAvailable must precede each compositorUnavailable, and only one
 * compositor is tracked at a time.
 */
package com.htc.vr.core

import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log

import java.util.concurrent.FutureTask

class VRCompositorManager(private val mBinder: IVRCompositorManager) {

    @Throws(RemoteException::class)
    fun registerCompositor(compositor: IVRCompositor, info: VRCompositorInfo) {
        try {
            // The info is sent as the Bundle produced by VRCompositorInfo.toBundle.
            mBinder.registerCompositor(compositor, info.toBundle())
        } catch (e: DeadObjectException) {
            Log.e("VRCORE", "VRCompositorManager: remote is dead", e)
        }
    }

    @Throws(RemoteException::class)
    fun unregisterCompositor(compositor: IVRCompositor) {
        try {
            mBinder.unregisterCompositor(compositor)
        } catch (e: DeadObjectException) {
            Log.e("VRCORE", "VRCompositorManager: remote is dead", e)
        }
    }

    @Throws(RemoteException::class)
    fun subscribeListener(listener: Listener) {
        try {
            // Only the listener's internal stub is passed to the remote side, not the Listener
            // object itself.
            mBinder.subscribeListener(listener.binder)
        } catch (e: DeadObjectException) {
            Log.e("VRCORE", "VRCompositorManager: remote is dead", e)
        }
    }

    @Throws(RemoteException::class)
    fun unsubscribeListener(listener: Listener) {
        try {
            mBinder.unsubscribeListener(listener.binder)
        } catch (e: DeadObjectException) {
            Log.e("VRCORE", "VRCompositorManager: remote is dead", e)
        }
    }

    abstract class Listener {

        /**
         * All subclass callbacks and all updates of mCompositor run through this main-looper
         * handler.
         */
        private val mHandler = Handler(Looper.getMainLooper())

        private var mCompositor : VRCompositor? = null

        internal val binder: IVRCompositorListener.Stub = object : IVRCompositorListener.Stub() {
            override fun compositorAvailable(binder: IVRCompositor, info: Bundle?) {
                Log.d("VRCORE", "compositorAvaileable: binder=${binder}, info=${info}")
                // The wrapper is built on the binder thread; the post does not wait, so this
                // binder call can return before onCompositorAvailable runs.
                val comp = VRCompositor(binder, VRCompositorInfo.from(info))
                mHandler.post {
                    // A second availability before an unavailability fails this check with
                    // IllegalStateException on the main thread.
                    check(mCompositor == null)
                    mCompositor = comp
                    onCompositorAvailable(comp)
                }
            }

            override fun compositorUnavailable(binder: IVRCompositor) {
                Log.d("VRCORE", "compositorUnavailable: binder=${binder}")
                // Runs on the main thread; this binder call waits until it is done
                val task = FutureTask {
                    check(mCompositor != null)
                    onCompositorUnavailable(mCompositor!!)
                    // Cleared only after the subclass callback returns, so the next
                    // compositorAvailable passes its check.
                    mCompositor = null
                }
                mHandler.post(task)
                // The get call rethrows any failure from the task, such as the non-null check, as
                // an ExecutionException on the binder thread.
                task.get()
            }
        }

        abstract fun onCompositorAvailable(compositor: VRCompositor)

        abstract fun onCompositorUnavailable(compositor: VRCompositor)
    }
}
