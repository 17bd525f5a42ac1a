package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Item in get ready list from CMS as is
 * * Title - Item title "title"
 * * Text - Item text "description"
 */
@JsonClass(generateAdapter = true)
data class GetReadyItem(
    @Json(name = "title") val title: String,
    @Json(name = "description") val text: String,
)
