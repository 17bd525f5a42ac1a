/*
 * Searches an activity's top-level fragments, and one level of their child fragments, for the
 * first one that a predicate both matches and handles.
 */
package app.navigation2

import androidx.fragment.app.FragmentActivity

class FragmentFinder(val activity: FragmentActivity) {
    // Newest fragments first; each fragment's children are checked before the fragment itself.
    fun hasMatchingFragment(predicate: FragmentPredicate): Boolean {
        activity.supportFragmentManager.fragments.asReversed().forEach { fragment ->
            fragment.childFragmentManager.fragments.asReversed().forEach { childFragment ->
                if (predicate.matches(childFragment) && !childFragment.isDetached && predicate.handle(childFragment)) {
                    return true
                }
            }

            if (predicate.matches(fragment) && !fragment.isDetached && predicate.handle(fragment)) {
                return true
            }
        }

        return false
    }
}
