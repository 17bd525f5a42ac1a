/*
 * Predicate that accepts a view only when it is not a ViewGroup.
 */
package app.trips4

import android.view.View
import android.view.ViewGroup

object LeafViewFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return view !is ViewGroup
    }

}
