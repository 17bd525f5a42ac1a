package io.sentry.util

import com.afollestad.materialdialogs.MaterialDialog

/**
 * The app's own view helpers: hiding a view, and a dialog's theme colour.
 */
object ViewHelpers {
    /**
     * The colour the dialog's theme gives [attr]; when the theme has none, [fallback] answers, or 0
     * without one. [flags] is kept for the callers that pass it and changes nothing.
     */
    @JvmStatic
    fun dialogThemeColor(
        dialog: MaterialDialog,
        attr: Int,
        fallback: (() -> Int)? = null,
        @Suppress("UNUSED_PARAMETER") flags: Int = 0,
    ): Int {
        val attributes = dialog.windowContext.theme.obtainStyledAttributes(intArrayOf(attr))
        try {
            val color = attributes.getColor(0, 0)
            return if (color == 0 && fallback != null) fallback() else color
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Hides [view]: it takes no room and no touches until shown again.
     */
    @JvmStatic
    fun hide(view: android.view.View) {
        view.visibility = android.view.View.GONE
    }
}
