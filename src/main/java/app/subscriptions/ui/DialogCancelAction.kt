/*
 * Packages dialog cancelling as a function value that dialog buttons take as their click handler.
 */
package app.subscriptions.ui

import com.afollestad.materialdialogs.MaterialDialog

/** Cancels the dialog it is invoked with. */
internal class DialogCancelAction(val variant: Int) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // Both branches call cancel, so the variant value does not change what happens.
        when (variant) {
            0 -> dialog.cancel()
            else -> dialog.cancel()
        }
    }

    companion object {
        val CANCEL_ON_CLICK = DialogCancelAction(0)
        val CANCEL = DialogCancelAction(1)
    }
}
