package app.navigation2

import androidx.fragment.app.Fragment

/** Picks the fragment that [FragmentFinder] hands something to, and hands it over. */
fun interface FragmentPredicate {
    /** Whether [fragment] is one to try; every fragment unless overridden. */
    fun matches(fragment: Fragment): Boolean = true

    /** Hands the thing to [fragment]; true when it took it. */
    fun handle(fragment: Fragment): Boolean
}
