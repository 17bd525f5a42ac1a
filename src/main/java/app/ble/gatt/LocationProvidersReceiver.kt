/*
 * Broadcast receiver that, when location providers change, reads whether location is enabled and
 * passes that flag to listener. Other actions, or a null listener, do nothing.
 */
package app.ble.gatt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import app.componentupdate.ComponentUpdateLambda
import datastore.isLocationEnabled

class LocationProvidersReceiver : BroadcastReceiver() {

    var listener: ComponentUpdateLambda? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsOn = locationManager.isLocationEnabled()

            listener?.invoke(gpsOn)
        }
    }
}
