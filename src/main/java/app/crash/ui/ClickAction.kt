package app.crash.ui

import android.view.View
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

/**
 * A click that needs only the clicked view; kind picks the action. Kind 8 (and any other) is the
 * care overview's button that opens the support conversations.
 */
class ClickAction(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> Intercom.client().present(IntercomSpace.Messages)
        }
    }
}
