package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Button  model from CMS as is
 * * Title - Button title "title"
 * * Link - Button link "link"
 */
@JsonClass(generateAdapter = true)
data class Button(
    @Json(name = "title") val title: String,
    @Json(name = "link") val link: String
)
