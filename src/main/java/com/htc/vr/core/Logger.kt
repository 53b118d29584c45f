/*
 * Sends messages at each Android log level to android.util.Log under one fixed tag, the same tag
 * FpsCounter uses.
 */
package com.htc.vr.core

import android.util.Log

object Logger {
    private const val TAG = "VRCORE"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun e(msg: String, ex: Throwable) {
        Log.e(TAG, msg, ex)
    }

    fun w(msg: String) {
        Log.w(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun v(msg: String) {
        Log.v(TAG, msg)
    }
}
