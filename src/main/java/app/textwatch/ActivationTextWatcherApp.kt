package app.textwatch

import android.text.Editable
import android.text.TextWatcher
import bike.cowboy.coreui.views.activation.ActivationEditText
import ui.view.hideKeyboard

// kind selects the target: 0 activation code field, otherwise a text callback
class ActivationTextWatcher(val target: Any, val kind: Int) : TextWatcher {

    /**
     * Only kind 0 reacts after a change; any other kind does nothing here.
     */
    override fun afterTextChanged(editable: Editable) {
        when(kind) {
            0 -> {
                val activationEditText = target as ActivationEditText
                // Fires on every edit once length reaches charCount, so onCodeEntered can run more
                // than once.
                if (editable.length >= activationEditText.charCount) {
                    activationEditText.hideKeyboard()
                    // With no listener the keyboard still hides.
                    val listener = activationEditText.completedListener
                    if (listener != null) {
                        listener.onCompleted()
                    }
                }

            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // For kinds other than 0, target must be a function taking the text, or the cast throws.
        when(kind) {
            0 -> return
            else -> {
                (this.target as Function1<CharSequence, Unit>).invoke(s)
            }
        }
    }
}
