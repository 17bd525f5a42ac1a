package carousel

/**
 * The pages of the setup carousel, in the order they are shown. A page whose feature the bike
 * lacks is left out; the last page ends the setup. The carousel binder picks each page's view
 * model by this order.
 */
enum class CarouselStep {
    AUTO_UNLOCK,
    CRASH_DETECTION,
    THEFT_ALERT,
    COMMUNITY,
    STRAVA,
    DONE,
}
