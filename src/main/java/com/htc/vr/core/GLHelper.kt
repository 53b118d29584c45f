/*
 * Wraps GLES20 calls for buffers, textures, shaders and programs, checking GL's error flag after
 * each step and throwing RuntimeException on an error or a failed create. loadProgram builds on
 * loadShader, createProgram and the status getters to compile, link and clean up in one call.
 * Every function needs a GL context that is current on the calling thread.
 */
package com.htc.vr.core

import android.graphics.RectF
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object GLHelper {
    /**
     * glGetError returns 0 (GL_NO_ERROR) when no error is pending; any other code is thrown as a
     * number.
     */
    fun checkError() {
        val err = GLES20.glGetError()
        if (err != 0) {
            throw RuntimeException(String.format("GL error: %d", err))
        }
    }

    /**
     * GL reads vertex data from direct memory in native byte order; position is reset to 0 after
     * put so reads start at the first float.
     */
    fun createDirectBuffer(array: FloatArray): FloatBuffer {
        val buffer =
            ByteBuffer.allocateDirect(array.size * 32).order(ByteOrder.nativeOrder()).asFloatBuffer()
        buffer.put(array)
        buffer.position(0)
        return buffer
    }

    /**
     * Expands the rectangle into two triangles of six x,y pairs:
     * (left,top),(left,bottom),(right,top) and (left,bottom),(right,bottom),(right,top).
     */
    fun createDirectBuffer(rect: RectF) = createDirectBuffer(
        floatArrayOf(
            rect.left, rect.top,
            rect.left, rect.bottom,
            rect.right, rect.top,
            rect.left, rect.bottom,
            rect.right, rect.bottom,
            rect.right, rect.top
        )
    )

    fun createProgram(): Int {
        val program = GLES20.glCreateProgram()
        if (program == 0) {
            throw RuntimeException("glCreateProgram failed")
        }
        return program
    }

    fun getProgram(program: Int, param: Int): Int {
        var array = IntArray(1)
        GLES20.glGetProgramiv(program, param, array, 0)
        checkError()
        return array[0]
    }

    fun createShader(shaderType: Int): Int {
        val shader = GLES20.glCreateShader(shaderType)
        if (shader == 0) {
            throw RuntimeException("glCreateShader failed")
        }
        return shader
    }

    fun getShader(shader: Int, param: Int): Int {
        var array = IntArray(1)
        GLES20.glGetShaderiv(shader, param, array, 0)
        checkError()
        return array[0]
    }

    fun genTexture(): Int {
        var array = IntArray(1)
        GLES20.glGenTextures(array.size, array, 0)
        checkError()
        return array[0]
    }

    fun deleteTexture(textureID: Int) {
        var array = intArrayOf(textureID)
        GLES20.glDeleteTextures(array.size, array, 0)
        checkError()
    }

    fun loadShader(shaderType: Int, source: String): Int {
        val shader = createShader(shaderType)
        GLES20.glShaderSource(shader, source)
        checkError()
        GLES20.glCompileShader(shader)
        checkError()
        // A failed compile does not raise glGetError, so the compile status has to be queried
        // separately.
        if (getShader(shader, GLES20.GL_COMPILE_STATUS) == 0) {
            throw RuntimeException("failed to compile shader")
        }
        return shader
    }

    fun loadProgram(vertexShaderSource: String, fragmentShaderSource: String): Int {
        val program = createProgram()
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource)
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource)
        GLES20.glAttachShader(program, vertexShader)
        checkError()
        GLES20.glAttachShader(program, fragmentShader)
        checkError()
        GLES20.glLinkProgram(program)
        checkError()
        if (getProgram(program, GLES20.GL_LINK_STATUS) == 0) {
            throw RuntimeException("failed to link program")
        }
        // Once linked, the program keeps its compiled code, so the shaders can be detached and
        // deleted without affecting it.
        GLES20.glDetachShader(program, fragmentShader)
        checkError()
        GLES20.glDetachShader(program, vertexShader)
        checkError()
        GLES20.glDeleteShader(fragmentShader)
        checkError()
        GLES20.glDeleteShader(vertexShader)
        checkError()
        return program
    }
}
