/*
 * Posts the current user's stored positions once, then clears them.
 */
package app.position.sync

internal suspend fun positionSyncJob() {
    BikePositionSync.syncBikePositions()
}
