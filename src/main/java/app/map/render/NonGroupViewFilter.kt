package app.map.render

import android.view.View
import android.view.ViewGroup

/**
 * Filters out ViewGroups so that operations apply only to leaf views.
 */
object NonGroupViewFilter : Function1<View, Boolean> {
    /**
     * True only for views that are not ViewGroups, so containers are skipped.
     */
    override operator fun invoke(view: View): Boolean = view !is ViewGroup
}
