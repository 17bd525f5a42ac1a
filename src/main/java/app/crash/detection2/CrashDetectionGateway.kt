/*
 * Passes each crash-detection call to the first controller from the battery factory. The shared
 * mappers cast that controller to CrashDetectionRepository and call it. Listen errors resume
 * through CockpitVersionMapper, and toggle errors have no handler, so they reach the subscriber.
 */
package app.crash.detection2

import app.bike.facade.BatteryFactory
import app.cockpit.CockpitVersionMapper
import app.companion.control.CompanionTransform
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.ui.click.ErrorFallback

class CrashDetectionGateway(private val factory: BatteryFactory) : CrashDetectionRepository {

    override fun listenCrash(): Observable<ByteArray> =
            factory
                    .firstController()
                    .flatMapObservable(CrashResultMapper.LISTEN)
                    .onErrorResumeNext(CockpitVersionMapper("listenCrash", 3))

    /**
     * Read errors resume through ErrorFallback, which gets a one-byte zero array and the
     * "readCrash" tag.
     */
    override fun readCrash(): Single<ByteArray> =
            factory
                    .firstController()
                    .flatMap(CrashResultMapper.READ)
                    .onErrorResumeNext(ErrorFallback(byteArrayOf(0), "readCrash"))


    override fun toggleCrashDetection(isEnabled: Boolean): Completable =
            factory
                    .firstController()
                    .flatMapCompletable(CompanionTransform(isEnabled, 5) as Function<Any, Completable>)
}
