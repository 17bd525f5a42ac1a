/*
 * Runs once the map is ready. It builds options from the raw map_style resource and applies them
 * to the map. It then makes three calls that pass false on objects obtained from googleMap.e(),
 * and finally hands the map a new NotificationSource.
 */
package app.ui.widgets

import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.GoogleMap
import Qf.s_2
import android.content.Context
import android.os.RemoteException
import bike.cowboy.app.R
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.internal.IUiSettingsDelegate

class MapSetupCallback(
    val context: Context,
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        // Style the base map from a raw resource.
        val styleOptions =
            s_2.c(
                R.raw.map_style,
                context,
            )

        // A RemoteException is rethrown as the unchecked RuntimeRemoteException, so the failure
        // propagates out of onMapReady instead of passing silently.
        try {
            googleMap.a.ar(styleOptions)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val uiSettings = googleMap.e()
        try {
            (uiSettings.a as IUiSettingsDelegate).a.aQ(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val uiSettings2 = googleMap.e()
        try {
            (uiSettings2.a as IUiSettingsDelegate).a.aP(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        googleMap.e().a(false)
        googleMap.h(NotificationSource())
    }
}
