/*
 * Provides five shared mappers, each choosing its conversion by mode: percent scaling, truncation
 * to Int, a per-second counter, a Boolean to AssistanceLevel choice, and an unlocked check on a
 * LockState.
 */
package dashboard.data

import bike.cowboy.protobuf.AssistanceLevel
import bike.state.LockState
import bike.state.LockState.UNLOCKED as Unlocked

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

class DashboardValueMapper(private val mode: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (this.mode) {
            // Float division keeps the fraction: 175 gives 0.5 * 100 = 50, and inputs above 350
            // give more than 100, since nothing clamps.
            0 -> {
                val hr = (value as Number).toInt()
                ((hr / 350.0f) * 100).toInt()
            }
            // Truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
            1 -> (value as Number).toDouble().toInt()
            2 -> {
                val seconds = (value as Number).toInt()
                // Counts up from the read value once a second: 40 gives 40, 41, 42..., as Longs, the
                // type DashboardCombiner reads for this slot.
                Observable.interval(0L, 1L, TimeUnit.SECONDS).map { tick -> seconds + tick }
            }
            // true maps to EU_LEGAL and false to DISABLED; mode 4 returns true only for
            // LockState.UNLOCKED and throws a ClassCastException for a non-LockState value.
            3 -> if (value as Boolean) AssistanceLevel.EU_LEGAL else AssistanceLevel.DISABLED
            else -> value as LockState == Unlocked
        }
    }

    companion object {
        @JvmField
        val PERCENT: DashboardValueMapper = DashboardValueMapper(0)

        @JvmField
        val ROUNDED_INT: DashboardValueMapper = DashboardValueMapper(1)

        @JvmField
        val TIMER_SECONDS: DashboardValueMapper = DashboardValueMapper(2)

        @JvmField
        val ASSISTANCE_LEVEL: DashboardValueMapper = DashboardValueMapper(3)

        @JvmField
        val IS_ASSISTED: DashboardValueMapper = DashboardValueMapper(4)
    }
}
