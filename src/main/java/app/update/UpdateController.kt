package app.update

import app.core2.AppHolder
import app.di.RetryTransformer
import app.events.EventHub
import app.util.Supplier
import dfu.DfuState
import firmware.registers.PcbUpdateApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

/**
 * Runs the update steps and emits each DfuState from the update stream, merged with the completion
 * or error of those steps.
 */
class UpdateController(
    private val component: Component,
    private val updateUseCase: Observable<DfuState>,
    private val postUpdate: Completable = Completable.complete(),
    private val onError: (Throwable) -> Unit,
) : Supplier<Observable<Any>> {
    /**
     * A BehaviorSubject replays the latest state, so a subscriber that arrives late still sees the
     * current progress.
     */
    private val stateSubject = BehaviorSubject.create<Any>()
    private val componentLazy by AppHolder.koin.inject<PcbUpdateApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val updateStateManager: PcbUpdateApi get() = componentLazy

    override fun observeUpdates(): Observable<Any> {
        // Completable.merge subscribes to every item at once. List order does not run the steps
        // one after another.
        val items = mutableListOf<Completable>()
        val isFirmware = component is Component.FirmwareComponent

        if (!isFirmware) {
            updateStateManager.toggleUpdateState(true)
                .also { items.add(it) }
        }

        // States go to stateSubject. ignoreElements then leaves only completion or error for the
        // merge.
        updateUseCase
            .doOnNext { stateSubject.onNext(it) }
            .ignoreElements()
            .onErrorResumeNext { error: Throwable ->
                onError.invoke(error)
                // The error is reported through onError and then raised again, so the merged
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
                    // For firmware, RebootingDevice is emitted as soon as the post-update step
                    // subscribes.
                    stateSubject.onNext(DfuState.RebootingDevice)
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
            Completable.merge(items.toList())
                .doOnSubscribe { CallQueue.PcbEventsQueue.pause() }
                .doOnComplete { CallQueue.PcbEventsQueue.resume() }
                .doOnError { error ->
                    error.printStackTrace()
                    CallQueue.PcbEventsQueue.resume()
                }
                .mapErrors(isFirmware)
                .toObservable()
        )
    }

    /**
     * For firmware, PCB errors are swallowed. DFU errors are reported as BleStabilityError with a
     * 2000 ms delay and replaced by a UserVisibleException. Any other error passes through
     * unchanged.
     */
    private fun Completable.mapErrors(isFirmware: Boolean): Completable {
        return onErrorResumeNext { error ->
            if (isFirmware && error is BaseException.PcbException) {
                Completable.complete()
            } else if (error is BaseException.DfuException) {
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
         * Any error from reading the update error goes to onError, but the returned Completable
         * always completes.
         */
        fun ignoreUpdateErrors(controller: UpdateController): Completable {
            return controller.updateStateManager.readUpdateError()
                .onErrorResumeNext {
                    controller.onError.invoke(it)
                    Observable.error(it)
                }.ignoreElements().onErrorComplete()
        }
    }
}
