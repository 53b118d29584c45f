/*
 * Runs a GL call, checks for a GL error, then returns the call's result.
 */
@file:JvmName("GLHelperKt")

package com.htc.vr.core

fun <T> GLCHK(f: () -> T): T {
    val ret = f.invoke()
    GLHelper.checkError()
    return ret
}
