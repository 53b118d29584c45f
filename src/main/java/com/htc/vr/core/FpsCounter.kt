/*
 * Logs the frame rate about once per second when update is called once per frame; the first call
 * only starts the clock.
 */
package com.htc.vr.core

import android.util.Log

class FpsCounter {
    private var mFrameCount = 0
    private var mStartTime = 0L

    fun update() {
        if (mStartTime == 0L) {
            mStartTime = System.currentTimeMillis()
            return
        }
        ++mFrameCount
        val endTime = System.currentTimeMillis()
        val elapsed = endTime - mStartTime
        // Example: 61 frames over 1016 ms give 61 * 1000.0 / 1016 ≈ 60.04 fps.
        if (elapsed > 1000) {
            val fps = mFrameCount * 1000.0 / elapsed
            Log.i("VRCORE", "fps: $fps")
            mFrameCount = 0
            mStartTime = endTime
        }
    }
}
