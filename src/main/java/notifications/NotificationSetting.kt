/*
 * Read-only record of one notification toggle; description and footer may be null.
 */
package notifications

class NotificationSetting(
    val sectionName: String,
    val type: String,
    val enabled: Boolean,
    val label: CharSequence,
    val description: CharSequence?,
    val footer: String? = null
)
