/*
 * Shares the connected user's crash status through one BehaviorProcessor, fed by two subscriptions
 * started when the companion first initializes. One path keeps users whose bike has safety enabled
 * and switches through the crash-detection feature check to chart loads for crash payloads. The
 * other maps the bike's crashed flag to the current crash fetched from the CompositeApi, or to an
 * empty Optional when not crashed. Both paths publish through CrashSubjectPublisher.
 */
@file:OptIn(KoinInternalApi::class)

package app.crash.detection

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import account.UserRepository
import app.di.CompositeApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.processors.BehaviorProcessor
import java.util.Optional

abstract class CrashStatusHub {
    companion object {
        @JvmField
        val bikeServiceLazy: Lazy<CompositeApi>

        @JvmField
        val statusSubject: BehaviorProcessor<Optional<*>>

        /** The crash service, resolved on the first read. */
        val api: CompositeApi
            get() = bikeServiceLazy.value

        init {
            val scope = GlobalContext.get().scopeRegistry.rootScope
            bikeServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContactStoreLookup(scope, null, null))
            statusSubject = BehaviorProcessor.create<Optional<*>>()

            val nullableCompetitor = UserRepository
                .observeConnectedUser()
                .map(CrashStreamMapper.safetyStateMapper)
                .filter(CrashStreamMapper.crashToSignal)
                .flatMap(CrashStreamMapper.crashedFlagFilter as Function<Any, Observable<Any>>)
            // Each emitted item goes to crashPublisher, which casts it to Crash2 and wraps it in
            // an Optional.
            com.bumptech.glide.RxHelpers.subscribeLoggingErrors(
                nullableCompetitor,
                CrashSubjectPublisher.crashPublisher
            )
            val immutableCompetitor = UserRepository
                .observeConnectedUser()
                .mapOptional(CrashStreamMapper.crashStreamAdapter as Function<Any, Optional<out Any>>)
                .map(CrashStreamMapper.crashStreamFlatten)
                .switchMapSingle(CrashStreamMapper.crashSingleMapper as Function<Any, Single<Any>>)
            com.bumptech.glide.RxHelpers.subscribeLoggingErrors(
                immutableCompetitor,
                CrashSubjectPublisher.optionalPublisher
            )
        }
    }
}
