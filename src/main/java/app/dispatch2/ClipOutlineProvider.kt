/*
 * Outlines a view as a rectangle covering its full width and height, with outline alpha 0 so its
 * shadow is fully transparent.
 */
package app.dispatch2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class ClipOutlineProvider(
    @JvmField val caseIndex: Int,
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(
            0,
            0,
            view.width,
            view.height
        )
        outline.setAlpha(0.0f)
    }
}
