/*
 * Exposes, as a Supplier, one change stream that joins bike state from BikeStateRepository with
 * the given battery-connected Observable, dropping repeats in each input and in the joined result
 * before mapping and throttling it.
 */
package app.battery3

import app.core2.AppHolder
import bike.state.BikeStateRepository
import io.reactivex.rxjava3.core.Observable
import status.Supplier
import java.util.concurrent.TimeUnit

class BatteryConnectionStatus(
    val isBatteryConnectedSubject: Observable<Boolean>
) : Supplier {

    /**
     * Resolved from Koin on first access; synchronized initialization makes concurrent first calls
     * share one instance.
     */
    private val lazyDataSource: BikeStateRepository by AppHolder.koin
        .inject<BikeStateRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun observeChanges(): Observable<*> {
        val eventValueChanges = lazyDataSource
            .observeState()
            .map(eventValueMapper)
            .distinctUntilChanged()

        val combinedObservable = isBatteryConnectedSubject
            .map(booleanIdentity)
            .distinctUntilChanged()

        return Observable
            .k(eventValueChanges, combinedObservable, eventDataMapper)
            .distinctUntilChanged()
            .P(eventIdMapper)
            .throttleLatest(2L, TimeUnit.SECONDS)
    }
}
