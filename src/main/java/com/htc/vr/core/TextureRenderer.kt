/*
 * Draws a texture over a full-screen quad of two triangles with GLES 2.0. The texture is either a
 * regular 2D texture or an external OES texture, chosen by the target given at construction.
 * initialize compiles the shader pair that matches that target and caches the attribute and
 * uniform locations, render binds the caller's texture to unit 0 and draws, and terminate deletes
 * the program. The initialized flag enforces the order initialize, renders, terminate. The
 * position and texture-coordinate buffers default to the shared companion quads and can be
 * replaced for each renderer or for each call.
 */
package com.htc.vr.core

import android.opengl.GLES11Ext
import android.opengl.GLES20
import java.nio.FloatBuffer

class TextureRenderer(private val mTarget: Int = GLES20.GL_TEXTURE_2D) {
    companion object {
        /**
         * These are six clip-space vertices that cover the whole viewport as two triangles. The
         * read-only view stops writes through this shared reference.
         */
        val DEFAULT_POSITIONS = GLHelper.createDirectBuffer(floatArrayOf(
                -1f, 1f,
                -1f, -1f,
                1f, 1f,
                -1f, -1f,
                1f, -1f,
                1f, 1f
        )).asReadOnlyBuffer()

        /**
         * These pair one-to-one with DEFAULT_POSITIONS, so top-left clip (-1, 1) samples (0, 1)
         * and bottom-right (1, -1) samples (1, 0).
         */
        val DEFAULT_TEXCOORDINATES = GLHelper.createDirectBuffer(floatArrayOf(
                0f, 1f,
                0f, 0f,
                1f, 1f,
                0f, 0f,
                1f, 0f,
                1f, 1f
        )).asReadOnlyBuffer()
    }

    var initialized = false
        private set

    private var mProgram = 0
    private var aPosition = 0
    private var aTexCoordinate = 0
    private var uTexture = 0

    /**
     * render always draws six vertices, so any replacement buffer is read for six x,y pairs.
     */
    var positionBuffer: FloatBuffer = DEFAULT_POSITIONS

    var texCoordinatesBuffer: FloatBuffer = DEFAULT_TEXCOORDINATES

    fun initialize() {
        check(!initialized)
        initialized = true

        // External OES textures need the GL_OES_EGL_image_external extension and a
        // samplerExternalOES uniform. The vertex shader is identical in both branches.
        mProgram = if(mTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            GLHelper.loadProgram(
                    "attribute vec2 aPosition;              \n" +
                    "attribute vec2 aTexCoordinate;         \n" +
                    "varying vec2 vTexCoordinate;           \n" +
                    "void main() {                          \n" +
                    "  vTexCoordinate = aTexCoordinate;     \n" +
                    "  gl_Position = vec4(aPosition, 0, 1); \n" +
                    "}",

                    "#extension GL_OES_EGL_image_external : require        \n" +
                    "precision mediump float;                              \n" +
                    "uniform samplerExternalOES uTexture;                  \n" +
                    "varying vec2 vTexCoordinate;                          \n" +
                    "void main() {                                         \n" +
                    "  gl_FragColor = texture2D(uTexture, vTexCoordinate); \n" +
                    "}"
            )
        } else {
            GLHelper.loadProgram(
                    "attribute vec2 aPosition;              \n" +
                    "attribute vec2 aTexCoordinate;         \n" +
                    "varying vec2 vTexCoordinate;           \n" +
                    "void main() {                          \n" +
                    "  vTexCoordinate = aTexCoordinate;     \n" +
                    "  gl_Position = vec4(aPosition, 0, 1); \n" +
                    "}",

                    "precision mediump float;                              \n" +
                    "uniform sampler2D uTexture;                           \n" +
                    "varying vec2 vTexCoordinate;                          \n" +
                    "void main() {                                         \n" +
                    "  gl_FragColor = texture2D(uTexture, vTexCoordinate); \n" +
                    "}"
            )
        }
        aPosition = GLES20.glGetAttribLocation(mProgram, "aPosition").also {
            GLHelper.checkError()
        }
        aTexCoordinate = GLES20.glGetAttribLocation(mProgram, "aTexCoordinate").also {
            GLHelper.checkError()
        }
        uTexture = GLES20.glGetUniformLocation(mProgram, "uTexture").also {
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

    /**
     * Default arguments are read at call time, so a new positionBuffer or texCoordinatesBuffer
     * takes effect on the next call.
     */
    fun render(textureID: Int,
               position: FloatBuffer = positionBuffer,
               texCoords: FloatBuffer = texCoordinatesBuffer) {
        check(initialized)

        GLES20.glUseProgram(mProgram).also {
            GLHelper.checkError()
        }

        GLES20.glEnableVertexAttribArray(aPosition).also {
            GLHelper.checkError()
        }
        GLES20.glEnableVertexAttribArray(aTexCoordinate).also {
            GLHelper.checkError()
        }

        // The first float read is taken from each buffer's current position, so a buffer whose
        // position has moved feeds shifted vertex data.
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 0, position).also {
            GLHelper.checkError()
        }
        GLES20.glVertexAttribPointer(aTexCoordinate, 2, GLES20.GL_FLOAT, false, 0, texCoords).also {
            GLHelper.checkError()
        }

        // bind the texture to 0 stage
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0).also {
            GLHelper.checkError()
        }
        GLES20.glBindTexture(mTarget, textureID).also {
            GLHelper.checkError()
        }
        // The value 0 matches the GL_TEXTURE0 unit activated above, so the two must change
        // together.
        GLES20.glUniform1i(uTexture, 0).also {
            GLHelper.checkError()
        }

        // Six vertices make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6).also {
            GLHelper.checkError()
        }

        // unbind the texture
        GLES20.glBindTexture(mTarget, 0).also {
            GLHelper.checkError()
        }

        GLES20.glDisableVertexAttribArray(aTexCoordinate).also {
            GLHelper.checkError()
        }
        GLES20.glDisableVertexAttribArray(aPosition).also {
            GLHelper.checkError()
        }

        GLES20.glUseProgram(0).also {
            GLHelper.checkError()
        }
    }
}
