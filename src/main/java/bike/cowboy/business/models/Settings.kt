/*
 * Carries optional settings for Moshi JSON conversion; every field defaults to null, so keys
 * absent from the JSON stay null.
 */
package bike.cowboy.business.models

import androidx.annotation.Keep
import bike.cowboy.corebusiness.battery.RideMode
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Settings(
    val isDalmeRoEnabled: Boolean? = null,
    val isAutoUnlockEnabled: Boolean? = null,
    val isSafetyEnabled: Boolean? = null,
    val isSmartLockEnabled: Boolean? = null,
    val dimLevel: Int? = null,
    val speedLimit: Int? = null,
    val autoLockTimer: Int? = null,
    val manualUnlock: Int? = null,
    val branoVelSensitivity: Int? = null,
    val defaultDorleNex: RideMode? = null
)
