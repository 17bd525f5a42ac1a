/*
 * Routes text-change events from one TextWatcher to one of several targets, choosing the branch by
 * the kind value given at construction. An activation code field reacts in afterTextChanged once
 * enough characters are entered, and a search view reacts in onTextChanged. A text input layout
 * reacts in afterTextChanged, and any other kind passes the new text to a callback. The target is
 * cast to the type its kind expects on every event, so a mismatched pair throws
 * ClassCastException.
 */
package app.textwatch

import android.text.Editable
import android.text.TextWatcher
import app.activation.ActivationCodeListener
import bike.cowboy.app.features.subscriptions.activation.ActivationFragment
import bike.cowboy.coreui.views.activation.ActivationEditText
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import ui.view.hideKeyboard

// kind selects the target: 0 activation code field, 1 search view, 2 text input layout, otherwise a text callback
class ActivationTextWatcher(val target: Any, val kind: Int) : TextWatcher {
    private fun handleEditable(editable: Editable) {

    }

    private fun handleBeforeText(start: Int, count: Int, after: Int, s: CharSequence) {
    }

    private fun handleTextChange(start: Int, count: Int, after: Int, s: CharSequence) {
    }

    private fun handleTextChangeOther(start: Int, count: Int, after: Int, s: CharSequence) {
    }

    override fun afterTextChanged(editable: Editable) {
        when(kind) {
            0 -> {
                val activationEditText = target as ActivationEditText
                // Fires on every edit while the length is at least charCount, not only the first
                // time; with charCount 6, typing the sixth character triggers it, and any later
                // edit that keeps six or more characters triggers it again.
                if (editable.length >= activationEditText.charCount) {
                    hideKeyboard(activationEditText)
                    val listener = activationEditText.completedListener
                    // With no listener, the keyboard is still hidden but nothing is notified; the
                    // casts require the listener to be an ActivationCodeListener whose owner is an
                    // ActivationFragment.
                    if (listener != null) {
                        ((listener as ActivationCodeListener).owner as ActivationFragment).onCodeEntered()
                    }
                }

            }
            2 -> {
                val textInputLayout = target as TextInputLayout
                // The first argument is the negation of U1, and I0 and Q0 decide whether the
                // editable is also passed to n and v.
                textInputLayout.u(!textInputLayout.U1, false)
                if (textInputLayout.I0) {
                    textInputLayout.n(editable)
                }
                if (textInputLayout.Q0) {
                    textInputLayout.v(editable)
                }

            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when(kind) {
            0 -> return
            1 -> {

            }
            2 -> {

            }
        }

    }

    /**
     * Kinds 0 and 2 do nothing here.
     */
    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when(kind) {
             0 -> return
            1 -> {
                val searchView : SearchView = target as SearchView
                // 0 is View.VISIBLE and 8 is View.GONE, so I0 shows only while the query is
                // non-empty.
                searchView.I0.setVisibility(
                    if (s.length > 0)
                        0
                    else
                        8)
            }
            2 -> {

            }
            else -> {
                (this.target as Function1<CharSequence, Unit>).invoke(s)
            }
        }
    }
}
