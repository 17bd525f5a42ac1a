/*
 * Wraps a Bike and turns its fields into display values: strings, colors, drawable ids and an
 * asset URL. Missing optional values fall back to the localized not-available text from the
 * app-wide context, or to fixed defaults for the nickname and the color. Most values are getters
 * that are recomputed on each access. Firmware, colorName and bikeHexColor are instead computed
 * once, when the object is constructed.
 */
package bike.cowboy.app.features.bike

import com.squareup.moshi.JsonClass

import app.lambda2.DispatchingLambda

import app.assets.AssetReference
import app.assets.AssetUrls

import app.map.controls.PositionRenderer

import app.core2.AppHolder
import app.core2.MacAddress

import app.format.DateStyle
import app.format.DateTimeText
import app.format.DistanceFormatter

import android.graphics.Color

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color as ComposeColor

import bike.cowboy.app.R
import bike.cowboy.business.models.Bike

import java.time.temporal.ChronoUnit

import kotlin.math.abs

@JsonClass(generateAdapter = true)
@Keep
class BikeRenderer(
    val bike: Bike
) {

    companion object {
        private val defaultBikeColor: ComposeColor =
            ComposeColor(Color.parseColor("#0C0D0D"))
    }

    /**
     * Built once, on the first read of position; lazy's default mode synchronizes that first
     * computation across threads.
     */
    private val positionDelegate = lazy(DispatchingLambda<PositionRenderer?>(this, 29))

    /** Null while the bike has reported no position. */
    val position: PositionRenderer?
        get() = positionDelegate.value as PositionRenderer?

    fun sku() = bike.model.sku

    fun serialNumber() = bike.serialNumber ?: AppHolder.context.getString(R.string.not_available)

    val model get() = bike.model.name

    /**
     * takeIf { it != null } passes the value through unchanged, so only a null firmware falls back
     * to the not-available text.
     */
    val firmware =
        bike.firmware.takeIf { it != null } ?: AppHolder.context.getString(R.string.not_available)

    val colorName = bike.model.color

    val bikeHexColor =
        if (bike.model.colorHex != null) {
            // Color.parseColor throws IllegalArgumentException on a malformed hex string, which
            // makes construction fail.
            ComposeColor(Color.parseColor(bike.model.colorHex))
        } else {
            defaultBikeColor
        }

    val activationDate
        get() = bike
            .activatedAt
            ?.let {
                DateTimeText.formatDate(it, DateStyle.DATE_VERY_SHORT)
            } ?: AppHolder.context.getString(R.string.not_available)

    fun nickname() = bike.nickname
        ?: "Cowboy"

    fun pairingCode() =
        bike.pin

    val warrantyEnd
        get() =
            bike.warranty
                ?.let {
                    DateTimeText.formatDate(it, DateStyle.DATE_VERY_SHORT)
                }
            ?: AppHolder.context.getString(R.string.not_available)

    /**
     * The ranges overlap at 30, and the first match wins, so a level of 30 shows the half icon.
     * Null, 0, negative values and values above 100 fall through to the empty icon.
     */
    fun getBatteryIcon(level: Int?): Int {
        return when {
            level in 70..100 -> {
                R.drawable.ic_battery_full_small
            }
            level in 30..69 -> {
                R.drawable.ic_battery_half_small
            }
            level in 1..30 -> {
                R.drawable.ic_battery_low_small
            }
            else -> {
                R.drawable.ic_battery_empty_small
            }
        }
    }

    fun getBatteryLevel() = bike.battery.pcbLevel

    /**
     * Formats the same pcbLevel that getBatteryLevel returns into the core_batt_level string
     * resource.
     */
    fun getPcbLevel(): String {
        return AppHolder.context.getString(
            R.string.core_batt_level,
            bike.battery.pcbLevel
            )
    }

    fun getBatteryUpdateTime(): String {
        return DateTimeText.relativeTime(bike.battery.updateDateTime)
    }

    // True when the last position fix is more than an hour away from the last contact
    fun shouldShowBatteryBanner() =
        (bike.position != null && bike.position?.receivedAt != null)
                && abs(
            ChronoUnit.SECONDS.between(
                bike.lastSeenAt,
                bike.position?.receivedAt
            )
        ) > 3_600

    val isStolen get() = bike.state.isStolen

    val isCrashed get() = bike.state.crash.isCrashed

    val lastSeenText get() =
        DateTimeText.relativeTime(bike.lastSeenAt)

    val lastSeenFormatted get() =
        DateTimeText.formatDate(bike.lastSeenAt, DateStyle.DATETIME_SHORT)

    val formattedMacAddress get() =
        bike.macAddress.let(::MacAddress)
            .formatted

    /**
     * totalDistance is multiplied by 1000 before formatting; for example, 12.5 is passed to
     * formatDistance as 12500.
     */
    val totalDistance get() =
        bike.statistics
            .totalDistance
            .let { (it * 1_000) }
            .let { DistanceFormatter.formatDistance(it, true, false) }

    /**
     * Unlike the other date values, this yields null rather than the not-available text when there
     * is no position or no timestamp.
     */
    val lastPositionDateFormatted get() =
        bike
            .position
            ?.receivedAt
            ?.let {
                DateTimeText.formatDate(it, DateStyle.DATETIME_SHORT)
            }

    val bikeImageUrl get() =
        bike.model.sku
            .let { AssetUrls.buildAssetUrl(AssetReference.SkuAsset(it)) }
}
