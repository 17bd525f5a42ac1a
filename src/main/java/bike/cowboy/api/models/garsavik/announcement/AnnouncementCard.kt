package bike.cowboy.api.models.garsavik.announcement

import Ej.JsonClass

@JsonClass(generateAdapter = true)
data class AnnouncementCard(
    val backgroundUrl: String?
)
