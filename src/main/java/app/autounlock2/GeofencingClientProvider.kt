/*
 * Builds a Play services geofencing client from the app-wide context, creating a new client on
 * every invoke call.
 */
package app.autounlock2

import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import app.core2.AppHolder

class GeofencingClientProvider : () -> GeofencingClient {
    override fun invoke(): GeofencingClient {
        val context = AppHolder.context
        return LocationServices.getGeofencingClient(context)
    }

    companion object {
        /**
         * Shared instance handed to lazy in UnlockState, so there it runs only once.
         */
        val CLIENT_PROVIDER = GeofencingClientProvider()
    }
}
