package app.firmware

import app.bike.ui.EventConsumer
import app.di3.DataSource
import app.update.UpdateCallback
import device.address.RegisterAddresses
import firmware.registers.BooleanRegisterRead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Uploads binaries as firmware to component.slave, using the status, length, checksum and flags
 * registers of component.
 */
class TripSync(val component: RegisterConfig, val binaries: ByteArray) : DataSource<Observable<Any>> {
    /**
     * A BehaviorSubject replays its latest value, so a subscriber that joins mid-update still gets
     * the current status.
     */
    val statusSubject = BehaviorSubject.create<Any>()

    override fun execute(): Observable<Any> {
        // The steps run in sequence; events of statusSubject are merged into the result.
        val firmwareUpdate =
            Completable.concatArray(
                Completable.concatArray(
                    StatusRegisterRead(RegisterAddresses.of(component.slave.id, component.address)).execute()
                        .A(),
                    ClearRegisterAction(RegisterAddresses.of(component.slave.id, component.length)).execute()
                ),
                FirmwareUploader(binaries, component.slave).execute()
                    .G(EventConsumer(this, 3))
                    .ignoreElements(),
                Completable.concatArray(
                    WriteRegisterAction(RegisterAddresses.of(component.slave.id, component.checksum)).writer.execute()
                        .flatMapCompletable(UpdateFunctions.checksumStep)
                        .y(),
                    BooleanRegisterRead(RegisterAddresses.of(component.slave.id, component.flags),
                        Short::class).command.execute().M(UpdateFunctions.flagsStep)
                        .A()
                        .doOnComplete(
                            ProgressCompleteAction(
                                this,
                                1
                            )
                        )
                )
            )
                .A(UpdateCallback(this, 1))
                .doOnComplete(
                    ProgressCompleteAction(
                        this,
                        0
                    )
                )
        // Each subscription runs the update again; the merged stream completes only once both
        // statusSubject and the update have completed.
        return Observable.merge(statusSubject, firmwareUpdate.toObservable<Any>())
    }
}
