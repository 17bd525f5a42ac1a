package app.update

import app.core2.AppHolder
import app.di.RetryTransformer
import app.events.EventHub
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bike.modbus.ModbusException
import dfu.DfuException
import dfu.DfuState
import dfu.Finished
import firmware.registers.PcbUpdateApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

/**
 * Runs the update steps and emits each DfuState from the update stream, merged with the completion
 * (Finished) or error of those steps. The update's callbacks go through UpdateEventConsumer;
 * onError gets the update error codes the bike reports.
 */
class UpdateController(
    internal val component: Component,
    private val updateUseCase: Observable<DfuState>,
    private val postUpdate: Completable = Completable.complete(),
    internal val onError: (Int) -> Unit,
) {
    /**
     * A BehaviorSubject replays the latest state, so a subscriber that arrives late still sees the
     * current progress.
     */
    internal val stateSubject = BehaviorSubject.create<Any>()
    private val componentLazy by AppHolder.koin.inject<PcbUpdateApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val updateStateManager: PcbUpdateApi get() = componentLazy

    fun observeUpdates(): Observable<Any> {
        // Completable.concat subscribes to each item after the previous one completes, so the
        // steps run one after another in list order.
        val items = mutableListOf<Completable>()
        val isFirmware = component is Component.FirmwareComponent

        if (!isFirmware) {
            updateStateManager.toggleUpdateState(true)
                .also { items.add(it) }
        }

        // States go to stateSubject. ignoreElements then leaves only completion or error for the
        // concat.
        updateUseCase
            .doOnSubscribe(UpdateEventConsumer(this, 0))
            .doOnNext(UpdateEventConsumer(this, 2))
            .ignoreElements()
            .onErrorResumeNext { error: Throwable ->
                UpdateEventConsumer(this, 1).accept(error)
                // The error ends stateSubject and is logged, then raised again, so the concatenated
                // Completable still fails.
                Completable.error(error)
            }.delaySubscription(2.seconds.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .also { items.add(it) }

        // postUpdate is retried first. If it still fails, the pending update error is read and the
        // step completes either way.
        postUpdate
            .compose(RetryTransformer())
            .onErrorResumeNext { ignoreUpdateErrors(this@UpdateController) }
            .doOnSubscribe { state ->
                if (isFirmware) {
                    // For firmware, Finishing is emitted as soon as the post-update step
                    // subscribes.
                    UpdateEventConsumer(this, 3).accept(state)
                }
            }.also { items.add(it) }

        EventHub.createCompletable()
            .doOnComplete { AppEvents.ExitFirmwareUpdateProgress.send() }
            .also { items.add(it) }

        if (!isFirmware) {
            updateStateManager.toggleUpdateState(false)
                .also { items.add(it) }
        }

        return Observable.merge(
            stateSubject,
            Completable.concat(items.toList())
                .doOnSubscribe { CallQueue.PcbEventsQueue.pause() }
                .doOnComplete { CallQueue.PcbEventsQueue.resume() }
                .doOnError { error ->
                    error.printStackTrace()
                    CallQueue.PcbEventsQueue.resume()
                }
                .mapErrors(isFirmware)
                .andThen(Observable.just<Any>(Finished))
        )
    }

    /**
     * For firmware, PCB errors (the main board's Modbus errors) are swallowed. DFU errors are reported as BleStabilityError with a
     * 2000 ms delay and replaced by a UserVisibleException. Any other error passes through
     * unchanged.
     */
    private fun Completable.mapErrors(isFirmware: Boolean): Completable {
        return onErrorResumeNext { error ->
            if (isFirmware && (error is ModbusException || error is ModbusTimeoutException)) {
                Completable.complete()
            } else if (error is DfuException) {
                val milliseconds = 2.seconds.inWholeMilliseconds
                AppEvents.BleStabilityError(
                    throwable = error,
                    systemState = AppSystemState(
                        appState = AppState(),
                    )
                ).send(milliseconds)
                Completable.error(BaseException.UserVisibleException(null, null))
            } else {
                Completable.error(error)
            }
        }
    }

    companion object {

        /**
         * The update error code read from the bike goes to onError when it is above 3; the
         * returned Completable always completes, also when the read fails.
         */
        fun ignoreUpdateErrors(controller: UpdateController): Completable {
            return controller.updateStateManager.readUpdateError()
                .doOnSuccess(UpdateEventConsumer(controller, 4))
                .ignoreElement().onErrorComplete()
        }
    }
}
