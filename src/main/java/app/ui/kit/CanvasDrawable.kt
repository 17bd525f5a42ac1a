package app.ui.kit

import android.graphics.Canvas

/** Something a custom view paints onto its canvas in its own onDraw. */
interface CanvasDrawable {
    fun draw(canvas: Canvas)
}
