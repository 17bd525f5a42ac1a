/*
 * Maps every value from the observeState stream of a StateStreamProvider built with LOCKED to
 * Unit, leaving a bare tick per emission.
 */
package app.dashboard4

import app.di3.DataSource
import bike.state.LockState.LOCKED as Locked
import bike.state.StateStreamProvider

class DashboardSyncSource : DataSource<Any> {
    override fun execute(): Any {
        return StateStreamProvider(Locked)
                .observeState()
                .map(TripMappers.emitUnitOnValue)
    }
}
