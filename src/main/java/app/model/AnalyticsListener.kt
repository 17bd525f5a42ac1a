package app.model

/**
 * One analytics backend. TrackRegistry holds the registered ones and every event, screen and user
 * property goes to each of them.
 */
interface AnalyticsListener {
    fun setPeopleProperty(value: Any?, propertyName: String)

    fun trackEvent(eventName: String, vararg payload: Pair<String, Any?>)

    /**
     * Called when a screen stops showing, and for events tracked under a key.
     */
    fun track(key: String, vararg payload: Pair<String, Any?>)

    /**
     * Called when a screen starts showing.
     */
    fun recordTimestamp(screenName: String)
}
