/*
 * Light and dark image URLs, a tint flag and an optional fallback URL for a badge icon.
 */
package app.badges

class BadgeIcon(
    val lightUrl: String?,
    val darkUrl: String?,
    val tinted: Boolean,
    val fallbackUrl: String? = null,
)
