/*
 * Pairs a MaterialDialog with its message TextView and a mutable visibility flag.
 */
package app.dialog2

import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog

class DialogMessage(val dialog: MaterialDialog, val messageTextView: TextView) {
    var visible: Boolean = false
}
