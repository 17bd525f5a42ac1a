package analytics

import monitoring.DatadogState
import rum.rumFeatureConfig
import app.model.AnalyticsListener

class ScreenOnlyTracker : AnalyticsListener {

    override fun setPeopleProperty(value: Any?, propertyName: String) {
        // This listener does not track people properties
    }

    override fun trackEvent(eventName: String, vararg payload: Pair<String, Any?>) {
        // This listener does not track events
    }

    override fun track(key: String, vararg payload: Pair<String, Any?>) {    }

    override fun recordTimestamp(screenName: String) {
        // Screen names reach RUM only once Datadog is ready; earlier calls are dropped, not
        // queued.
        if (DatadogState.isDatadogReady()){
            rumFeatureConfig?.addAttribute(screenName, "screen")
        }
    }
}
