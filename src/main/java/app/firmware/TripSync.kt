/*
 * Runs a firmware update against one slave as a single Rx stream: it reads a status register,
 * clears a register, uploads the binary, writes the checksum register, then reads the flags
 * register with retries. Handlers built with this instance observe upload items and each
 * completion, and statusSubject's events are merged with the update into the returned stream.
 */
package app.firmware

import app.bike.ui.EventConsumer
import app.di3.DataSource
import device.address.RegisterAddresses
import firmware.registers.BooleanRegisterRead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import io.reactivex.rxjava3.subjects.BehaviorSubject

class TripSync(val component: RegisterConfig, val binaries: ByteArray) : DataSource<Observable<Any>> {
    /**
     * Because it is a BehaviorSubject, a subscriber gets the latest event on subscribing, and an
     * error sent to it ends it for every later call of execute as well.
     */
    val statusSubject = BehaviorSubject.create<Any>()

    override fun execute(): Observable<Any> {
        // The steps run in sequence; events of statusSubject are merged into the result.
        val firmwareUpdate =
            Completable.concatArray(
                Completable.concatArray(
                    StatusRegisterRead(RegisterAddresses.of(component.slave.id, component.address)).execute()
                        .ignoreElement(),
                    ClearRegisterAction(RegisterAddresses.of(component.slave.id, component.length)).execute()
                ),
                FirmwareUploader(binaries, component.slave).execute()
                    .doOnNext(EventConsumer(this, 3))
                    .ignoreElements(),
                Completable.concatArray(
                    // The checksum reply must be 1 (WriteRegisterAction's check); a failure is let pass.
                    WriteRegisterAction(RegisterAddresses.of(component.slave.id, component.checksum)).execute()
                        .onErrorComplete(),
                    BooleanRegisterRead(RegisterAddresses.of(component.slave.id, component.flags),
                        Short::class).command.execute().retryWhen(BootloaderRxFunctions.RETRY_WHEN as Function<Flowable<Throwable>, Publisher<*>>)
                        .ignoreElement()
                        .doOnComplete(
                            ProgressCompleteAction(
                                this,
                                1
                            )
                        )
                )
            )
                .doOnError { error -> statusSubject.onError(error) }
                .doOnComplete(
                    ProgressCompleteAction(
                        this,
                        0
                    )
                )
        // Merging subscribes to statusSubject alongside the update, so its events arrive while the
        // update runs. The merged stream completes only after statusSubject also completes, and it
        // fails on the first error from either source.
        return Observable.merge(statusSubject, firmwareUpdate.toObservable<Any>())
    }
}
