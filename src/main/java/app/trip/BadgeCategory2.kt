/*
 * Groups trip badges under a title with an optional subtitle; toString labels it BadgeCategory.
 */
package app.trip

data class BadgeCategory2(
    val title: String,
    val subtitle: String?,
    val badges: List<TripBadge>,
) {
    override fun toString(): String =
        "BadgeCategory(title=$title, subtitle=$subtitle, badges=$badges)"
}
