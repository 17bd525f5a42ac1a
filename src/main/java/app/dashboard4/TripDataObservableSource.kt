package app.dashboard4

import app.di3.DataSource

class TripDataObservableSource : DataSource {
    private val tripDataSource = TripDataBleSource()
    override fun observe(): Any {
        return tripDataSource.observe()
                .map(TripMappers.encodeBytes)
    }
}
