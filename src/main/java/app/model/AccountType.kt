package app.model

/** Which picture or social account of a profile an edit changed, with the value sent in tracking events. */
enum class AccountType(val value: String) {
    COVER_PICTURE("cover_picture"),
    PROFILE_PICTURE("profile_picture"),
    FACEBOOK_ACCOUNT("facebook"),
    INSTAGRAM_ACCOUNT("instagram")
}
