/*
 * Draws one fixed cyan triangle on a blue-cleared framebuffer with GLES 2.0. initialize builds the
 * shader program and looks up its attribute and uniform locations, render uses them for each
 * frame, and terminate deletes the program. Each step checks the initialized flag, so the calls
 * must run in the order initialize, any number of renders, then terminate, on the thread that
 * holds the GL context.
 */
package com.htc.vr.core

import android.opengl.GLES20

class SimpleTriangleRenderer {
    companion object {
        /**
         * One triangle in clip space, three vertices of two floats each.
         */
        val VERTICES = GLHelper.createDirectBuffer(floatArrayOf(
                0f, 0.5f,
                -0.5f, -0.5f,
                0.5f, -0.5f
        ))
    }

    var initialized = false
        private set

    private var mProgram = 0
    private var aPosition = 0
    private var uColor = 0

    fun initialize() {
        // check throws IllegalStateException if initialize is called again without terminate, and
        // it does so before any GL work.
        check(!initialized)
        initialized = true

        mProgram = GLHelper.loadProgram(
                "attribute vec2 aPosition;              \n" +
                "void main(){                           \n" +
                "  gl_Position = vec4(aPosition, 0, 1); \n" +
                "}",

                "precision mediump float; \n" +
                "uniform vec4 uColor;     \n" +
                "void main(){             \n" +
                "  gl_FragColor = uColor; \n" +
                "}"
                )
        aPosition = GLES20.glGetAttribLocation(mProgram, "aPosition").also {
            GLHelper.checkError()
        }
        uColor = GLES20.glGetUniformLocation(mProgram, "uColor").also {
            GLHelper.checkError()
        }
    }

    fun terminate() {
        check(initialized)
        initialized = false

        GLES20.glDeleteProgram(mProgram).also {
            GLHelper.checkError()
        }
        mProgram = 0
    }

    fun render() {
        check(initialized)

        // init framebuffer
        GLES20.glClearColor(0f, 0f, 1f, 1f).also {
            GLHelper.checkError()
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT).also {
            GLHelper.checkError()
        }

        // init the shader
        GLES20.glUseProgram(mProgram).also {
            GLHelper.checkError()
        }

        // Stride 0 means the floats are tightly packed pairs, read from the client-side direct
        // buffer VERTICES starting at its current position.
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 0, VERTICES).also {
            GLHelper.checkError()
        }
        GLES20.glEnableVertexAttribArray(aPosition).also {
            GLHelper.checkError()
        }

        GLES20.glUniform4f(uColor, 0f, 1f, 1f, 1f).also {
            GLHelper.checkError()
        }

        // Three vertices from index 0 use all six floats in VERTICES, which is exactly one
        // triangle.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3).also {
            GLHelper.checkError()
        }

        // Disabling the array and unbinding the program here mean the next draw does not inherit
        // this attribute array or program.
        GLES20.glDisableVertexAttribArray(aPosition).also {
            GLHelper.checkError()
        }

        GLES20.glUseProgram(0).also {
            GLHelper.checkError()
        }
    }
}
