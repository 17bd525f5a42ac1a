package carousel

/**
 * The pages of the setup carousel, in the order they are shown. A page whose feature the bike
 * lacks is left out; the last page ends the setup. The carousel binder and the step actions pick
 * each page's view model by this order (theft alerts, crash detection, auto-unlock, community,
 * Strava). [metadata] names the setting a page updates in analytics; the last page has none.
 */
enum class CarouselStep(val metadata: Metadata?) {
    THEFT_ALERT(Metadata("theft_alerts")),
    CRASH_DETECTION(Metadata("crash_detection")),
    AUTO_UNLOCK(Metadata("auto_unlock")),
    COMMUNITY(Metadata("leaderboard")),
    STRAVA(Metadata("strava")),
    DONE(null);

    /** The analytics type of the setting a page updates. */
    class Metadata(val type: String)
}
