package app.model

/**
 * The notification settings that analytics events name, each by "notif_" and the setting's type:
 * the settings of the notification settings screen.
 */
enum class NotificationType(val key: String) {
    LOW_BATTERY("notif_low_battery"),
    ANNOUNCEMENTS("notif_announcements"),
    MARKETING("notif_marketing"),
    TIPS("notif_tips"),
    NEW_JOINERS("notif_new_joiners"),
    TOP_RANKING("notif_top_ranking"),
    ACHIEVEMENTS("notif_achievements"),
    PERSONAL_RECORDS("notif_personal_records");

    companion object {
        val all: List<NotificationType> = entries
    }
}
