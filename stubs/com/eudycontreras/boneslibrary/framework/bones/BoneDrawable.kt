/*
 * Stand-in for the skeleton-bones library's BoneDrawable (no registry here serves the library).
 * It keeps the shape and state the app gives it and draws as a plain GradientDrawable; the
 * shimmering bones themselves are not drawn.
 */
package com.eudycontreras.boneslibrary.framework.bones

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

class BoneDrawable(@JvmField val e: ie.i_2) : GradientDrawable() {
    /** The view's foreground before the bones were installed. */
    @JvmField var a: Drawable? = null

    /** The view's background whose shape the bones copy. */
    @JvmField var b: Drawable? = null

    /** The view the drawable is installed on. */
    @JvmField var c: View? = null

    /** Whether the bones are shown. */
    private var enabled = false

    fun a(enabled: Boolean) {
        this.enabled = enabled
        invalidateSelf()
    }
}
