/*
 * Draws crash hotspots on a GoogleMap and keeps handles to the drawn circles and markers so they
 * can be removed later. showHotspots diffs the new list against the one currently shown, tracks a
 * collapse event for each newly shown named hotspot, then clears everything and redraws one hidden
 * circle and one marker per hotspot. clear() removes all overlays and forgets the shown list.
 * LocationHotspotObserver later reads circles to reveal the one for an entered hotspot.
 */
package app.selveno

import timber.log.Timber
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.GoogleMap
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.model.TrackRegistry
import bike.cowboy.app.R

class HotspotOverlayManager(
    val context: Context,
    val map: GoogleMap,
) {
    val markers = ArrayList<Marker>()
    val circles = ArrayList<Circle>()

    /**
     * Holds the latest loaded hotspot list, which HotspotAlertController.HotspotStateObserver
     * replaces on each data state.
     */
    val hotspots = ArrayList<CrashHotspot>()
    val shownHotspots =
        ArrayList<CrashHotspot>()

    /**
     * Both the map overlays and the lists are emptied, so a later showHotspots starts from
     * nothing.
     */
    fun clear() {
        markers.forEach { marker ->
            marker.remove()
        }
        markers.clear()

        circles.forEach { circle ->
            circle.remove()
        }
        circles.clear()

        shownHotspots.clear()
    }

    fun showHotspots(hotspotList: List<CrashHotspot>) {
        // CrashHotspot has no equals override, so this compares instances in order: the same
        // objects in the same order skip all redraw and tracking work.
        if (shownHotspots == hotspotList) return

        // Only hotspots not already shown are tracked. For example, if [A] is shown and [A, B]
        // arrives, only B produces a collapse event, and unnamed hotspots are skipped.
        hotspotList
            .toSet()
            .minus(shownHotspots.toSet())
            .forEach { hotspot ->
                val name = hotspot.name ?: return@forEach
                TrackRegistry
                    .listeners
                    .forEach { listener ->
                        listener.trackEvent(
                            "event.safety_alert.collapse",
                            Pair("name", name)
                        )
                    }
            }

        // Every overlay is removed and redrawn from scratch, so afterwards the map reflects only
        // hotspotList.
        clear()

        // Each hotspot gets a circle with a 20 m radius that starts invisible. Its order follows
        // hotspotList, and LocationHotspotObserver makes the matching circle visible on entry.
        circles.apply {
            addAll(
                hotspotList.map { hotspot ->
                    map.addCircle(
                        CircleOptions().apply {
                            center(hotspot.center)
                            radius(20.0)
                            strokeColor(0)
                            zIndex(0.0f)
                            visible(false)
                            fillColor(io.sentry.vendor.Conversions.withAlpha(
                                0.2f,
                                io.sentry.util.ContextHelpers.themeColor(2130968852, context)
                            ))
                        }
                    )
                }
            )
        }

        // mapNotNull drops markers for which addMarker returned null, so this list can be shorter
        // than circles.
        markers.apply {
            addAll(
                hotspotList.mapNotNull { hotspot ->
                    map.addMarker(
                        MarkerOptions().apply {
                            // Render the warning drawable into a bitmap for the marker icon
                            val drawable =
                                io.sentry.util.ContextHelpers.drawable(
                                    R.drawable.crash_warning_triangle,
                                    context
                                )
                            drawable.setBounds(
                                0,
                                0,
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight
                            )
                            // The bitmap takes the drawable's intrinsic size, so the icon is drawn
                            // at its natural pixel size.
                            val bitmap = Bitmap.createBitmap(
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            drawable.draw(Canvas(bitmap))
                            // If building the descriptor throws, the error is logged and icon
                            // receives null, which the Maps API treats as the default marker.
                            icon(try {
                                com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                Timber.d(
                                    e
                                )
                                null
                            })
                            position(hotspot.center)
                            // The anchor is given as fractions of the icon size: one third across
                            // and two thirds down from the top-left sits on the hotspot center.
                            anchor(0.33f, 0.66f)
                            flat(false)
                            zIndex(1.0f)
                        }
                    )
                }
            )
        }

        // The list is recorded after drawing, so the next call's equality check and collapse diff
        // compare against it.
        shownHotspots.addAll(hotspotList)
    }
}
