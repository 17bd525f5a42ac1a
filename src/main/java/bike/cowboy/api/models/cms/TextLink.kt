/*
 * Pairs display text with a link string; parsed from JSON and passed between Android components as
 * a Parcelable.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TextLink(
    @Json(name = "text") val text: String,
    @Json(name = "link") val link: String,
) : Parcelable
