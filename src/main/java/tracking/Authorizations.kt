/*
 * Enums for permission tracking values: one for the permission area, a general status, and one per
 * area listing the statuses that area allows. Every constant prints as its lower-case name, so
 * AUTHORIZED_WHEN_IN_USE becomes "authorized_when_in_use".
 */
package tracking

/**
 * Values of the "authorization.*" user properties and of the action.set_authorization event. Each
 * is sent under its key, the lower-case name.
 */
enum class AuthorizationContent {
    CAMERA, LOCATION, LOCATION_ACCURACY, BLUETOOTH, NOTIFICATIONS;

    val key: String get() = name.lowercase()

    override fun toString(): String = key
}

/**
 * Holds every status that any per-area enum has; key and toString give the same lower-case string.
 */
enum class AuthorizationStatus {
    NOT_DETERMINED, AUTHORIZED, AUTHORIZED_WHEN_IN_USE, AUTHORIZED_ALWAYS, DENIED;

    val key: String get() = name.lowercase()

    override fun toString(): String = key
}

enum class CameraAuthorization {
    NOT_DETERMINED, AUTHORIZED, DENIED;

    override fun toString(): String = name.lowercase()
}

enum class LocationAuthorization {
    NOT_DETERMINED, AUTHORIZED_WHEN_IN_USE, DENIED;

    override fun toString(): String = name.lowercase()
}

enum class LocationAccuracyAuthorization {
    NOT_DETERMINED, AUTHORIZED_WHEN_IN_USE, AUTHORIZED_ALWAYS, DENIED;

    override fun toString(): String = name.lowercase()
}

enum class BluetoothAuthorization {
    NOT_DETERMINED, AUTHORIZED, DENIED;

    override fun toString(): String = name.lowercase()
}

enum class NotificationsAuthorization {
    NOT_DETERMINED, AUTHORIZED, DENIED;

    override fun toString(): String = name.lowercase()
}
