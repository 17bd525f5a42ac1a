/*
 * Bundles the Rx callbacks used by the battery chains as shared singletons, and each companion
 * instance fixes which branch of apply or test runs. The charge-state mapper reads the state of
 * charge, keeps only nonzero readings and hands each one to the level mapper, which stores it
 * through SetBatteryLevelJob.
 */
package app.battery3

import app.di.RetryTransformer
import bike.state.BikeState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlinx.coroutines.rx3.rxCompletable

// One class for several Rx callbacks; [type] selects the behaviour.
internal class BatteryRxFunctions(val type: Int) : Function<Any, Any>,
    Predicate<Any>,
    BiFunction<Any, Any, Any> {

    /**
     * This ignores type. Both arguments must be Booleans, or the cast throws ClassCastException.
     */
    override fun apply(t1: Any, t2: Any): Any {
        return (t1 as Boolean) && (t2 as Boolean)
    }

    override fun test(t1: Any): Boolean {
        return when (type) {
            // Nonzero check for numeric readings: a reading of 0 fails and 37 passes.
            2 -> (t1 as Number).toInt() != 0
            else -> t1 as Boolean
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        return when (type) {
            0 -> {
                val level = (t as Number).toInt()
                rxCompletable {
                    SetBatteryLevelJob(level)
                        .run()
                }
            }
            1 -> {
                // The cast only rejects non-Boolean input, and the flag's value does not change
                // the read.
                t as Boolean
                // After RetryTransformer, onErrorComplete turns any remaining error into
                // completion, so an enclosing switchMapCompletable is not terminated by a failed
                // read.
                BatteryUpdater.lazyBatteryService
                    .value.readStateOfCharge()
                    .filter(nonZeroFilter)
                    .flatMapCompletable(levelMapper as Function<Any, Completable>)
                    .compose(RetryTransformer())
                    .onErrorComplete()
            }
            5 -> t as Boolean
            else -> (t as BikeState).value()
        }
    }

    companion object {
        @JvmField
        val levelMapper = BatteryRxFunctions(0)

        @JvmField
        val chargeStateMapper = BatteryRxFunctions(1)

        @JvmField
        val nonZeroFilter = BatteryRxFunctions(2)

        @JvmField
        val stateValueMapper = BatteryRxFunctions(3)

        @JvmField
        val enabledFilter = BatteryRxFunctions(4)

        @JvmField
        val booleanIdentity = BatteryRxFunctions(5)

        @JvmField
        val bothEnabled = BatteryRxFunctions(6)
    }
}
