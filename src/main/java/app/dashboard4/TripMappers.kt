/*
 * An enum of stateless RxJava Function singletons handed to operators such as map and switchMap.
 * Each entry casts its Any input to the type it expects and throws ClassCastException on a
 * mismatch. All entries share one Predicate that checks DashboardData for a trip id.
 */
package app.dashboard4

import app.tasks2.lengthPrefix
import bike.cowboy.protobuf.DashboardData
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

enum class TripMappers : Function<Any, Any>, Predicate<Any> {
    encodeBytes {
        override fun apply(t: Any): Any {
            t as ByteArray
            // Example: a 3-byte payload becomes the result of lengthPrefix on 3, followed by those
            // 3 bytes.
            return t.size.lengthPrefix() + t
        }
    },
    emitUnitOnValue {
        override fun apply(t: Any): Any {
            // The input is ignored, so any emission becomes a plain Unit signal.
            return Unit
        }
    },
    emitUnitOnBytes {
        override fun apply(t: Any): Any {
            return Unit
        }
    },
    readTripId {
        override fun apply(t: Any): Any {
            t as TripApi
            return t.readTripId()
        }
    },
    tripUidOf {
        override fun apply(t: Any): Any {
            t as DashboardData
            // The !! throws NullPointerException when trip_uid is null, which is exactly the case
            // where test returns false.
            return t.trip_uid!!
        }
    },
    listenNewTripReady {
        override fun apply(t: Any): Any {
            t as TripApi
            // Returns the TripApi's own stream, so as a switchMap function it replaces the inner
            // stream for each new input.
            return t.listenNewTripReady()
        }
    },
    listenTripData {
        override fun apply(t: Any): Any {
            t as TripApi
            return t.listenTripData()
        }
    },
    readTripIdSignal {
        override fun apply(t: Any): Any {
            t as TripApi
            return t.readTripId()
        }
    };

    // Shared by every entry: passes dashboard data that carries a trip id.
    override fun test(obj: Any): Boolean {
        obj as DashboardData
        // A value of any type other than DashboardData throws ClassCastException here rather than
        // returning false.
        return obj.trip_uid != null
    }
}
