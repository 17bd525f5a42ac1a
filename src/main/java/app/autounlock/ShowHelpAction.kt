/*
 * Dialog callback that reports a get-help event to each registered tracker and then opens the
 * Intercom messages space; the dialog argument is not read.
 */
package app.autounlock

import app.model.TrackRegistry
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import com.afollestad.materialdialogs.MaterialDialog

class ShowHelpAction(val variant: Int) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        for (tracker in TrackRegistry.listeners) {
            tracker.track(
                "action.get_help",
                "feature" to null,
                "context" to null
            )
        }
        Intercom.client().present(IntercomSpace.Messages)
    }

    companion object {
        /**
         * Both shared instances run the same invoke and differ only in variant.
         */
        val FIRST_HELP_ACTION = ShowHelpAction(0)
        val SECOND_HELP_ACTION = ShowHelpAction(1)
    }
}
