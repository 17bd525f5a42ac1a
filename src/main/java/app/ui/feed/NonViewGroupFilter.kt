/*
 * Predicate that is true only for views that are not ViewGroups, which selects the leaf views of a
 * hierarchy.
 */
package app.ui.feed

import android.view.View
import android.view.ViewGroup

internal object NonViewGroupFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view !is ViewGroup
}
