/*
 * Pairs a required stolen flag with crash data for Moshi JSON.
 */
package bike.cowboy.business.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class State(
    val isStolen: Boolean,
    val crash: Crash
)
