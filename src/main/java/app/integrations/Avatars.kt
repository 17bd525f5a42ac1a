package app.integrations

data class Avatars(
    val small: String,
    val medium: String,
    val large: String,
) {

    /**
     * Exhaustive when without else, so a new ChatType entry breaks compilation here.
     */
    fun urlFor(chatType: ChatType) =
        when (chatType) {
            ChatType.SMALL -> small
            ChatType.MEDIUM -> medium
            ChatType.LARGE -> large
        }
}
