/*
 * Emits true only when the TheftStatus status is UserStatus.LOST. A value that is not a
 * TheftStatus throws ClassCastException.
 */
package app.jalbevik.ui

import app.integrations.TheftStatus
import bike.cowboy.api.models.UserStatus
import kotlinx.coroutines.flow.FlowCollector

class LostStatusMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit((value as TheftStatus).status == UserStatus.LOST)
    }
}
