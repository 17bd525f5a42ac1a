package app.auth.lambdas

import com.afollestad.materialdialogs.MaterialDialog

class DialogActions(private val kind: Int): (Any) -> Unit {

    companion object {
        val NO_OP_CONFIRM = DialogActions(0)
        val NO_OP_CANCEL = DialogActions(1)
        val DISMISS_DIALOG = DialogActions(2)
    }

    /**
     * Kinds 0 and 1 only cast value to Boolean. Kind 2 requires a MaterialDialog and dismisses
     * it.
     */
    override fun invoke(value: Any) { when(kind) {
        0 -> (value as Boolean)

        1 -> (value as Boolean)

        else -> (value as MaterialDialog).dismiss()
        } }
}
