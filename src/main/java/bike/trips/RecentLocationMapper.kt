/*
 * Rx mapping functions for location streams. One turns a Location into an Optional that is empty
 * for an old fix, and the other casts each item to Optional for use with mapOptional.
 */
package bike.trips

import android.location.Location
import datastore.toOptional
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import java.util.concurrent.TimeUnit

class RecentLocationMapper : Function<Any, Any> {
    @Throws(Exception::class)
    override fun apply(location: Any): Any {
        // Only locations from the last five minutes are kept.
        return if ((location as Location).time >= System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(5L, TimeUnit.MINUTES)) com.bumptech.glide.d_2.V(
            location
        ).let(::toOptional)
        else Optional.empty<Any>()
    }

    companion object {
        val recentLocationFilter = RecentLocationMapper()
        /**
         * Throws ClassCastException for any item that is not an Optional.
         */
        val passThrough = Function { location: Any -> location as Optional<*> }
    }
}
