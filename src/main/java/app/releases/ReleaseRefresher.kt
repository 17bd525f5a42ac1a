@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.releases

import app.core2.AppHolder
import app.di.CompositeApi
import bike.sync.BikeStreams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

class ReleaseRefresher(private val releaseIndex: Int) : Supplier<Completable> {
    private val lazyClient: CompositeApi by AppHolder.koin.scopeRegistry.rootScope.inject()

    /**
     * Only the first bike is refreshed: once its latest releases are read back, the bike is pushed
     * to the bike store again.
     */
    override fun get() = BikeStreams.firstBike().flatMapCompletable { bike ->
        lazyClient.getReleases().flatMapCompletable {
            Completable.fromAction { BikeStreams.bikeStore.setValue(bike) }
        }
    }
}
