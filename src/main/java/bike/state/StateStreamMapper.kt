/*
 * Builds a new StateStream on each execute() and passes its Booleans through
 * BikeRxFunctions.ALWAYS_TRUE.
 */
package bike.state

import io.reactivex.rxjava3.core.Observable
import app.di3.DataSource

class StateStreamMapper : DataSource<Observable<Boolean>> {

    override fun execute(): Observable<Boolean> {
        return StateStream().execute()
                             .filter(BikeRxFunctions.ALWAYS_TRUE)
    }
}
