/*
 * Exposes trip-data BLE payloads, each prefixed with its length by TripMappers.encodeBytes.
 */
package app.dashboard4

import app.di3.DataSource

class TripDataObservableSource : DataSource<Any> {
    val tripDataSource = TripDataBleSource()
    override fun execute(): Any {
        return tripDataSource.observe()
                .map(TripMappers.encodeBytes)
    }
}
