/*
 * Reacts to map clicks in one of two roles chosen by kind. As kind 0 it belongs to a marker
 * manager: it vibrates briefly and clears the manager's two markers. It then adds a fresh hidden
 * draggable marker and a visible pin at the clicked point, and stores both back on the manager.
 * Any other kind treats the owner as a listener registry.
 */
package app.map.controls

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Vibrator
import app.core2.AppHolder
import com.google.android.gms.maps.GoogleMap.OnMapClickListener as MapClickListener
import com.google.android.gms.maps.model.LatLng as GeoPoint
import com.google.android.gms.maps.model.MarkerOptions as MarkerSpec
import extensions.vibrateCompat as vibrateBriefly
import logging.Logger2

class MapEventListener(
  val owner: Any,
  val kind: Int,
) : MapClickListener {
  override fun onMapClick(point: GeoPoint) {
    // Kind 0 drops a pin at the clicked point; any other kind passes the click to every registered
    // click listener in order, skipping the forwarder entries beside them.
    when (kind) {

      0 -> {
        val b = owner as MapMarkerManager
        
        val vibrator = AppHolder.context.getSystemService("vibrator") as Vibrator
        vibrateBriefly(vibrator, 10L, 50)
        // Both old markers are removed first, so repeated clicks replace the previous pair instead
        // of stacking markers.
        var marker = b.selectedMarker
        marker?.remove()

        marker = b.pendingMarker
        marker?.remove()
        
        val opts = MarkerSpec()
        opts.position(point)
        opts.draggable(true)
        // Alpha 0 hides this marker, which is stored as selectedMarker. The visible pin becomes
        // pendingMarker, the one the marker-click handler compares against.
        opts.alpha(0f)
        
        val context = b.context
        val drawable = io.sentry.util.ContextHelpers.drawable(
          2131231266,
          context
        )
        // The drawable is sized to its intrinsic dimensions and drawn onto a bitmap of the same
        // size, because the marker icon is built from a bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
        val bitmap = Bitmap.createBitmap(
          drawable.getIntrinsicWidth(),
          drawable.getIntrinsicHeight(),
          Bitmap.Config.ARGB_8888
        )
        drawable.draw(Canvas(bitmap))
        
        // If the descriptor cannot be made, the error is logged and a null icon is passed on.
        val iconResult = try {
          com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
        } catch (e: Throwable) {
          e.printStackTrace()
          Logger2.debug("Marker icon", throwable = e)
          null
        }
        opts.icon(iconResult)
        
        val mapController = b.map
        val selectedMarker = mapController.addMarker(opts)
        b.selectedMarker = selectedMarker

        val stagingOpts = MarkerSpec()
        stagingOpts.position(point)
        stagingOpts.draggable(false)
        // For example, a vertical anchor of 1.18 puts the point 18% of the icon height below its
        // bottom edge, so the icon sits above the pin.
        stagingOpts.anchor(0.5f, 1.18f)
        stagingOpts.alpha(1f)
        
        val iconObj = b.markerIcon.value
        val iconBitmap = iconObj as Bitmap
        stagingOpts.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(iconBitmap))
        
        val pendingMarker = mapController.addMarker(stagingOpts)
        b.pendingMarker = pendingMarker
      }

      else -> {
        val b = owner as MapListenerRegistry
        val iter = b.mapClickListeners.listIterator()
        while (iter.hasNext()) {
          val listener = iter.next() as? MapClickListener ?: continue
          listener.onMapClick(point)
        }
      }
    }
  }
}
