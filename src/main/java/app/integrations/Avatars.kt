package app.integrations

data class Avatars(
    val small: String,
    val medium: String,
    val large: String,
) {

    /**
     * Exhaustive when without else, so a new AvatarSize entry breaks compilation here.
     */
    fun urlFor(chatType: AvatarSize) =
        when (chatType) {
            AvatarSize.SMALL -> small
            AvatarSize.MEDIUM -> medium
            AvatarSize.LARGE -> large
        }
}
