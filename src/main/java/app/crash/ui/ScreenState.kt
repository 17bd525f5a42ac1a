package app.crash.ui

/**
 * What the crash screen shows. The order matters: the screen picks its title and status text by
 * ordinal, and LOADING, last, keeps the previous ones.
 */
enum class ScreenState {
    STATUS,
    TIMER,
    LOCATION_SENT,
    LOCK,
    LOADING,
}
