package app.deeplink

/**
 * The components a component link can name, by the name the link carries (the component's name).
 */
enum class ComponentType(val value: String) {
    FIRMWARE("firmware"),
    COCKPIT("cockpit"),
    BATTERY("battery"),
    CONTROLLER("controller"),
    WIRELESS_CHARGER("wireless_charger"),
}
