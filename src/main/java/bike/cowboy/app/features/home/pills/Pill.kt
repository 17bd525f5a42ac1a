/*
 * A pill record that Moshi parses from JSON, mapping snake_case keys such as pill_text onto
 * shorter property names.
 */
package bike.cowboy.app.features.home.pills

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Pill(
    @Json(name = "card_type") val type: String,
    @Json(name = "code") val code: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "pill_text") val title: String,
    @Json(name = "pill_subtext") val subtitle: String,
)
