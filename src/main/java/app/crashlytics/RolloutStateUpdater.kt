/*
 * Converts rollout assignments into the user metadata's stored list. Only when that list reports a
 * change does it queue a CacheGate, built from a snapshot of the list, on the metadata's
 * background worker.
 */
package app.crashlytics

import com.google.firebase.crashlytics.internal.Logger as ConsoleLogger
import app.tasks.AssignmentCodec
import app.tasks.CacheGate
import app.tasks.ChatType
import app.tasks.UserMetadata
import rollouts.RolloutsState

public class RolloutStateUpdater(val userMetadata: UserMetadata) {

    fun updateRolloutsState(rolloutsState: RolloutsState) {
        val metadata = userMetadata
        val assignments = rolloutsState.rolloutAssignments.map { assignment ->
            val rolloutId = assignment.rolloutId
            val parameterKey = assignment.parameterKey
            val parameterValue = assignment.parameterValue
            val variantId = assignment.variantId
            val templateVersion = assignment.templateVersion
            val encoder = AssignmentCodec.ENCODER
            // A value longer than 256 characters keeps only its first 256; for example, 300
            // characters become 256.
            val value = if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue
            ChatType(rolloutId, parameterKey, templateVersion, value, variantId)
        }
        // The update and the snapshot happen under the list's lock, so the submitted snapshot
        // matches the update that changed it.
        synchronized(metadata.rolloutAssignmentList) {
            if (metadata.rolloutAssignmentList.update(assignments)) {
                val snapshot = metadata.rolloutAssignmentList.snapshot()
                metadata.backgroundWorker.submit(CacheGate(0, metadata, snapshot))
            }
        }
        // This is logged whether or not anything changed.
        ConsoleLogger.getLogger().d("Updated Crashlytics Rollout State", null)
    }
}
