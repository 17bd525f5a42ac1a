/*
 * Implements one RxJava Consumer whose accept runs one of eighteen branches (cases 0 to 16 plus an
 * else) picked by caseId. Each branch casts target, and sometimes the emitted item t, to the types
 * it expects, so a target or t of the wrong type makes the cast throw. The branches push values
 * into subjects, LiveData, a UART request queue, BLE request queues, analytics listeners and a
 * location broadcast receiver registration. Any caseId outside 0 to 16 falls to the else branch,
 * which treats t as an Optional position.
 */
package app.bike.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.IntentFilter
import app.asi.RegisterSession
import app.asi.ResetSession
import app.autounlock.TimestampHolder
import app.ble.BikeBleManager
import app.ble.BluetoothUuid
import app.ble.gatt.LocationProvidersReceiver
import app.care.servicelist.LocationViewModel
import app.componentupdate.ComponentUpdateLambda
import app.firmware.TripSync
import app.intercom.IntercomUnreadTracker
import app.model.LightState
import app.model.TrackRegistry
import app.settings.Result
import app.settings.SettingHandler
import app.tasks2.registerReceiverCompat
import app.uart.UartManager
import bike.cowboy.bikeconnect.exceptions.BikeNotConnectedException
import bike.cowboy.business.settings.BikeSettingsManager
import bike.state.LockState.CONNECTING as Connecting
import bike.state.LockState
import com.google.android.gms.common.api.ResolvableApiException
import io.reactivex.rxjava3.functions.Consumer
import java.time.ZonedDateTime
import bike.cowboy.business.models.Position
import java.util.Optional
import location.LocationDataSource
import logging.Logger2
import no.nordicsemi.android.ble.Request
import com.google.android.gms.common.internal.Preconditions
import reporting.ErrorReporter

// One consumer class for several callbacks; caseId selects which one runs.
class EventConsumer(
    val target: Any?,
    val caseId: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (caseId) {
            0 -> {
                // Case 0 ignores t: the Boolean comes from target, so the reported value is fixed
                // when the consumer is built. true maps to ON and false to OFF, and every listener
                // in TrackRegistry receives the same event.
                val chargerState = if (target as Boolean) LightState.ON else LightState.OFF
                for (listener in TrackRegistry.listeners) {
                    listener.track(
                        "action.bike.update_ride_setting",
                        "setting" to "wireless_charging",
                        "value" to chargerState.value
                    )
                }
            }
            1 -> {
                val state = t as LockState
                // Only the CONNECTING state stamps the holder; any other lock state leaves
                // lastUpdated unchanged.
                if (state == Connecting) {
                    val now = ZonedDateTime.now()
                    (target as TimestampHolder).lastUpdated = now
                }
            }
            2 -> {
                val result = t as Result
                val handler = target as SettingHandler
                // The handler is paired with its result so subscribers to syncedSubject can tell
                // which setting the result belongs to.
                BikeSettingsManager.syncedSubject.onNext(handler to result)
            }
            3 -> {
                val value = t as Int
                val tripSync = target as TripSync
                tripSync.statusSubject.onNext(value)
            }
            4 -> {
                val tracker = target as IntercomUnreadTracker
                tracker.intercom.addUnreadConversationCountListener(tracker)
                return
            }
            5 -> {
                // Logs the byte count of target; the emitted item t is not read.
                Logger2.debug("Dfcs uploading size : ${(target as ByteArray).size}", "DFC")
            }
            6 -> {
                val uartManager = target as UartManager
                val lock = uartManager
                // Locking on the manager makes this check-and-dispatch atomic with any other code
                // that synchronizes on the same UartManager.
                synchronized(lock) {
                    // Dispatch happens only while initialized is false; when it is true, the queue
                    // is left untouched.
                    if (!uartManager.initialized) {
                        // poll removes the head, or returns null when the queue is empty, before
                        // the size check. The warning therefore counts requests still waiting
                        // after this one: for example, six queued leaves five and logs a warning.
                        val lastRequest = uartManager.requestQueue.poll()
                        if (uartManager.requestQueue.size >= 5) {
                            Logger2.warn("Slow uart line (${uartManager.requestQueue.size})", "Uart")
                        }
                        if (lastRequest != null) {
                            // Setting initialized to true before execute stops later runs of this
                            // branch from dispatching another request until something sets the
                            // flag back to false.
                            uartManager.initialized = true
                            uartManager.execute(lastRequest)
                        } else {
                            uartManager.initialized = false
                        }
                    }
                }
            }
            7 -> {
                val throwable = t as Throwable
                // Only BikeNotConnectedException is logged; any other throwable passes without
                // effect.
                if (throwable is BikeNotConnectedException) {
                    val bluetoothUuid = target as BluetoothUuid
                    Logger2.error("Cannot execute request on $bluetoothUuid (Not connected)", "Bluetooth")
                }
            }
            8 -> {
                val scooterBleManager = target as BikeBleManager
                // Only sets the flag; t is not read.
                scooterBleManager.disconnecting = true
            }
            // Cases 9 through 12 behave the same: each enqueues the Request held in target and
            // ignores t.
            9 -> {
                (target as Request).enqueue()
            }
            10 -> {
                (target as Request).enqueue()
            }
            11 -> {
                (target as Request).enqueue()
            }
            12 -> {
                (target as Request).enqueue()
            }
            13 -> {
                // Status code 6: the error can be resolved by the user
                if (t is ResolvableApiException && t.status.statusCode == 6) {
                    val activity = target as Activity
                    try {
                        val intent = t.status.resolution
                        // A null resolution skips the launch without any report.
                        if (intent != null) {
                            Preconditions.checkNotNull(intent)
                            // Request code 4096 is what the activity's result callback will see.
                            // The null and three zeros mean no fill-in intent, no flags mask, no
                            // flag values and no extra flags.
                            activity.startIntentSenderForResult(
                                intent.intentSender,
                                4096,
                                null,
                                0,
                                0,
                                0
                            )
                        }
                    } catch (e: Throwable) {
                        // A failure while launching is printed and sent to ErrorReporter instead
                        // of escaping accept.
                        e.printStackTrace()
                        ErrorReporter.report(e)
                    }
                }
            }
            14 -> {
                // Listen for location provider changes
                val locationDataSource = target as LocationDataSource
                val listener = LocationProvidersReceiver()
                // The new receiver forwards to a ComponentUpdateLambda with case 16 built over the
                // same data source.
                listener.listener = ComponentUpdateLambda(locationDataSource, 16)
                // Each run of this case unregisters the stored receiver and registers the new one.
                (locationDataSource.locationClient as? BroadcastReceiver)?.let {
                    locationDataSource.context.unregisterReceiver(it)
                }
                // Storing the receiver in locationClient is what lets the next run find and
                // unregister it. A locationClient that is not a BroadcastReceiver is replaced
                // without being unregistered.
                locationDataSource.locationClient = listener
                // PROVIDERS_CHANGED is the system broadcast sent when location providers are
                // switched on or off.
                val filter = IntentFilter("android.location.PROVIDERS_CHANGED")
                registerReceiverCompat(locationDataSource.context, listener, filter)
            }
            15 -> {
                val registerSession = target as RegisterSession
                // Cases 15 and 16 push 0 into the session's statusSubject and ignore t.
                registerSession.statusSubject.onNext(0)
            }
            16 -> {
                val resetSession = target as ResetSession
                resetSession.statusSubject.onNext(0)
            }
            else -> {
                // Here t must be an Optional. A present value posts that Position and an empty one
                // posts null, both paired with false. postValue hands the value to the main
                // thread, so observers see it later rather than inside accept.
                val optional = t as Optional<*>
                val postResultFn = target as LocationViewModel
                if (optional.isPresent) {
                    postResultFn.positions.postValue(
                        Pair(optional.get() as Position, false)
                    )
                } else {
                    // The cast lets a null first element pass as Pair<Position, Boolean>, so
                    // observers must handle a null position.
                    @Suppress("UNCHECKED_CAST")
                    postResultFn.positions.postValue(Pair(null, false) as Pair<Position, Boolean>)
                }
            }
        }
    }
}
