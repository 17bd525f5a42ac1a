/*
 * Switches the place selector between recent places and search results as the query text changes.
 */
package app.search.placeui

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.commit
import bike.cowboy.app.features.search.PlaceSelectorActivity
import extensions.putArgs
import places.render.RecentsPlaceFragment
import app.search.PlaceSearchFragment

class PlaceSearchTextWatcher(@JvmField val activity: PlaceSelectorActivity) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        val activity = this.activity
        // Only the text after the change counts; afterTextChanged and beforeTextChanged do
        // nothing.
        val shouldDisplayRecents = text.isEmpty()
        if (!shouldDisplayRecents) activity.search(text)
        // Each change commits a new fragment into the same container: when empty, recents with
        // Args(true); otherwise a search fragment, after search starts.
        activity.supportFragmentManager.commit { replace(2131362794, if (shouldDisplayRecents) RecentsPlaceFragment().also { putArgs(it, RecentsPlaceFragment.Args(true)) } else PlaceSearchFragment()) }
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
