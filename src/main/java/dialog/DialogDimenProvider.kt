/*
 * Supplies a dialog value on demand as a no-argument function, selected by the type fixed at
 * construction.
 */
package dialog

import bike.cowboy.app.R
import com.afollestad.materialdialogs.MaterialDialog
import io.sentry.util.ViewHelpers
import com.afollestad.materialdialogs.R.attr as ColorResources

/**
 * Type 0 gives the corner radius in pixels; other types use ViewHelpers.dialogThemeColor.
 */
class DialogDimenProvider(val owner: MaterialDialog, val type: Int) : () -> Any {
    /**
     * Typed Any, so callers must cast: a Float for type 0, otherwise whatever dialogThemeColor
     * returns.
     */
    override fun invoke(): Any =
        when (type) {
            0 -> owner.context.resources.getDimension(R.dimen.md_dialog_default_corner_radius)
            else ->
                ViewHelpers.dialogThemeColor(owner, ColorResources.colorBackgroundFloating)
        }
}
