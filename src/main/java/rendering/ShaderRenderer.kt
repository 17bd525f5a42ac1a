/*
 * Draws a quad that covers the viewport, using GLSurfaceView's render-thread callbacks.
 * onSurfaceCreated compiles and links the program, onSurfaceChanged sizes the viewport, and
 * onDrawFrame clears the screen and draws. programId carries the linked program from creation to
 * each frame.
 */
package rendering

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/** Renders a full-screen quad with one shader program; [programId] is 0 while no program exists. */
class ShaderRenderer(private val context: Context) : GLSurfaceView.Renderer {

    var programId: Int = 0

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX))
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT))
        GLES20.glLinkProgram(program)
        programId = program
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(programId)
        // No vertex buffer is bound; the vertex shader builds each of the four corners from
        // gl_VertexID.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    private companion object {
        /**
         * Bit 0 of the vertex ID gives x and bit 1 gives y, then both are scaled to -1..1. IDs 0
         * to 3 become (-1,-1), (1,-1), (-1,1) and (1,1), a strip that covers the viewport.
         */
        const val VERTEX = "#version 300 es\n" +
            "void main() { vec2 p = vec2(gl_VertexID & 1, gl_VertexID >> 1) * 2.0 - 1.0; gl_Position = vec4(p, 0.0, 1.0); }"
        const val FRAGMENT = "#version 300 es\nprecision mediump float;\nout vec4 color;\n" +
            "void main() { color = vec4(0.0, 0.0, 0.0, 1.0); }"
    }
}
