package bike.cowboy.api.reponses

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2
import bike.cowboy.api.models.Place

/**
 * home and work may be null or absent, while saved and history are required.
 */
@s_2(generateAdapter = true)
data class PlacesResponse(
    @o_2(name = "home") val home: Place?,
    @o_2(name = "work") val work: Place?,
    @o_2(name = "saved") val savedList: List<Place>,
    @o_2(name = "history") val historyList: List<Place>,
)
