package app.model

/**
 * The screen a shared sheet was opened from; its name goes with the sheet's tracking events.
 */
enum class ScreenName {
    HISTORY,
    DETAILS,
}
