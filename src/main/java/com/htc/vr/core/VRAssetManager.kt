/*
 * Wraps a remote asset-manager binder and logs each call. If the remote process has died, list
 * returns an empty array and open returns null instead of throwing; open also returns null when
 * the remote returns no descriptor.
 */
package com.htc.vr.core

import android.os.RemoteException
import android.util.Log
import java.io.InputStream

class VRAssetManager internal constructor(private val mBinder: IVRAssetManager) {
   fun list(path: String): Array<String> = try {
       Log.d("VRCORE", "call IVRAssetManager::list")
       mBinder.list(path)
   } catch (e: RemoteException) {
       Log.w("VRCORE", "remote is dead", e)
       arrayOf<String>()
   }

    fun open(fileName: String): InputStream? = try {
        Log.d("VRCORE", "call IVRAssetManager::open")
        mBinder.open(fileName)?.createInputStream()
    } catch (e: RemoteException) {
        Log.w("VRCORE", "remote is dead", e)
        null
    }
}
