/*
 * Forwards analytics calls to a Mixpanel client and drops every call while enabled is false, so
 * nothing is sent until a caller sets it to true. Before tracking, trackEvent resets Mixpanel for
 * any event whose name contains "logout", so the logout event is recorded after the reset. Null
 * properties are skipped and every other value is sent as its string form.
 */
package analytics

import com.bumptech.glide.RxHelpers
import app.lifecycle2.AppStateHolder
import org.json.JSONObject
import app.model.AnalyticsListener

class MixpanelAnalytics : AnalyticsListener {
    var enabled = false

    /**
     * The lazy runs the provider's Koin lookup on the first enabled call, not when this object is
     * built.
     */
    internal val mixpanel = lazy(MixpanelProvider.instance)

    init {
        RxHelpers.subscribeLoggingErrors(AppStateHolder.observeState(), UserAttributesReporter(this, 1))
    }

    override fun recordTimestamp(key: String) {
        if (!enabled) return
        mixpanel.value.timeEvent(key)
    }

    override fun track(event: String, vararg properties: Pair<String, Any?>) {
        if (!enabled) return
        trackEvent(event, *properties)
    }

    override fun trackEvent(event: String, vararg properties: Pair<String, Any?>) {
        if (!enabled) return
        val eventDidReset = event.contains("logout")

        if (eventDidReset) {
            mixpanel.value.reset()
        }

        mixpanel.value.track(event, JSONObject().apply {
            properties.filter { it.second != null }.forEach {
                put(it.first, it.second.toString())
            }
        })
    }

    override fun setPeopleProperty(value: Any?, property: String) {
        if (!enabled) return
        mixpanel.value.people?.set(property, value.toString())
    }
}
