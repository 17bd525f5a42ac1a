package placesheet

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import bike.cowboy.app.R

/**
 * A warning the route overview can show on its banner: the icon, its tint and the background
 * behind it (theme attributes; 0 keeps the icon's own colours).
 */
enum class Warning(
    @DrawableRes val iconRes: Int,
    @AttrRes val tintAttr: Int,
    @AttrRes val backgroundAttr: Int,
) {
    AIR_QUALITY(R.drawable.cby_ic_warning, R.attr.cby_colorFillWarning, R.attr.cby_colorFillWarning),
    CRASH(R.drawable.crash_activity_set_image_resource, R.attr.cby_colorFillError, R.attr.cby_colorFillError),
    BATTERY(R.drawable.cby_ic_battery_empty, R.attr.cby_colorFillError, R.attr.cby_colorFillError),
}
