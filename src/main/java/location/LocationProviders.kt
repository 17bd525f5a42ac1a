package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.core.AppContext
import io.reactivex.rxjava3.core.Maybe

/**
 * The last fix that the device's location providers hold. Callers check the location permission
 * first; without it the read throws SecurityException.
 */
object LocationProviders {
    /** The newest fix among the enabled providers, or null when none has one. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun lastKnownLocation(): Location? {
        val manager = AppContext.context().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

    /** Emits the newest fix on subscribe, or completes empty when there is none. */
    @JvmStatic
    fun lastLocation(): Maybe<Location> = Maybe.fromCallable { lastKnownLocation() }
}
