package app.badges3

import app.badges.BadgeItem

/**
 * A null subtitle hides the subtitle view when the section is bound.
 */
class BadgeCategory2	// Model of a badge category section: title, optional subtitle and its badges.
// Rendered as one RecyclerView section by BadgeCategoryDelegate.
(
    val title: String,
    val subtitle: String?,
    val badges: List<BadgeItem>
)
