package app.ui.rows

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

/**
 * Data class for storing cell line item state.
 */
data class CellItemModel(
    val label: String,
    val value: String,
    @param:DrawableRes
    val iconResId: Int? = null,
    @param:AttrRes
    val iconTintResId: Int? = null,
)
