/*
 * Sends a text field's IME action to the screen that kind names: kinds 0 and 1 search the field's
 * text, kind 2 may submit an activation code, others throw.
 */
package app.search.placeui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import bike.cowboy.app.features.search.PlaceSelectorActivity
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.app.features.subscriptions.activation.ActivationFragment

class PlaceEditorActionListener(@JvmField val target: Any, @JvmField val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
        when (kind) {
            // Any action id triggers the search, and a null view throws NullPointerException.
            0 -> {
                (target as PlaceSelectorActivity).search(view!!.text.toString())
                return true
            }
            1 -> {
                (target as SearchActivity).search(view!!.text.toString())
                return true
            }
            2 -> {
                return (target as ActivationFragment).let {
                    // Only Done submits; both branches return true, marking every action as
                    // consumed.
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        it.submitActivationCode()
                        true
                    } else {
                        true
                    }
                }
            }
        }
        // The article search kind is the Intercom library's own listener; nothing here builds it.
        throw IllegalArgumentException("PlaceEditorActionListener kind $kind")
    }
}
