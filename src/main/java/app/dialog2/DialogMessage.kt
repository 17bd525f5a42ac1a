package app.dialog2

import android.widget.TextView
import dialog.BaseDialogFragment

/**
 * Pairs a dialog with its message view; visible starts false.
 */
class DialogMessage(val dialog: BaseDialogFragment, val messageTextView: TextView) {
    var visible: Boolean = false
}
