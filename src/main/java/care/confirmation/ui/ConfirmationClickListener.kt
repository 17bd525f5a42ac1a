/*
 * Handles two summary-screen clicks chosen by kind. Kind 0 opens a URL, read from a string
 * resource, with a VIEW intent in a new task. Any other kind sends the cancel tracking event to
 * every registered listener and finishes the host activity.
 */
package care.confirmation.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.TrackRegistry
import bike.cowboy.app.features.care.confirmation.ServiceRequestSummaryFragment

class ConfirmationClickListener(private val fragment: ServiceRequestSummaryFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(clickedView: View) {
        val host = fragment
        when (kind) {
            0 -> {
                // The resource is addressed by a raw integer id, and the resolved string is parsed
                // as the target URI.
                var string = host.getString(2131953221)
                val intent = Intent("android.intent.action.VIEW", Uri.parse(string))

                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )

                host.startActivity(
                    intent
                )
            }

            else -> {
                // Every listener is notified before finish is called on the activity.
                TrackRegistry.listeners.forEach {
                    it.track("action.care.request.recap.cancel")
                }
                host.requireActivity().finish()
            }

        }
    }
}
