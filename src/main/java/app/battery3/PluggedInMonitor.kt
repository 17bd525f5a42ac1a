/*
 * Exposes the plugged-in flag as one flow that merges the live service reading with the value kept
 * in the data store. Each live value is saved through SavePluggedInStateJob before it is passed
 * on.
 */
package app.battery3

import app.core2.AppHolder
import app.battery5.BatteryService
import app.startup.RegisterAddress
import storage.AppDataStore as DataStoreHolder
import datastore.preferenceFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow
import io.reactivex.rxjava3.core.Observable

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
internal class PluggedInMonitor {
    val lazyService: Lazy<BatteryService> = AppHolder.koin.inject()
    /**
     * Defaults to true when nothing is stored, and repeated equal values are dropped.
     */
    val preferenceFlow: Flow<Boolean> =
        DataStoreHolder.dataStore().preferenceFlow(RegisterAddress.pluggedInKey, true)
            .distinctUntilChanged()

    /**
     * Each access builds a new merged flow, and the order between values from the two sources is
     * not fixed.
     */
    @Suppress("UNCHECKED_CAST")
    val pluggedInFlow: Flow<Boolean>
        get() = flowOf(
            (lazyService.value.isPluggedIn() as Observable<Boolean>).asFlow().onEach { SavePluggedInStateJob(it).run() },
            preferenceFlow
        ).flattenMerge()
}
