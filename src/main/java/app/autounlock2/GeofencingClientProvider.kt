package app.autounlock2

import com.google.android.gms.location.GeofencingClient as m_2
import com.google.android.gms.location.LocationServices
import app.core2.AppHolder

/**
 * Builds the client from AppHolder.context on first access of UnlockState.geofencingClient.
 */
class GeofencingClientProvider : () -> m_2 {
    override fun invoke(): m_2 {
        val context = AppHolder.context
        return LocationServices.getGeofencingClient(context)
    }

    companion object {
        val CLIENT_PROVIDER = GeofencingClientProvider()
    }
}
