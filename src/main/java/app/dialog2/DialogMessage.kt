package app.dialog2

import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog as BaseDialogFragment

/**
 * Pairs a dialog with its message view; visible starts false.
 */
class DialogMessage(val dialog: BaseDialogFragment, val messageTextView: TextView) {
    var visible: Boolean = false
}
