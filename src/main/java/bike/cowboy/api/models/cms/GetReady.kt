package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Get ready section from CMS as is
 * * Title - Title  "title"
 * * listItems - List of items - "list_items"
 */
@JsonClass(generateAdapter = true)
data class GetReady(
    @Json(name = "title") val title: String ,
    @Json(name = "list_items") val listItems: List<GetReadyItem>
)
