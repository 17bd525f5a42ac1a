package app.search.placeui

import androidx.fragment.app.FragmentManager

/**
 * Runs [callback] each time the back stack changes, so the screen can update its toolbar for the
 * fragment now on top. [kind] tells the callers apart and changes nothing here.
 */
class BackStackChangeListener(
    private val callback: Any,
    @Suppress("unused") private val kind: Int,
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        (callback as? Function0<*>)?.invoke()
    }
}
