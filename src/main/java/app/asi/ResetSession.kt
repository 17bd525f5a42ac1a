package app.asi

import app.controller.SaveToFlashCommand
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.jvm.internal.Ref
import ui.selector.Holder

class ResetSession(
    val mode: Int,
    val registers: List<Register>,
) : RegisterCommands() {
    val statusSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    override fun execute(): Observable<Int> {
        val progress = Ref.IntRef()
        val registration = statusSubject
        // Registers are written one at a time in list order, each write waiting for the previous
        // one, and each step reports its progress. An empty list completes at once.
        val list = Observable.just(registers)
            .doOnSubscribe {
                progress.element = 0
            }
            .flatMapIterable(StepMapper.LIST_TO_ITERABLE_DEFAULT as Function<List<Register>, Iterable<Register>>)
            .concatMapCompletable(Holder(this, progress, registers, 8) as Function<Register, Completable>)
            .doOnError { error ->
                registration.onError(error)
            }
        // After the registers, writes the mode and applies it. It then waits 3 s and another 2 s,
        // 5 s in all, before reading the version.
        val rideReset = syncRegisterById(mode)
            .andThen(SaveToFlashCommand().execute().doOnSuccess(AsiUpdateConsumer.INSTANCE).ignoreElement())
            .andThen(
                Completable.timer(
                    3,
                    java.util.concurrent.TimeUnit.SECONDS,
                ),
            )
            .andThen(
                Single.timer(
                    2,
                    java.util.concurrent.TimeUnit.SECONDS,
                ).flatMapCompletable(StepMapper.READ_VERSION as Function<Any, Completable>),
            )
        // 100 is reported only when every step has succeeded, and ends the progress, as
        // RegisterSession's does.
        val merged = list.andThen(rideReset).doOnComplete {
            registration.onNext(100)
            registration.onComplete()
        }
        // Merging subscribes to both streams, and errors from either end the stream.
        return Observable.merge(registration, merged.toObservable())
    }
}
