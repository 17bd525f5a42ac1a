/*
 * Runs when a chain is subscribed, to steer the recovery of missing GATT services through
 * ServiceState. Modes 0 and 1 set the rebind or forced-refresh flag to false when that step
 * starts. Mode 2, used by waitForCharacteristic, picks the next step from the flags.
 */
package app.ble.gatt

import logging.Logger2
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.sentry.k_2
import java.util.concurrent.TimeUnit

class ServiceBindConsumer(private val serviceState: ServiceState, private val mode: Int) : Consumer<Disposable> {

    override fun accept(t: Disposable) {

        when (mode) {

            0 -> {
                Logger2.log("Re bind for services discovery", "Bluetooth")
                serviceState.rebindDone = false
            }

            1 -> {
                serviceState.forceRefreshDone = false

                Logger2.log("Force refreshServices", "Bluetooth")
            }

            else -> {

                // Example: the first waiter finds null and starts a refresh. While the flag is
                // false, other waiters start nothing. Once it is true and rebindDone is null, the
                // next waiter reconnects.
                when(serviceState.forceRefreshDone) {
                    null -> {
                        serviceState.run {
                            // Force a refresh of the GATT services
                            val request = bleClient.refreshRequest()
                            // The refresh is cut off after one second and its errors become
                            // completion, so even a timed-out refresh ends as done.
                            val refresh = k_2.E(request)
                                .timeout(1, TimeUnit.SECONDS)
                                .onErrorComplete()
                            // The mode 1 doOnSubscribe sits after delaySubscription, so the flag
                            // turns false at subscription, before the two-second delay ends.
                            RxHelpers.subscribeCompletableLoggingErrors(
                                refresh
                                    .delaySubscription(2, TimeUnit.SECONDS)
                                    .doOnSubscribe(ServiceBindConsumer(this, 1))
                                    .doOnComplete(RefreshCompleteAction(this, 0)),
                                null
                            )
                        }
                    }
                    true -> {
                        if(serviceState.rebindDone == null) {
                            serviceState.run {
                                // A failed reconnect never completes, so rebindDone stays false
                                // and mode 2 starts no further reconnect.
                                RxHelpers.subscribeCompletableLoggingErrors(
                                    bleClient.connectToDevice()
                                        .doOnSubscribe(ServiceBindConsumer(this, 0))
                                        .doOnComplete(RefreshCompleteAction(this, 1)),
                                    null
                                )
                            }
                        }
                    }
                    else -> {}
                }

            }

        }

    }
}
