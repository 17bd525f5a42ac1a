/*
 * Opens the help chat. Each listener in TrackRegistry first gets an "action.get_help" event with a
 * null feature and context. Then Intercom's Messages space is presented, and
 * "screenview.help.chat" is passed to setTrack.
 */
package app.help

import app.model.AnalyticsListener
import app.model.TrackRegistry
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

object OpenHelpChat : () -> Unit {
    override fun invoke() {
        for (analyticsInstance: AnalyticsListener in TrackRegistry.listeners) {
            val pair1 = Pair("feature", null)
            val arrayOfPairs = arrayOf(pair1, Pair("context", null as String?))
            analyticsInstance.track("action.get_help", *arrayOfPairs)
        }
        Intercom.client()
            .present(IntercomSpace.Messages)
        TrackRegistry.setTrack(null, "screenview.help.chat")
    }
}
