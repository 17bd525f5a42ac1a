/*
 * Pairs a string resource with a theme color attribute, defaulting to secondary text.
 */
package app.ui.rows

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import bike.cowboy.app.R.attr as DefaultAttrs

class ColoredText(
    @StringRes val text: Int,
    @AttrRes val color: Int = DefaultAttrs.cby_colorTextSecondary,
)
