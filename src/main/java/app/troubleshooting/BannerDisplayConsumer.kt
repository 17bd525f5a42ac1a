package app.troubleshooting

import io.reactivex.rxjava3.functions.Consumer

import app.model.AnalyticsTrackerHolder

object BannerDisplayConsumer : Consumer<Any?> {
    override fun accept(event: Any?) {
        // Anything other than a DfcRenderer throws ClassCastException.
        val renderer = event as DfcRenderer
        // Hidden banners are not logged; visible ones are logged once per listener.
        if (!renderer.dfc.isHidden) {
            for (listener in AnalyticsTrackerHolder.listeners) {
                listener.logEvent("event.in_ride_banner.display",
                    Pair("category", "troubleshooting"),
                    Pair("type", "diagnostic_triggered")
                )
            }
        }
    }
}
