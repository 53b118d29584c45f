package com.htc.vr.core.jni

import android.content.Context

/**
 * Keeps the application context for the native side.
 */
object NativeCoreConfig {
    var context: Context? = null
        private set

    fun prepare(context: Context) {
        this.context = context.applicationContext
    }
}
