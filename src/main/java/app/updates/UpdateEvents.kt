package app.updates

import app.assets.WidgetBatterySyncJob
import app.integrations.User
import logging.Logger2

/** Logs what changed at startup and keeps the battery widget in step with the bike. */
object UpdateEvents {
    fun onUserChanged(user: User) = Logger2.debug("User ${user.id} updated", "Updates")

    fun onUserSwitched(user: User) = Logger2.info("Switched to user ${user.id}", "Updates")

    fun onPlacesChanged(places: Any) = Logger2.debug("Places updated", "Updates")

    fun onBikeStatusChanged(status: Any) = Logger2.debug("Bike status $status", "Updates")

    fun onRidesChanged(rides: Any?) = Logger2.debug("Rides updated", "Updates")

    fun checkForUpdates() = Logger2.debug("Checking for updates", "Updates")

    /** Suspends while the battery widget follows battery changes. */
    suspend fun sync() = WidgetBatterySyncJob.run()

    fun cleanUp() = Logger2.debug("Clean-up done", "Updates")
}
