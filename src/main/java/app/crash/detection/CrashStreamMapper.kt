/*
 * Provides one Function-and-Predicate type whose behaviour is chosen by mode, with one shared
 * instance per mode in the companion. The modes chain into CrashStatusHub's pipelines: 4 and 5
 * keep users with safety enabled, 7 switches to the feature check and then to 6, which listens to
 * CrashAlertSource and loads a chart per payload through 16. Modes 8, 9 and 11 turn the bike's
 * crashed flag into the current crash as an Optional. A mode without its own branch falls to the
 * else branch.
 */
package app.crash.detection

import account.UserRepository
import app.di.RetryTransformer2
import app.countdown.CountdownCondition
import app.handlers.ChartRepository
import si.ConfigHolder
import app.mapping.AnimationHelper
import app.integrations.User
import app.safety.Contact
import app.safety.Crash2
import app.ticker.CountdownMapper
import bike.cowboy.api.models.safety.Crash
import bike.cowboy.api.models.safety.EmergencyContact
import bike.cowboy.business.models.Bike
import app.core2.AppHolder
import bike.cowboy.bikecontroller.versions.FeatureChecker
import datastore.isTrue
import datastore.toOptional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Locale
import java.util.Optional
import java.util.concurrent.TimeUnit

class CrashStreamMapper(val mode: Int) : Function<Any, Any>, Predicate<Any> {
    companion object {
        @JvmField val contactMapper = CrashStreamMapper(0)
        @JvmField val payloadFilterOne = CrashStreamMapper(1)
        @JvmField val payloadFilterTwo = CrashStreamMapper(2)
        @JvmField val payloadFilterThree = CrashStreamMapper(3)
        @JvmField val safetyStateMapper = CrashStreamMapper(4)
        @JvmField val crashToSignal = CrashStreamMapper(5)
        @JvmField val sessionToStatus = CrashStreamMapper(6)
        @JvmField val crashedFlagFilter = CrashStreamMapper(7)
        @JvmField val crashStreamAdapter = CrashStreamMapper(8)
        @JvmField val crashStreamFlatten = CrashStreamMapper(9)
        @JvmField val optionalEmptyMapper = CrashStreamMapper(10)
        @JvmField val crashSingleMapper = CrashStreamMapper(11)
        @JvmField val crashSingleSource = CrashStreamMapper(12)
        @JvmField val optionalPassThrough = CrashStreamMapper(13)
        @JvmField val crashObservableMapper = CrashStreamMapper(14)
        @JvmField val byteArrayMapper = CrashStreamMapper(15)
        @JvmField val protobufMapper = CrashStreamMapper(16)
        @JvmField val crashFallbackMapper = CrashStreamMapper(17)
    }

    override fun apply(t: Any): Any {
        return when (mode) {
            0 -> {
                val contact = t as EmergencyContact
                // The Locale is built from the contact's language string as given.
                val localeTag = Locale(contact.language)
                val mappedContact = Contact(
                    contact.id,
                    contact.fullName,
                    contact.phoneNumber,
                    localeTag
                )
                // The mapped contact is emitted only after signalRefresh completes; an error there
                // replaces it.
                UserRepository
                    .signalRefresh()
                    .toSingleDefault(mappedContact)
            }

            4 -> {
                val profile = t as User
                // A missing bike or settings gives null here, and isTrue handles that null.
                val safetyEnabled = profile.bike?.currentSettings?.isSafetyEnabled
                safetyEnabled.isTrue()
            }

            6 -> {
                // Only the cast is checked; true and false both start a new CrashAlertSource
                // subscription, and switchMapSingle keeps only the latest payload's chart load.
                t as Boolean
                // makes sure CrashStatusHub and its subscriptions are initialized
                CrashStatusHub.bikeServiceLazy
                CrashAlertSource()
                    .listen()
                    .switchMapSingle(protobufMapper as Function<Any, Single<Any>>)
            }

            7 -> {
                t as Boolean
                // FeatureChecker is resolved from the global Koin instance on each call, not
                // through a lazy handle.
                AppHolder.koin.get<FeatureChecker>()
                    .listenHasFeature(FeatureChecker.Feature.CRASH_DETECTION)
                    .flatMap(sessionToStatus as Function<Any, Observable<Any>>)
            }

            8 -> {
                val profile = t as User
                // Empty when the user has no bike, so mapOptional drops that user.
                toOptional(profile.bike)
            }

            9 -> {
                val crashedBike = t as Bike
                // Example: a bike whose crash state reports true makes mode 11 fetch the current
                // crash; false yields an empty Optional at once.
                crashedBike.state.crash.isCrashed
            }

            10 -> {
                val crash = t as Crash2
                toOptional(crash)
            }

            11 -> {
                val single: Single<*>
                // Not crashed gives an immediate empty Optional, which clears the status subject
                // downstream.
                if (!(t as Boolean)) {
                    single = Single.just(Optional.empty<Any>())
                } else {
                    val extracted = CrashStatusHub.bikeServiceLazy
                        .value
                        .getCurrentCrash()
                        .map(crashSingleSource)
                        .doOnSuccess(CrashSubjectForwarder)
                    single = extracted
                        .compose(RetryTransformer2())
                        .map(optionalEmptyMapper)
                }
                single
            }

            12 -> {
                val crash = t as Crash
                AnimationHelper.toCrash2(crash)
            }

            13 -> {
                // Returns the Optional unchanged; the cast only rejects other types.
                t as Optional<*>
            }

            14 -> {
                val crash = t as Crash2
                // Ticks start at once and repeat every second until CountdownCondition, built on
                // the crash, stops them; each tick is mapped by CountdownMapper.
                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .takeUntil(CountdownCondition(crash, 17))
                    .map(CountdownMapper(crash, 18))
            }

            15 -> {
                t as ByteArray
                // Discards the payload, so every ByteArray maps to Unit.
                Unit
            }

            16 -> {
                val protobuf = t as ByteArray
                // A new ChartRepository is created for each payload, and the loaded chart goes to
                // a ConfigHolder function built on that payload.
                ChartRepository()
                    .loadChart()
                    .flatMap(ConfigHolder(protobuf, 18) as Function<Any, Single<Any>>)
            }

            else -> {
                // Reached by mode 17 and by any mode without its own branch, such as 1 to 3; it
                // converts a Crash as mode 12 does.
                val crash = t as Crash
                AnimationHelper.toCrash2(crash)
            }
        }
    }

    override fun test(t: Any): Boolean {
        return when (mode) {
            1 -> {
                val payload = t as ByteArray
                // Example: an empty or one-byte payload is dropped, while a two-byte one passes.
                payload.size > 1
            }

            2 -> {
                val payload = t as ByteArray
                payload.size > 1
            }

            3 -> {
                val payload = t as ByteArray
                payload.size > 1
            }

            else -> {
                // Mode 5 and any other mode without a test branch use the Boolean item itself as
                // the verdict, so false items are filtered out.
                t as Boolean
            }
        }
    }
}
