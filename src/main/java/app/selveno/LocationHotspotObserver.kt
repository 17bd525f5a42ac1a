/*
 * Handles each location fix. It finds the hotspots within their collapse radius and draws them
 * while the map is in MapMode. On first entry into one hotspot's expand radius, it raises an
 * alert: only that hotspot's circle is shown, an expand event is tracked, the device vibrates and
 * a warning banner appears. The loaded hotspots, the overlay manager and the set of
 * already-alerted centers all live in HotspotAlertController.
 */
package app.selveno

import android.content.Context
import android.location.Location
import android.os.RemoteException
import android.os.Vibrator
import androidx.lifecycle.Observer
import livedata.currentData
import app.common.util.LocationUtils
import app.model.TrackRegistry
import bike.cowboy.app.R
import bike.cowboy.app.features.map.MapMode
import com.google.android.gms.maps.model.RuntimeRemoteException
import datastore.vibrateCompat
import app.beldeno.SnickersFactory

class LocationHotspotObserver(val owner: HotspotAlertController) :
    Observer<Location?> {
    override fun onChanged(
        location: Location?
    ) {
        if (null == location) return
        val hotspots = (currentData(owner
            .hotspotViewModel
            .hotspots) as List<CrashHotspot>?)
            ?.filter {
                location.distanceTo(LocationUtils.toLocation(it.center)) <
                    it.collapseRadius
            }
            ?: listOf()
        // The search covers only hotspots already inside their collapse radius. With collapse 300
        // and expand 500, a fix 400 m away is filtered out above and raises no alert.
        val hotspot = hotspots.firstOrNull {
            location.distanceTo(LocationUtils.toLocation(it.center)) <
                it.expandRadius
        }
        val isMapMode = MapMode == owner.uiViewModel.mode

        val overlayManager = owner.overlayManager
        if (isMapMode) {
            overlayManager.showHotspots(hotspots)
        }

        if (null == hotspot) return
        // A center that has already alerted skips the circle, tracking, vibration and banner, even
        // across many fixes inside it.
        if (owner.shownHotspotSet.contains(
                hotspot.center
            )
        ) return

        owner.shownHotspotSet.add(hotspot.center)

        // Compare each circle's centre with the entered hotspot
        overlayManager.circles.forEach { circle ->
            val delegate = circle
            // A RemoteException from the map is rethrown as the Maps RuntimeRemoteException.
            val circleCenter = try {
                delegate.center
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                // Every circle is hidden except the one whose center equals the entered hotspot's
                // center.
                delegate.setVisible(hotspot.center == circleCenter)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        hotspot.name?.let { name ->
            TrackRegistry.listeners.forEach { listener ->
                listener.trackEvent(
                    "event.safety_alert.expand",
                    Pair("name", name)
                )
            }
        }

        val ctx: Context = owner.context
        val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrateCompat(500, 255)
        // The banner shows the crash_hotspot_entry string under the tag tag_alert and is styled by
        // WarningStyleConfigurator.
        val snickers = SnickersFactory.createWarning(
            ctx,
            ctx.getString(R.string.crash_hotspot_entry),
            "tag_alert",
            8000,
            true,
            WarningStyleConfigurator(owner)
        )
        owner.bannerInstanciator.show(
            snickers,
            null,
            null
        )
    }
}
