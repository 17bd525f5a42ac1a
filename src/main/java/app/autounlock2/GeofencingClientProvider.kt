package app.autounlock2

import Kf.m_2
import app.core2.AppHolder

/**
 * Builds the client from AppHolder.context on first access of UnlockState.geofencingClient.
 */
class GeofencingClientProvider : () -> m_2 {
    override fun invoke(): m_2 {
        val context = AppHolder.context
        return m_2(context)
    }

    companion object {
        val CLIENT_PROVIDER = GeofencingClientProvider()
    }
}
