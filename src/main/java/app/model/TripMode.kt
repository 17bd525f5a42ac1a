package app.model

/**
 * What the screen shows while a trip's battery use is logged; SCREEN_OFF covers the time the
 * screen is off.
 */
enum class TripMode {
    DASHBOARD,
    MAP,
    NAVIGATION,
    SCREEN_OFF,
}
