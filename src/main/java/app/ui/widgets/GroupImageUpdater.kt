/*
 * Loads items into a GroupImageView through loadImages, wrapping any non-list value, including
 * null, in a one-element list.
 */
package app.ui.widgets

import bike.cowboy.app.shared.views.GroupImageView

class GroupImageUpdater(
    val view: GroupImageView,
    val items: Any?,
    val animate: Boolean,
) {
    suspend fun update() =
        GroupImageView.loadImages(
            view,
            if (items is List<*>) items else listOf(items),
            animate,
        )
}
