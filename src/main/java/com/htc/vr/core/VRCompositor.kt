package com.htc.vr.core

import android.os.Binder
import android.os.DeadObjectException
import android.util.Log
import android.view.Surface

/**
 * Represent the compositor service
 */
class VRCompositor(private val mBinder: IVRCompositor, private val info: VRCompositorInfo) {
    /**
     * Display & Eye info
     */
    public fun getInfo(): VRCompositorInfo {
        return info
    }
    /**
     * Identifies this client to the remote side. Unregistering the output surface sends only this
     * token.
     */
    private val mToken: Binder = Binder()
    private var mOutputSurface: Surface? = null

    /**
     * Register the preview output surface
     */
    public fun registerOutputSurface(surface: Surface, width: Int, height: Int) {
        // Only one output surface at a time. Registering a second before unregistering the first
        // throws IllegalStateException.
        check(mOutputSurface == null)
        // Set before the remote call, so it stays set even when the remote is dead.
        mOutputSurface = surface
        try {
            mBinder.registerOutputSurface(mToken, surface, width, height)
        } catch (e: DeadObjectException) {
            Log.w("VRCORE", "VRCompositor.registerOutputSurface: remote is dead")
        }
    }

    /**
     * Unregister the preview output surface
     */
    public fun unregisterOutputSurface(surface: Surface) {
        // Must be the same surface that was registered, else IllegalStateException.
        check(mOutputSurface == surface)
        mOutputSurface = null
        try {
            mBinder.unregisterOutputSurface(mToken)
        } catch (e: DeadObjectException) {
            Log.w("VRCORE", "VRCompositor.unregisterOutputSurface: remote is dead")
        }
    }

    /**
     * Register a compositor layer
     *
     * @param layer client side layer binder
     * @param width layer width
     * @param height layer height
     * @param order layer order for z-sort
     * @param config configuration for layer rendering
     */
    public fun registerLayer(layer: IVRCompositorLayer, width: Int, height: Int, order: Int = 0, config: VRCompositorLayerConfig? = null) {
        // Non-positive sizes throw IllegalArgumentException before anything reaches the remote.
        require(width > 0)
        require(height > 0)
        try {
            mBinder.registerLayer(layer, width, height, order, config?.toBundle())
        } catch (e: DeadObjectException) {
            Log.w("VRCORE", "VRCompositor.registerLayer: remote is dead")
        }
    }

    /**
     * Unregister a compositor layer
     */
    public fun unregisterLayer(layer: IVRCompositorLayer) {
        try {
            mBinder.unregisterLayer(layer)
        } catch (e: DeadObjectException) {
            Log.w("VRCORE", "VRCompositor.unregisterLayer: remote is dead")
        }
    }
}
