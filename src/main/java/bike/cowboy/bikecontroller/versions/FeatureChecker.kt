/*
 * Decides whether the connected bike supports a feature by reflection. A Feature names a method;
 * check() looks for that method on the controller's runtime class and tests whether it carries
 * @Unavailable. The same check is offered as a one-shot Single, as a Maybe that is empty when the
 * feature is unsupported, and as an Observable that follows controller changes.
 */
package bike.cowboy.bikecontroller.versions

import app.core2.AppHolder.koin
import datastore.isFalseOrNull
import app.bike.facade.BatteryFactory
import app.bike.facade.BatteryStatus
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class FeatureChecker  {
    private val controllerProvider: BatteryFactory by koin.inject()

    // A feature is available unless the contract's method is marked @Unavailable
    private fun check(
        contract: BatteryStatus,
        feature: Feature
    ): Boolean {

        val methodName = feature.methodName
        // Class.methods lists only public methods, inherited ones included. With overloads, the
        // first method with a matching name decides the result.
        val method = contract::class.java.methods.find { it.name == methodName }
        // If no public method has the name, !! throws, and the returned Single or Observable
        // terminates with an error.
        return method!!.isAnnotationPresent(Unavailable::class.java).isFalseOrNull()
    }

    /**
     * Each methodName must exactly match a public method name on the controller class.
     */
    enum class Feature(val methodName: String) {
        TRIP_DATA_FLOW("hasTripDataFlow"),
        BATTERY_UPDATE("readBatteryInfo"),
        CRASH_DETECTION("isCrashDetectionEnabled"),
        READ_CRASH("readCrash"),
        SMART_LOCK("isSmartLockEnabled"),
        RIDE_MODE("readRideMode"),
        DEFAULT_RIDE_MODE("updateDefaultRideMode"),
        REQUEST_THEFT_ALERT_LIGHTS("requestTheftLights"),
        REQUEST_THEFT_ALERT_SOUND("requestTheftAlarm")
    }

    private fun hasFirmwareUseCase(feature: Feature): Single<Boolean> {
        return controllerProvider.firstController()
            .map { controller -> check(controller, feature)
            }
    }

    fun checkHasFeature(feature: Feature): Single<Boolean> {
        return hasFirmwareUseCase(feature)
    }

    fun checkHasFeatureMaybe(feature: Feature): Maybe<Unit> {
        return hasFirmwareUseCase(feature)
            .flatMapMaybe {
                // A false result completes the Maybe without a value instead of emitting false.
                if(it) Maybe.just(Unit) else Maybe.empty()
            }
    }

    fun listenHasFeature(feature: Feature): Observable<Boolean> {
        return controllerProvider.observeBikeInfo()
            .map { check(it, feature) }
            .distinctUntilChanged()
    }
}
