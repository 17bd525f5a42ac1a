package crashui

import android.view.View
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

/** The major-crash sheet's "chat with us" button: opens the support conversations. */
class MajorAcceptClickListener(@Suppress("unused") private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        Intercom.client().present(IntercomSpace.Messages)
    }
}
