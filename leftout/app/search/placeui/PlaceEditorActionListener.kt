/*
 * Handles the keyboard action key for several text fields, choosing what to do by kind. Kinds 0
 * and 1 start a place search with the field's text, kind 2 submits an activation code, and any
 * other kind hands the event to IntercomArticleSearchActivity.n with target as its search binding.
 */
package app.search.placeui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import bike.cowboy.app.features.search.PlaceSelectorActivity
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.app.features.subscriptions.activation.ActivationFragment
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity

class PlaceEditorActionListener(@JvmField val target: Any, @JvmField val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
        // kind must match target's type, or the cast throws ClassCastException; view!! throws when
        // view is null.
        when (kind) {
            0 -> {
                (target as PlaceSelectorActivity).searchPlaces(view!!.text.toString())
                return true
            }
            1 -> {
                (target as SearchActivity).searchPlaces(view!!.text.toString())
                return true
            }
            2 -> {
                // Returns true whatever the action is, so every action is consumed, but only
                // IME_ACTION_DONE submits the code.
                return (target as ActivationFragment).let {
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        it.submitActivationCode()
                        true
                    } else {
                        true
                    }
                }
            }
        }
        // Reached for any kind other than 0, 1 or 2; its result is returned as is.
        return IntercomArticleSearchActivity.n(target as IntercomActivityArticleSearchBinding, view, i, event)
    }
}
