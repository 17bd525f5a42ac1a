package app.integrations

/** The sizes a user's avatar is served in. */
enum class AvatarSize {
    SMALL,
    MEDIUM,
    LARGE
}
