/*
 * Derives the display pieces for one place from its type: the title, a single-colour address text,
 * a background drawable, a foreground icon, and flags. HOME, WORK and BIKE count as pinned, and
 * those three plus SAVED count as saved. Every property is a getter, so each value is computed
 * again on every read.
 */
package places.render

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import bike.cowboy.business.models.Place
import app.core2.AppHolder
import app.integrations.PlaceType
import io.sentry.util.ContextHelpers
import com.google.android.gms.maps.model.LatLng as MapPosition
import app.common.util.coordinatesToLatLng
import ui.view.tintDrawable

data class PlaceRenderer(val place: Place) {

    /**
     * A bike shows its userLabel only when that label differs from its address, so a bike labelled
     * with its own address gets an empty title. orEmpty also turns a null name or label into an
     * empty string.
     */
    val title get() = when (place.type) {
        PlaceType.HOME -> AppHolder.context.getString(2131953059)
        PlaceType.WORK -> AppHolder.context.getString(2131953063)
        PlaceType.BIKE ->
            if (place.userLabel != place.address) place.userLabel
            else ""
        PlaceType.SAVED -> AppHolder.context.getString(2131953064)
        else -> place.name
    }.orEmpty()

    fun buildAddressText(context: Context): SpannableStringBuilder {
        // A pinned non-bike place with no address shows a fixed placeholder string in a different
        // theme colour; the span always covers the whole text.
        val address = if (isAddressMissing) AppHolder.context.getString(2131953062) else place.address.orEmpty()
        val addressColor = ForegroundColorSpan(ContextHelpers.themeColor(if (isAddressMissing) 2130968957 else 2130968973, context))
        val addressText = SpannableString(address).apply { setSpan(addressColor, 0, address.length, 0) }
        return SpannableStringBuilder().append(addressText)
    }

    fun buildIcon(context: Context, tinted: Boolean): Drawable =
        ContextHelpers.drawable(if (tinted) 2131231390 else 2131231392, context).also {
            if (tinted) it.tintDrawable(ContextHelpers.themeColor(if (isPinned) 2130968847 else 2130968819, context))
        }

    fun buildTintedIcon(context: Context, secondary: Boolean): Drawable {
        val ctx = context
        // getIconResId is always called with null here, so a type outside the four named ones
        // always gets the first fallback icon.
        return getIconResId(null).let { ContextHelpers.drawable(it, ctx) }.apply {
            setTint(ContextHelpers.themeColor(if (isPinned && !secondary) 2130968890 else 2130968973, context))
        }
    }

    fun getIconResId(integer: Int?) = when (place.type) {
        PlaceType.HOME -> 2131231353
        PlaceType.WORK -> 2131231105
        PlaceType.BIKE -> 2131231290
        PlaceType.SAVED -> 2131231014
        else -> if (integer == null) 2131231130 else 2131231134
    }

    val isAddressMissing get() = isPinned && place.type != PlaceType.BIKE && place.address.isNullOrEmpty()

    val isPinned get() = place.type == PlaceType.HOME || place.type == PlaceType.WORK || place.type == PlaceType.BIKE

    val isSaved get() = isPinned || place.type == PlaceType.SAVED

    val latLng: MapPosition? get() = place.coordinates?.coordinatesToLatLng()
}
