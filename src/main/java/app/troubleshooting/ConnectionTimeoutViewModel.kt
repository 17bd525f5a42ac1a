/*
 * Exposes timedOut, a LiveData that turns true when the results stream reports a timeout and goes
 * back to false on any event or any BLE connection state emission. All three subscriptions are
 * handed to the base class's track. Values are posted, so they may be set from any thread.
 */
package app.troubleshooting

import analytics.EventBus
import androidx.lifecycle.MutableLiveData
import app.ble.BleConnectionManager
import app.core2.AppHolder
import bike.cowboy.coreui.ReactiveViewModel
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ConnectionTimeoutViewModel : ReactiveViewModel() {

    private var pendingRequest: Any? = null
    val timedOut = MutableLiveData<Boolean>()
    /**
     * A Koin Lazy; its first access happens in init.
     */
    private val bleManager = AppHolder.koin.inject<BleConnectionManager>()

    init {
        // A result of 5 on the results stream marks a connection timeout
        val timeouts = EventBus.resultsProcessor.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .map(DfcStateMapper.FIVE_FILTER)
            .filter(DfcStateMapper.TRUE_FILTER)
            .map(DfcStateMapper.UNIT_MAPPER)
        // Trace: result 5 maps to true, passes the filter and becomes Unit; result 3 maps to false
        // and is dropped before this subscriber.
        track(RxHelpers.subscribeLoggingErrors(timeouts) {
            timedOut.postValue(true)
        }, null)

        // Any event clears the timeout flag, which dismisses the tooltip.
        track(RxHelpers.subscribeLoggingErrors(EventBus.eventsProcessor.toObservable()) {
            timedOut.postValue(false)
        }, null)

        // Any BLE state emission also clears the flag, so a later connection state replaces a
        // shown timeout.
        track(RxHelpers.subscribeLoggingErrors(bleManager.value.observeState()) {
            timedOut.postValue(false)
        }, null)
    }

    companion object
}
