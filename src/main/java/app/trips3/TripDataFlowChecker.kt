/*
 * Works out the starting value for a trip sync. When the feature check succeeds, its answer goes
 * to MultiCallbackHandler to get an Int. An error in either step gives -1, the same value
 * requestTripSync uses when it skips the check.
 */
package app.trips3

import app.core2.AppHolder
import app.di.CompositeApi
import app.handlers.MultiCallbackHandler
import bike.cowboy.bikecontroller.versions.FeatureChecker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier

class TripDataFlowChecker : Supplier<Single<Int>> {
    internal val configLazy: Lazy<CompositeApi> =
        AppHolder.koin.inject<CompositeApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val featureCheckerLazy: Lazy<FeatureChecker> =
        AppHolder.koin.inject<FeatureChecker>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    @Suppress("UNCHECKED_CAST")
    override fun get(): Single<Int> {
        return featureCheckerLazy.value.checkHasFeature(FeatureChecker.Feature.TRIP_DATA_FLOW)
            .flatMap(MultiCallbackHandler(this, 9) as Function<Boolean, Single<Int>>)
            .onErrorReturnItem(-1)
    }
}
