package model

/**
 * A settings screen, as analytics events name it in their "context" property.
 */
enum class SettingsSection(val trackingName: String) {
    ADVANCED_BIKE_SETTINGS("advanced_bike_settings"),
}
