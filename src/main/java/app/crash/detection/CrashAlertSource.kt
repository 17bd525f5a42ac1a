/*
 * Builds the stream of crash-related events. With alertsEnabled, it merges crash payloads longer
 * than one byte with values that a ConfigHolder function derives from each bike state. Otherwise
 * it returns only the filtered payload stream. Both repositories come lazily from the Koin root
 * scope and are resolved on the first listen call.
 */
@file:OptIn(KoinInternalApi::class)

package app.crash.detection

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import app.crash.detection2.CrashDetectionRepository
import si.ConfigHolder
import app.streams.ObservableProvider
import bike.state.BikeStateRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class CrashAlertSource(
    alertsEnabled: Boolean = true
) : ObservableProvider {
    /**
     * Defaults to true; CrashStreamMapper mode 6 builds instances with the default, so it always
     * takes the merged path.
     */
    val alertsEnabled = alertsEnabled

    // both resolved lazily from the root scope of the dependency container
    val crashSourceLazy: Lazy<CrashDetectionRepository>
    val emergencyLazy: Lazy<BikeStateRepository>

    init {
        val crashScope = GlobalContext.get().scopeRegistry.rootScope
        crashSourceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            crashScope.get<CrashDetectionRepository>()
        }
        val stateScope = GlobalContext.get().scopeRegistry.rootScope
        emergencyLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            stateScope.get<BikeStateRepository>()
        }
    }

    override fun listen(): Observable<*> {
        val finalSource = if (alertsEnabled) {
            val primarySource = crashSourceLazy.value
                .listenCrash()
                .filter(CrashStreamMapper.payloadFilterOne)

            val cachedEmergency = emergencyLazy.value
                .observeStates()
                .switchMapMaybe(ConfigHolder(
                    this,
                    17) as Function<Any, Maybe<Any>>)

            Observable.merge<Any>(
                primarySource,
                cachedEmergency
            )
        } else {
            // payloadFilterTwo keeps payloads longer than one byte, the same test as
            // payloadFilterOne.
            crashSourceLazy.value
                .listenCrash()
                .filter(
                    CrashStreamMapper.payloadFilterTwo
                )
        }

        return finalSource
    }
}
