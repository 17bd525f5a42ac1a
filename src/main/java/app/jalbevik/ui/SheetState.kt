package app.jalbevik.ui

/** Which sheet the find-my-bike screen shows: the bike details, the positions timeline or the guide. */
enum class SheetState {
    DETAILS,
    POSITIONS,
    GUIDE,
}
