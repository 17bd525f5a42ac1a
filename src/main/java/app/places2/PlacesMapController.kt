/*
 * Keeps the map's place markers in step with the view model. Each state emitted by
 * placesViewModel.renderers is turned into marker icons, each a tinted place icon drawn over a
 * tinted background, and the previous markers are then replaced with new ones. placeMarkers is
 * this controller's only record of the markers it added, so removing them depends on it. When the
 * owner is a Fragment, observation follows the fragment's view lifecycle, and markerAdapter is
 * cleared on destroy. A MapSelectionFilter is also registered with the camera-move-start
 * listeners.
 */
package app.places2

import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.GoogleMap
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import livedata.LiveDataObservers as LiveDataObserver
import app.map.controls.MapEventHandler
import app.map.controls.MapListenerRegistry
import app.map.controls.MapSelectionFilter
import bike.cowboy.coreui.State
import places.render.PlaceRenderer
import places.render.PlacesViewModel
import app.state.StateObserver
import ui.view.tintDrawable

class PlacesMapController(
	context: Context,
	lifecycleOwner: LifecycleOwner,
	val map: GoogleMap,
	listeners: MapListenerRegistry,
	val placesViewModel: PlacesViewModel
) {
	var markerAdapter: MapEventHandler? = null
	private val placeMarkers = mutableListOf<Marker>()
	val lifecycleOwner = lifecycleOwner
	
	init {
		lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
			override fun onDestroy(owner: LifecycleOwner) {
				markerAdapter = null
			}
		})
		
		val stateObservers = emptyArray<StateObserver>()
		// Fragments are observed through their view lifecycle
		val observingOwner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
		LiveDataObserver.observe(placesViewModel.renderers, observingOwner) { state: State<Any> ->
			for (observer in stateObservers) {
				observer.onState(state)
			}
			// A state without list data leaves the current markers untouched; only a non-null list
			// replaces them.
			val renderers = state.tryGetData<List<PlaceRenderer>>()
			if (renderers != null) {
				// Renderers lacking a latLng are dropped here, so latLng!! below only runs on
				// renderers that have one.
				val markerOptions = renderers
					.filter { it.latLng != null }
					.map { renderer ->
						val background = io.sentry.util.ContextHelpers.drawable(2131231390, context)
						background.tintDrawable(io.sentry.util.ContextHelpers.themeColor(2130968852, context))
						val icon = renderer.buildTintedIcon(context, false)
						icon.tintDrawable(io.sentry.util.ContextHelpers.themeColor(2130968890, context))
						val backgroundBitmap = background.toBitmap(io.sentry.vendor.Conversions.dpToPx(24), io.sentry.vendor.Conversions.dpToPx(24))
						val iconBitmap = icon.toBitmap(io.sentry.vendor.Conversions.dpToPx(14), io.sentry.vendor.Conversions.dpToPx(14))
						
						// Draw the icon centered over the background
						val combined = Bitmap.createBitmap(
							backgroundBitmap.width,
							backgroundBitmap.height,
							backgroundBitmap.config!!
						)
						val canvas = Canvas(combined)
						canvas.drawBitmap(backgroundBitmap, Matrix(), null)
						// The offsets center the icon: a 48 px background with a 28 px icon puts
						// the icon's top-left corner at (10, 10).
						canvas.drawBitmap(
							iconBitmap,
							backgroundBitmap.width / 2.0f - iconBitmap.width / 2.0f,
							backgroundBitmap.height / 2.0f - iconBitmap.height / 2.0f,
							null
						)
						// The source bitmaps are recycled once they are drawn; only combined is
						// kept, for the marker descriptor.
						backgroundBitmap.recycle()
						iconBitmap.recycle()
						
						renderer.buildIcon(context, true)
						val options = MarkerOptions()
						options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(combined))
						options.position(renderer.latLng!!)
						options.zIndex(0.1f)
						options
					}
				// All new options are built before the old markers are removed. Each added marker
				// is then recorded so the next emission can remove it, and a null from addMarker
				// is not tracked.
				for (marker in placeMarkers) {
					marker.remove()
				}
				placeMarkers.clear()
				for (options in markerOptions) {
					map.addMarker(options)?.let { placeMarkers.add(it) }
				}
			}
		}
		
		listeners
			.cameraMoveStartListeners
			.add(MapSelectionFilter(this, 2))
	}
}
