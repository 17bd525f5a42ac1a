/*
 * Predicate that keeps only views that are not ViewGroups, that is, leaf views.
 */
package app.ui.cards

import android.view.View
import android.view.ViewGroup

internal object LeafViewFilter : Function1<View, Boolean> {
    override fun invoke(view: View): Boolean =
        view !is ViewGroup
}
