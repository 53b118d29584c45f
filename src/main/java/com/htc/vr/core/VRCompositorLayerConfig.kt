/*
 * Carries the per-eye render targets of a compositor layer and converts them to and from a Bundle.
 * Each RenderTarget pairs a target rectangle with a texture rectangle. The target rectangle runs
 * from -1 to 1 on both axes, with top 1 and bottom -1 for full screen. The texture rectangle runs
 * from 0 to 1. The method from rebuilds a config by reflection from the bundle keys, while
 * toBundle passes the object to BundleHelper and converts the two target lists separately.
 */
package com.htc.vr.core

import android.graphics.RectF
import android.os.Bundle

/**
 * @class VRCompositorLayerConfig
 *
 * The entity object to transfer layer associated configuration between
 * compositor and compositor manager.
 */
data class VRCompositorLayerConfig(
        var leftEyeTargets : MutableList<RenderTarget> = ArrayList(),
        var rightEyeTargets : MutableList<RenderTarget> = ArrayList())
{
    /**
     * Each property getter builds a new RectF or RenderTarget on every access, so a caller can
     * mutate what it gets without changing later defaults.
     */
    companion object
    {
        val targetRectFullScreen: RectF get() = RectF(-1f, 1f, 1f, -1f)

        // Left half of the target: x runs from -1 to 0 at full height.
        val targetRectLeftHalf: RectF get() = RectF(-1f, 1f, 0f, -1f)

        val targetRectRightHalf: RectF get() = RectF(0f, 1f, 1f, -1f)

        val textureRectFullScreen: RectF get() = RectF(0f, 0f, 1f, 1f)

        // Left half of the texture: u runs from 0 to 0.5 over the full v range.
        val textureRectLeftHalf: RectF get() = RectF(0f, 0f, .5f, 1f)

        val textureRectRightHalf: RectF get() = RectF(.5f, 0f, 1f, 1f)

        // Draws the left half of the texture across the whole target; the right-eye variant below
        // uses the right half.
        val renderTargetLeftEye: RenderTarget
            get() = RenderTarget(targetRectFullScreen, textureRectLeftHalf)

        val renderTargetRightEye: RenderTarget
            get() = RenderTarget(targetRectFullScreen, textureRectRightHalf)

        @Throws(Throwable::class)
        fun from(bundle: Bundle?): VRCompositorLayerConfig {
            // A null bundle yields a config with both target lists empty.
            if(bundle == null) return VRCompositorLayerConfig()
            // Reflection works here because every constructor parameter has a default, which gives
            // the class a no-argument constructor on the JVM; keys absent from the bundle keep
            // those defaults.
            val config = VRCompositorLayerConfig::class.java.newInstance()
            for (key in bundle.keySet()) {
                // Only the two target lists are accepted; any other key aborts the whole
                // conversion with a RuntimeException.
                if (key != "leftEyeTargets" && key != "rightEyeTargets")
                    throw RuntimeException("unsupported key: $key")
                var value = bundle.get(key)
                val field = VRCompositorLayerConfig::class.java.getDeclaredField(key)
                field.isAccessible = true
                if (key == "leftEyeTargets" || key == "rightEyeTargets") {
                    // Targets arrive as a list or array of bundles, one per render target
                    val items: List<*> = when (value) {
                        is List<*>      -> value
                        is Array<*>     -> value.asList()
                        else            -> throw RuntimeException("unsupported type: $value")
                    }
                    // Each element must be a Bundle; for example, a bundle holding only
                    // textureRect = (0.5, 0, 1, 1) becomes a RenderTarget with that texture rect
                    // and the default full-screen target rect.
                    value = items.map { item ->
                        val targetBundle = item as? Bundle
                                ?: throw RuntimeException("unsupported type: $item")
                        RenderTarget::class.java.newInstance().apply {
                            for (targetKey in targetBundle.keySet()) {
                                // The same rule applies one level down: only targetRect and
                                // textureRect keys are allowed, and each must hold a RectF.
                                if (targetKey != "targetRect" && targetKey != "textureRect")
                                    throw RuntimeException("unsupported key: $targetKey")
                                val targetValue = targetBundle.get(targetKey)
                                val rect = targetValue as? RectF
                                        ?: throw RuntimeException("unsupported type: $targetValue")
                                val targetField = RenderTarget::class.java.getDeclaredField(targetKey)
                                targetField.isAccessible = true
                                targetField.set(this, rect)
                            }
                        }
                    }
                }
                // Writes the converted list of RenderTarget into the matching property of the new
                // config.
                field.set(config, value)
            }
            return config
        }
    }

    data class RenderTarget(
            var targetRect : RectF = targetRectFullScreen,
            var textureRect : RectF = textureRectFullScreen)

    /**
     * The lambda replaces the two target lists with the output of BundleHelper.toBundles and
     * returns any other value unchanged.
     */
    fun toBundle(): Bundle {
        return BundleHelper.toBundle(this) { name: String, value: Any? ->
            when(name)
            {
                "leftEyeTargets"    -> BundleHelper.toBundles(leftEyeTargets)
                "rightEyeTargets"   -> BundleHelper.toBundles(rightEyeTargets)
                else                -> value
            }
        }
    }
}
