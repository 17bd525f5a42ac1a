package snackbar

import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar

/** Holds the message bar shown over a screen's content, built on first use. */
class SnackbarHost(private val binding: ViewBinding) {
    val messageBar: MessageBar by lazy { MessageBar(binding) }

    /** A bar that stays until its action is pressed. */
    class MessageBar(val binding: ViewBinding) {
        private var actionText: CharSequence? = null
        private var action: (() -> Unit)? = null

        fun setAction(text: CharSequence, onClick: () -> Unit) {
            actionText = text
            action = onClick
        }

        fun show() {
            val text = actionText ?: return
            Snackbar.make(binding.root, text, Snackbar.LENGTH_INDEFINITE)
                .setAction(text) { action?.invoke() }
                .show()
        }
    }
}
