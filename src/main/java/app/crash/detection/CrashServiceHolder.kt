/*
 * Holds lazy handles to the feature checker and the bike state repository, both from the Koin root
 * scope. Neither is resolved until its value is first read, and the class declares nothing else.
 */
@file:OptIn(KoinInternalApi::class)

package app.crash.detection

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import bike.cowboy.bikecontroller.versions.FeatureChecker
import bike.state.BikeStateRepository

class CrashServiceHolder {
    // both resolved lazily from the root scope of the dependency container
    val featureCheckerLazy: Lazy<FeatureChecker>
    val crashSourceLazy: Lazy<BikeStateRepository>

    init {
        val featureScope = GlobalContext.get().scopeRegistry.rootScope
        featureCheckerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            featureScope.get<FeatureChecker>()
        }
        val stateScope = GlobalContext.get().scopeRegistry.rootScope
        crashSourceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            stateScope.get<BikeStateRepository>()
        }
    }
}
