package app.profile.edit

/**
 * Which picture of a profile or group is being picked or uploaded.
 */
enum class AccountInfo(val value: String) {
    AVATAR("avatar"),
    COVER("cover"),
}
