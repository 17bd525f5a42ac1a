/*
 * Maps raw status strings to ConnectedRideStatus entries and tests two value flags.
 */
package app.integrations

/**
 * Exact, case-sensitive match; first throws NoSuchElementException when no entry matches.
 */
fun findByStatus(status: String): ConnectedRideStatus = ConnectedRideStatus.entries.first { status == it.value }

fun ConnectedRideStatus.isAvailable() = value == "available"

fun ConnectedRideStatus.isVisible() = value != "hidden"
