package app.integrations

/**
 * Status of a bike feature as the API sends it; see Status.kt for the lookups.
 */
enum class ConnectedRideStatus(val value: String) {
    AVAILABLE("available"),
    HIDDEN("hidden"),
    LOCKED("locked");

    companion object {
        fun findByStatus(status: String): ConnectedRideStatus = app.integrations.findByStatus(status)

        fun isAvailable(status: ConnectedRideStatus): Boolean = status.isAvailable()

        fun isVisible(status: ConnectedRideStatus): Boolean = status.isVisible()
    }
}
