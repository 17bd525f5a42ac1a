/*
 * Forwards wirelessChargerPowered.isTrue() of each emitted Dashboard to delegate, so the delegate
 * receives a Boolean instead of the dashboard.
 */
package app.bike.ui

import app.dashboard7.Dashboard
import datastore.isTrue
import kotlinx.coroutines.flow.FlowCollector

class PresenceCollector(val delegate: FlowCollector<Boolean?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val info = value as Dashboard
        val powered = info.wirelessChargerPowered.isTrue()
        delegate.emit(powered)
    }
}
