package app.map.controls

import app.common.util.coordinatesToLatLng as toLatLng
import bike.cowboy.app.R
import bike.cowboy.business.models.Position
import datastore.isFalseOrNull
import strings.StringUtils

/**
 * Wraps one Position for display; latLng converts the coordinates again on every read.
 */
data class PositionRenderer(
    val position: Position,
) {
    // Falls back to a generic label when the position has no usable address.
    fun getDisplayAddress(): String =
        if (!position.address.isNullOrBlank().isFalseOrNull()) {
            StringUtils.getString(R.string.position_dropped, "getString(...)")
        } else {
            position.address!!
        }

    // Callers read both the property and the getter form, so the property's JVM getter is renamed.
    @get:JvmName("latLngValue")
    val latLng get() = position.coordinates.toLatLng()

    fun getLatLng() = latLng
}
