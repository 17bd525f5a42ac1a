package app.model

/** Where a group's discussion link leads. */
enum class SharePlatform {
    WHATSAPP,
    FACEBOOK,
}
