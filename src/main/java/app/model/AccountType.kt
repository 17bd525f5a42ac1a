package app.model

/** Which picture of a profile an edit changed, with the value sent in tracking events. */
enum class AccountType(val value: String) {
    COVER_PICTURE("cover_picture"),
    PROFILE_PICTURE("profile_picture")
}
