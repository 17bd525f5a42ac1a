/*
 * Stand-in for SubtitleCollapsingToolbarLayout (a collapsing toolbar with a subtitle, from a
 * library that no registry here serves). A plain FrameLayout that keeps the status bar scrim
 * colour it is given; it does not collapse its title.
 */
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt

class SubtitleCollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The colour drawn behind the status bar once collapsed. */
    @ColorInt
    private var scrimColor: Int = 0

    fun setStatusBarScrimColor(@ColorInt color: Int) {
        scrimColor = color
        invalidate()
    }

    @ColorInt
    fun getStatusBarScrimColor(): Int = scrimColor
}
