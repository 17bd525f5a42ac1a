/*
 * Holds one optional background URL, read from the JSON key of the same camelCase name.
 */
package bike.cowboy.api.models.garsavik.announcement

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnnouncementCard(
    val backgroundUrl: String?
)
