package app.layout.size

import android.view.View

/**
 * The view whose laid-out size [ViewSizeProvider] reads; [includePadding] subtracts the view's
 * padding from each axis.
 */
class SizedView(
    @JvmField val view: View,
    @JvmField val includePadding: Boolean = true,
) : ViewSizeProvider
