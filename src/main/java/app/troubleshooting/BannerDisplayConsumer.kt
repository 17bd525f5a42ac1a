package app.troubleshooting

import io.reactivex.rxjava3.functions.Consumer

import app.model.TrackRegistry as AnalyticsTrackerHolder

object BannerDisplayConsumer : Consumer<Any> {
    override fun accept(event: Any) {
        // Anything other than a DfcRenderer throws ClassCastException.
        val renderer = event as DfcRenderer
        // Resolved dfcs hide the banner and are not logged; shown ones are logged once per listener.
        if (!renderer.dfc.isResolved) {
            for (listener in AnalyticsTrackerHolder.listeners) {
                listener.trackEvent("event.in_ride_banner.display",
                    Pair("category", "troubleshooting"),
                    Pair("type", "diagnostic_triggered")
                )
            }
        }
    }
}
