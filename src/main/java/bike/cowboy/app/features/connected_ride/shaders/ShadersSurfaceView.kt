/*
 * Hosts a ShaderRenderer in a GLES 3.0 surface view and, when the view leaves its window, deletes
 * the renderer's shader program on the GL thread.
 */
package bike.cowboy.app.features.connected_ride.shaders

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.AttributeSet

import rendering.ShaderRenderer

class ShadersSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GLSurfaceView(context, attrs) {

    val renderer = ShaderRenderer(context)

    init {
        // GLES 3.0 context
        setEGLContextClientVersion(3)
        // Must follow setEGLContextClientVersion, which GLSurfaceView only honours before
        // setRenderer starts the render thread.
        setRenderer(renderer)
        // Hardware layer
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDetachedFromWindow() {
        // Release the shader program when the view is removed from the window
        queueEvent {
            // Zero means no program, so a repeat detach skips the delete.
            if (renderer.programId != 0) {
                GLES20.glDeleteProgram(renderer.programId)
                renderer.programId = 0
            }
        }
        super.onDetachedFromWindow()
    }
}
