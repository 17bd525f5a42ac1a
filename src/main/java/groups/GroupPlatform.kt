package groups

/** The platform of a group's discussion link; [value] is the API's chat_url_type. */
enum class GroupPlatform(val value: String) {
    WHATSAPP("whatsapp"),
    FACEBOOK("facebook"),
}
