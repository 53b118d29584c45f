/*
 * Sets up and tears down an EGL display, an OpenGL ES 2 context and one window surface for
 * rendering on Android. The companion functions each wrap one EGL14 call and turn a failed result
 * into a RuntimeException through checkError. The instance keeps the display, config, context and
 * surface those functions produce. Callers run initialize first, then useDefaultWindowSurface and
 * attachCurrentThread, then swapBuffers once per frame, and finally detachCurrentThread,
 * releaseSurface and terminate.
 */
package com.htc.vr.core

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLUtils
import android.view.Surface

class EGLHelper {
    companion object {
        /**
         * Reads the calling thread's last EGL error and throws with its readable name unless it is
         * EGL_SUCCESS.
         */
        fun checkError() {
            val err = EGL14.eglGetError()
            if (err != EGL14.EGL_SUCCESS) {
                throw RuntimeException(
                    String.format(
                        "EGL error: %s",
                        GLUtils.getEGLErrorString(err)
                    )
                )
            }
        }

        fun getDefaultConfig(display: EGLDisplay): EGLConfig {
            var attribs = intArrayOf(
                EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
                EGL14.EGL_NONE
            )

            // Only one slot is requested, so the first matching config is taken; if none matches,
            // configs[0] stays null and the !! on return throws.
            var configs = arrayOfNulls<EGLConfig>(1)
            var numConfigs = intArrayOf(0)
            if (!EGL14.eglChooseConfig(
                    display, attribs, 0, configs, 0, configs.size,
                    numConfigs, 0)) {
                EGLHelper.checkError()
            }

            return configs[0]!!
        }

        fun createDefaultContext(
            display: EGLDisplay,
            config: EGLConfig,
            shareContext: EGLContext
        ) : EGLContext {
            // Client version 2 matches the EGL_OPENGL_ES2_BIT renderable type that
            // getDefaultConfig asks for.
            var contextAttrib = intArrayOf(
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
            )
            val ctx = EGL14.eglCreateContext(
                display, config, shareContext, contextAttrib, 0)
            if (ctx == EGL14.EGL_NO_CONTEXT) {
                EGLHelper.checkError()
            }
            return ctx
        }

        fun destroyContext(display: EGLDisplay, context: EGLContext) {
            if (!EGL14.eglDestroyContext(display, context)) {
                EGLHelper.checkError()
            }
        }

        fun createDefaultWindowSurface(
            display: EGLDisplay,
            config: EGLConfig,
            window: Surface): EGLSurface {

            val surfaceAttrib = intArrayOf(
                EGL14.EGL_NONE
            )

            val surface = EGL14.eglCreateWindowSurface(
                display, config, window,
                surfaceAttrib, 0)
            if (surface == EGL14.EGL_NO_SURFACE) {
                EGLHelper.checkError()
            }
            return surface
        }

        fun destroySurface(display: EGLDisplay, surface: EGLSurface) {
            if (!EGL14.eglDestroySurface(display, surface)) {
                EGLHelper.checkError()
            }
        }

        fun swapBuffers(display: EGLDisplay, surface: EGLSurface) {
            if (!EGL14.eglSwapBuffers(display, surface)) {
                EGLHelper.checkError()
            }
        }
    }

    private var mDisplay = EGL14.EGL_NO_DISPLAY
    private lateinit var mConfig: EGLConfig
    private var mSurface = EGL14.EGL_NO_SURFACE
    private var mContext = EGL14.EGL_NO_CONTEXT

    fun initialize(shareContext: EGLContext = EGL14.EGL_NO_CONTEXT) {
        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (mDisplay == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("EGL_NO_DISPLAY")
        }

        val version = intArrayOf(0, 0)
        // The same array receives the major version at index 0 and the minor version at index 1;
        // neither value is read afterwards.
        if (!EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
            EGLHelper.checkError()
        }

        // The config must be chosen before the context and any window surface, since both are
        // built from it; calling useDefaultWindowSurface before initialize fails on the unset
        // lateinit mConfig.
        mConfig = EGLHelper.getDefaultConfig(mDisplay)
        mContext = EGLHelper.createDefaultContext(mDisplay, mConfig, shareContext)
    }

    /**
     * The surface is not destroyed here; releaseSurface reads mDisplay, so it must run before this
     * resets mDisplay to EGL_NO_DISPLAY.
     */
    fun terminate() {
        EGLHelper.destroyContext(mDisplay, mContext)
        mContext = EGL14.EGL_NO_CONTEXT
        if (!EGL14.eglTerminate(mDisplay)) {
            EGLHelper.checkError()
        }
        mDisplay = EGL14.EGL_NO_DISPLAY
    }

    /**
     * Only one window surface is held at a time, so each surface must be released before another
     * is created.
     */
    fun useDefaultWindowSurface(window: Surface) {
        if (mSurface != EGL14.EGL_NO_SURFACE) {
            throw IllegalStateException("mSurface is not EGL_NO_SURFACE")
        }
        mSurface = EGLHelper.createDefaultWindowSurface(mDisplay, mConfig, window)
    }

    fun releaseSurface() {
        if (mSurface == EGL14.EGL_NO_SURFACE) {
            throw IllegalStateException("mSurface is EGL_NO_SURFACE")
        }
        EGLHelper.destroySurface(mDisplay, mSurface)
        mSurface = EGL14.EGL_NO_SURFACE
    }

    /**
     * Binds the context to the calling thread with mSurface as both the draw and read target, so
     * GL calls on this thread render into that surface.
     */
    fun attachCurrentThread() {
        if (!EGL14.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext)) {
            EGLHelper.checkError()
        }
    }

    /**
     * Unbinds the context and surface from the calling thread, which lets another thread make the
     * context current.
     */
    fun detachCurrentThread() {
        if (!EGL14.eglMakeCurrent(
                mDisplay,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT)) {
            EGLHelper.checkError()
        }
    }

    fun swapBuffers() {
        EGLHelper.swapBuffers(mDisplay, mSurface)
    }
}
