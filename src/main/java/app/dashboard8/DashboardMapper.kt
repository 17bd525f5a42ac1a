/*
 * Collects the per-item steps of the dashboard streams in one class, with kind choosing the
 * behaviour: filtering counts and frames, decoding frames into DashboardData, reading the unlocked
 * time, building one-second tickers and bundling three values. The companion instances are handed
 * straight to RxJava operators.
 */
package app.dashboard8

import app.di.IntMath
import app.tasks2.lengthPrefix
import bike.cowboy.protobuf.DashboardData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

// Each instance performs one step of the dashboard streams, selected by kind.
class DashboardMapper(val kind: Int) : Predicate<Any>, Function<Any, Any>, Function3<Any, Any, Any, Any> {
    companion object {
        val nonZero = DashboardMapper(0)
        val ticker = DashboardMapper(1)
        val decode = DashboardMapper(2)
        val combiner = DashboardMapper(3)
        val unlockedTime = DashboardMapper(4)
        val secondTicker = DashboardMapper(5)
        val nonEmpty = DashboardMapper(6)
        val parse = DashboardMapper(7)
    }

    /**
     * Each branch casts its input to the type it expects, so a mismatched item throws
     * ClassCastException inside the stream.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            1 -> {
                val value = (t as Number).toInt()
                // Emits at once and then every second, mapping each tick through IntMath built
                // from the received value.
                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .map(IntMath<Any>(value, 19))
            }

            2 -> {
                val byteArray = t as ByteArray
                DashboardData.ADAPTER.decode(byteArray)
            }

            4 -> {
                val d = t as DashboardData
                // A frame without unlocked_time yields 0.
                d.unlocked_time?.toInt() ?: 0
            }

            5 -> {
                val value = (t as Number).toInt()
                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .map(IntMath<Any>(value, 20))
            }

            else -> {
                // Kinds 0, 3, 6 and 7 land here; parse is the instance the shown streams map with.
                val byteArray = t as ByteArray
                // The raw frame as a length-delimited record: its length prefix, then the bytes.
                byteArray.size.lengthPrefix() + byteArray
            }
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        // Ignores kind; combiner is the instance given to combineLatest.
        return Triple(t1, t2, t3)
    }

    override fun test(t: Any): Boolean {
        return when (kind) {
            // Kind 0 drops zero counts; every other kind keeps only non-empty byte arrays, so a
            // 0-byte frame is filtered out.
            0 -> (t as Number).toInt() != 0
            else -> (t as ByteArray).size != 0
        }
    }
}
