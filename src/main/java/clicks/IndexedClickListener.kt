package clicks

import android.view.View
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

/**
 * Click listener of the support buttons (kind 9, the only kind built): opens the support
 * messages.
 */
class IndexedClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    constructor(kind: Int) : this(null, kind)

    override fun onClick(view: View) {
        Intercom.client().present(IntercomSpace.Messages)
    }
}
