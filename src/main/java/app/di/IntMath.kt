/*
 * Packs several small RxJava callbacks and UI size providers into one class, configured by an
 * integer threshold and a type selector. As a BiFunction it decides retries, as a Function it maps
 * a value by type, and as a Predicate it matches a group id. As a size and padding provider it
 * reports threshold.
 */
package app.di

import app.bike.facade.BatteryStatus
import app.decoration.PaddingProvider
import app.decoration.SizeProvider
import bike.cowboy.bikecontroller.components.updatecomponent.exceptions.UpdateException
import bike.cowboy.api.NetworkException
import groups.Group2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class IntMath<R : Any>(val threshold: Int, val type: Int) :
    BiFunction<Any, Any, Any>, Function<Any, R>,
    SizeProvider, PaddingProvider, Predicate<Any> {
    override fun getSize(): Int = threshold

    override fun getStartPadding(): Int = threshold

    override fun getEndPadding(): Int = 0

    /**
     * Retry decision: with threshold 3, a NetworkException with count 2 returns 2 and one with
     * count 4 is rethrown; any other throwable is rethrown whatever the count.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val throwable = t1 as Throwable
        val retryCount = (t2 as Number).toInt()
        return if (throwable is NetworkException && retryCount <= threshold) retryCount
        else throw throwable
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): R {
        return when (type) {
            19 -> threshold + (t as Number).toLong()
            18 -> threshold + (t as Number).toLong()
            // With threshold 10 and input 3 this yields 7; an input outside the Int range keeps
            // only its low 32 bits before the subtraction.
            15 -> threshold - (t as Number).toLong().toInt()
            12 -> {
                // With threshold 5, an input of 5 completes and an input of 4 fails with
                // UpdateException.
                if ((t as Number).toInt() >= threshold) {
                    Completable.complete()
                } else {
                    Completable.error(UpdateException())
                }
            }

            13 -> {
                if ((t as Number).toInt() >= threshold) {
                    Completable.complete()
                } else {
                    Completable.error(UpdateException())
                }
            }

            // threshold is passed as the value for each controller call.
            3 -> (t as BatteryStatus).updateManualUnlockTimer(threshold)
            8 -> (t as BatteryStatus).updateMaxSpeed(threshold)
            9 -> (t as BatteryStatus).updateRideMode(threshold)
            7 -> (t as BatteryStatus).updateDefaultRideMode(threshold)
            2 -> (t as BatteryStatus).updateLedBrightness(threshold)
            11 -> (t as BatteryStatus).requestTripData(threshold)
            10 -> (t as BatteryStatus).updateAutoSleepTimer(threshold)
            1 -> (t as BatteryStatus).requestDfcs(threshold)
            16 -> (t as BatteryStatus).updateBrakeLightSensitivity(threshold)
            else -> (t as Number).toLong() + threshold
        } as R
    }

    override fun test(t: Any): Boolean {
        return (t as Group2).id == threshold
    }
}
