package app.navigation2

import androidx.annotation.DrawableRes

/**
 * The toolbar's navigation icon, see [ToolbarController.setHomeButton]. [iconRes] 0 shows none;
 * [fillWhiteIconRes] is used on toolbars that turn white while scrolling.
 */
enum class HomeButtonStyle(
    @DrawableRes val iconRes: Int,
    @DrawableRes val fillWhiteIconRes: Int,
) {
    BACK(androidx.appcompat.R.drawable.abc_ic_ab_back_material, androidx.appcompat.R.drawable.abc_ic_ab_back_material),
    CLOSE(androidx.appcompat.R.drawable.abc_ic_clear_material, androidx.appcompat.R.drawable.abc_ic_clear_material),
    DOWN(
        com.google.android.material.R.drawable.material_ic_menu_arrow_down_black_24dp,
        com.google.android.material.R.drawable.material_ic_menu_arrow_down_black_24dp,
    ),
    NONE(0, 0);

    companion object {
        /** The back arrow of a screen pushed over another. */
        @JvmField
        val ARROW = BACK

        /** The cross of a screen opened on its own. */
        @JvmField
        val CROSS = CLOSE
    }
}
