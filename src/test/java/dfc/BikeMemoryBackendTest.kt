package dfc

import app.core2.AppHolder
import app.di.CompositeApi
import app.di.RequestBodies
import app.di.RetryTransformer
import app.lorsaro.WirelessChargerRequestMapper
import backend.BackendTest
import bike.cowboy.api.requests.RequestBike
import bike.sync.BikeActivation
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the app reads out of the bike's memory and sends on: dfcs, dfcs/offset, dashboard_data. */
class BikeMemoryBackendTest : BackendTest() {

    @Test
    fun anUploadedDfcMovesTheOffsetTheNextFetchStartsFrom() {
        newRider()
        BikeActivation("F0:0D:00:00:00:05").execute().blockingGet()
        val rider = refreshedRider()
        val dfc = ByteArray(300) { it.toByte() }

        // DfcFunction's upload step, for the bytes read since the last offset
        (WirelessChargerRequestMapper(dfc, 1).apply(rider) as Completable).blockingAwait()

        assertEquals(dfc.size, DfcHolder.compositeApi.value.getDfcOffset().map(DfcFunction.OFFSET).blockingGet())
    }

    @Test
    fun recordedDashboardsAreUploaded() {
        newRider()
        val mac = "F0:0D:00:00:00:06"
        BikeActivation(mac).execute().blockingGet()

        // DashboardDataUploadWorker.uploadBytes, for the joined records
        AppHolder.koin.get<CompositeApi>()
            .uploadDashboardData(RequestBike("v1.0.0", mac), RequestBodies.createOctetBody(ByteArray(64) { 7 }))
            .compose(RetryTransformer())
            .blockingAwait()
    }
}
