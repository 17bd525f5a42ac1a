/*
 * Fills the route overview sheet when the navigation state delivers a route renderer, but only
 * while the map UI is in overview mode. It starts an air quality fetch along the encoded route and
 * limits the crash hotspot overlay to hotspots near the route, tracking each one. It also writes
 * duration, distance, arrival time and battery estimation into the sheet presenter's binding.
 * Warnings go through OverviewSectionAction cases 0 and 1 and the battery warning. Finally, it
 * swaps the route state observer for a ConfirmStateObserver, so a later confirmation starts
 * navigation to the same place.
 */
package app.map.placesheet

import bike.cowboy.app.R
import app.state.StateObserver
import livedata.observeState as observeWith
import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.click.ClickActionListener
import app.core2.AppHolder
import app.selveno.CrashHotspot
import app.format.DateStyle
import app.format.DateTimeText
import app.format.DistanceFormatter
import app.format.DurationFormatter
import app.grid.NavRouteLambda
import app.map.airquality.AirQualityStateObserver
import app.model.MapNavigationSource
import app.model.TrackRegistry
import app.route.renderers.BatteryEstimationRenderer
import app.route.renderers.RouteRenderer as RouteInfo
import app.ui.binding.MapOverviewBinding
import bike.cowboy.app.features.map.OverviewMode
import bike.cowboy.app.features.map.airquality.AirQualityRenderer
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.State
import java.time.ZonedDateTime
import kotlin.math.abs
import ui.view.getRootContext
import ui.view.liveDataWithContext
import ui.view.renderToBitmap as toBitmap
import app.util.BleScanner
import placesheet.Warning

class RouteOverviewUpdater(
    private val observers: Array<StateObserver>,
    private val mapViewModel: PlaceSheetController,
    private val place: Place?,
    private val activity: Activity,
    val navigationHost: MapNavigationSource,
) : (State<*>) -> Unit {

    /**
     * Observers are notified before any check, so they also see states that skip the sheet update.
     */
    override fun invoke(result: State<*>) {
        observers.forEach { it.onState(result) }

        (result.tryGetData() as RouteInfo?)?.let { renderer ->
            val overviewRoute = renderer.route

            with(mapViewModel) {
                // The UI state is read synchronously; a null value or any mode other than
                // OverviewMode leaves the sheet untouched and registers nothing.
                val viewState = uiViewModel.listen().value
                if (viewState?.mode != OverviewMode) {
                    return@with
                }
                PlaceSheetController.applyOverviewPadding(this)
                val estimationRenderer = airQualityRenderer
                val routeline = BleScanner.encodePolyline(overviewRoute.routeSegment.latLngs)
                val sectionAction = OverviewSectionAction(this, 0)

                val airQualityViewModel = estimationRenderer.airQualityViewModel
                val airQualityData = liveDataWithContext { airQualityViewModel.fetch(routeline) }
                val airQualityObservers = arrayOf<StateObserver>(estimationRenderer)
                var airQualityOwner: LifecycleOwner = estimationRenderer.lifecycleOwner
                // Observing through a fragment's view lifecycle ends delivery when its view is
                // destroyed, not only when the fragment is.
                if (airQualityOwner is Fragment) {
                    airQualityOwner = airQualityOwner.viewLifecycleOwner
                }
                // AirQualityStateObserver notifies the estimation renderer and passes the loaded
                // result to case 0.
                airQualityData.observeWith(
                    airQualityOwner,
                    AirQualityStateObserver(*airQualityObservers, renderer = estimationRenderer, onLoaded = { sectionAction(it) })
                )

                val hotspotsAction = OverviewSectionAction(this, 1)
                // The route is encoded again here and decoded once per hotspot inside the loop, so
                // each hotspot is tested against the full list of route points.
                val hotspotPolyline = BleScanner.encodePolyline(overviewRoute.routeSegment.latLngs)
                val hotspotStore = hotspotCoordinator.overlayManager
                val hotspotsOnRoute = ArrayList<CrashHotspot>()
                // Keeps the hotspots lying within 10 m of the route.
                for (hotspot in hotspotStore.hotspots) {
                    val location = hotspot.center
                    val path = BleScanner.decodePolyline(hotspotPolyline)
                    val size = path.size
                    var index = -1
                    // An empty path leaves index at -1, so the hotspot is dropped.
                    if (size != 0) {
                        val sinTolerance = Math.sin(1.569610088449098e-06)
                        // Distances are compared as haversines, so the tolerance angle is
                        // converted once and no inverse sine is needed per test.
                        val havTolerance = sinTolerance * sinTolerance
                        val lat3 = Math.toRadians(location.latitude)
                        val lng3 = Math.toRadians(location.longitude)
                        // Starting from the first point makes the first pass test only that point,
                        // so the path is treated as open.
                        val last = path[0]
                        var lat1 = Math.toRadians(last.latitude)
                        var lng1 = Math.toRadians(last.longitude)
                        // This latitude band lets segments lying wholly north or south of the
                        // hotspot be skipped without trigonometry.
                        val minAcceptable = lat3 - 3.139220176898196e-06
                        val maxAcceptable = lat3 + 3.139220176898196e-06
                        // y is the Mercator ordinate ln(tan(lat/2 + π/4)); in Mercator space a
                        // segment is straight, so projecting onto it is linear.
                        var y1 = Math.log(Math.tan(lat1 * 0.5 + 0.7853981633974483))
                        val y3 = Math.log(Math.tan(lat3 * 0.5 + 0.7853981633974483))
                        var segment = 0
                        segments@ for (point in path) {
                            val lat2 = Math.toRadians(point.latitude)
                            val y2 = Math.log(Math.tan(lat2 * 0.5 + 0.7853981633974483))
                            val lng2 = Math.toRadians(point.longitude)
                            if (Math.max(lat1, lat2) >= minAcceptable && Math.min(lat1, lat2) <= maxAcceptable) {
                                // Longitudes are taken relative to the segment start, which places
                                // that start at x = 0.
                                var lng2Rel = lng2 - lng1
                                // Differences outside [-π, π) are wrapped into that range: 3.5
                                // becomes ((3.5 + π) mod 2π + 2π) mod 2π − π ≈ −2.783, the same
                                // meridian reached the short way.
                                if (!(lng2Rel >= -3.141592653589793) || !(lng2Rel < 3.141592653589793)) {
                                    lng2Rel = ((lng2Rel - -3.141592653589793) % 6.283185307179586 + 6.283185307179586) %
                                        6.283185307179586 + -3.141592653589793
                                }
                                var lng3Rel = lng3 - lng1
                                if (!(lng3Rel >= -3.141592653589793) || !(lng3Rel < 3.141592653589793)) {
                                    lng3Rel = ((lng3Rel - -3.141592653589793) % 6.283185307179586 + 6.283185307179586) %
                                        6.283185307179586 + -3.141592653589793
                                }
                                // The hotspot is also tried shifted a full turn each way, which
                                // catches segments crossing the antimeridian.
                                val candidates = doubleArrayOf(
                                    lng3Rel,
                                    lng3Rel + 6.283185307179586,
                                    lng3Rel - 6.283185307179586
                                )
                                for (x3 in candidates) {
                                    val dy = y2 - y1
                                    // len2 is the squared segment length in Mercator units. It is
                                    // zero when both ends coincide, as on the first pass, where
                                    // path[0] is paired with itself.
                                    val len2 = dy * dy + lng2Rel * lng2Rel
                                    var t = 0.0
                                    if (!(len2 <= 0.0)) {
                                        // u is the hotspot's projection as a fraction of the
                                        // segment, and t clamps it to [0, 1]. For u = 1.4, t = 1,
                                        // so the hotspot is measured to the segment's far end.
                                        val u = ((y3 - y1) * dy + x3 * lng2Rel) / len2
                                        if (!(u < 0.0)) {
                                            t = 1.0
                                            if (!(u > 1.0)) {
                                                t = u
                                            }
                                        }
                                    }
                                    val xClosest = t * lng2Rel
                                    // The closest point's Mercator y is turned back into latitude
                                    // with 2·atan(e^y) − π/2, the inverse of the projection.
                                    val latClosest = Math.atan(Math.exp(t * dy + y1)) * 2.0 - 1.5707963267948966
                                    val sinHalfLat = Math.sin((lat3 - latClosest) * 0.5)
                                    val sinHalfLng = Math.sin((x3 - xClosest) * 0.5)
                                    val lngTerm = Math.cos(lat3) * (sinHalfLng * sinHalfLng)
                                    // This is the haversine of the distance, hav(Δlat) +
                                    // cos(lat3)·cos(latClosest)·hav(Δlng); a value below the
                                    // tolerance haversine means the hotspot is close enough.
                                    if (Math.cos(latClosest) * lngTerm + sinHalfLat * sinHalfLat < havTolerance) {
                                        segment--
                                        index = Math.max(0, segment)
                                        break@segments
                                    }
                                }
                            }
                            // The current point becomes the next segment's start, carrying its
                            // radians and Mercator y forward.
                            segment++
                            lat1 = lat2
                            lng1 = lng2
                            y1 = y2
                        }
                    }
                    if (index >= 0) {
                        hotspotsOnRoute.add(hotspot)
                    }
                }
                // The overlay now shows only the hotspots near the route, and case 1 turns the
                // crash warning on when that list is not empty.
                hotspotStore.showHotspots(hotspotsOnRoute)
                hotspotsAction(hotspotsOnRoute)
                // Every listener receives one event per route hotspot, carrying its name.
                hotspotsOnRoute.forEach { hotspot ->
                    val hotspotName = hotspot.name
                    TrackRegistry.listeners.forEach {
                        it.trackEvent("event.navigation.route_summary.crash_hotspot", Pair("name", hotspotName))
                    }
                }

                val presenter = sheetPresenter
                val navRouteAction = NavRouteLambda(mapViewModel, place, activity, navigationHost, 2)
                val binding = presenter.binding
                binding.subtitleText.text = "(" + DistanceFormatter.formatDistance(overviewRoute.timeAndDistance.meters.toDouble()) + ")"
                val durationSeconds = renderer.adjustedSeconds
                binding.titleText.text = DurationFormatter.formatDuration(durationSeconds, false)
                val appContext = AppHolder.context
                // Arrival is the current time plus the adjusted duration: 1800 seconds at 14:00
                // gives 14:30, formatted in the short time style into a string resource.
                val arrival = appContext.getString(
                    2131952972,
                    DateTimeText.formatDate(ZonedDateTime.now().plusSeconds(durationSeconds.toLong()), DateStyle.TIME_SHORT)
                )
                binding.messageText.text = arrival
                // The secondary button passes the renderer to a NavRouteLambda through
                // ClickActionListener.
                binding.secondaryButton.setOnClickListener(ClickActionListener(27, navRouteAction, renderer))

                // Both the renderer value and its estimation may be null, and the lines below
                // handle both cases.
                val batteryEstimation = renderer.batteryRenderer.value as BatteryEstimationRenderer?
                with(presenter) {
                    batteryView.level = batteryEstimation?.batteryEstimation?.finalSoC ?: -1
                    estimationCell.setLabelText(
                        if (batteryEstimation != null) {
                            val bindingContext = binding.getRootContext()
                            val estimation = batteryEstimation.batteryEstimation
                            val finalSoC = estimation?.finalSoC ?: 0
                            val title = if (estimation == null) {
                                AppHolder.context.getString(2131952102)
                            } else if (finalSoC < 0) {
                                AppHolder.context.getString(2131952977, abs(finalSoC))
                            } else {
                                AppHolder.context.getString(2131952976, finalSoC)
                            }
                            BatteryEstimationRenderer.colorText(
                                io.sentry.util.ContextHelpers.themeColor(
                                    if (finalSoC <= 0 && estimation != null) 2130968915 else 2130968969,
                                    bindingContext
                                ),
                                title
                            )
                        } else {
                            ""
                        }
                    )
                    estimationCell.setValueText(
                        if (batteryEstimation != null) {
                            val bindingContext = binding.getRootContext()
                            val estimation = batteryEstimation.batteryEstimation
                            val wayBackSoc = estimation?.wayBackSoc ?: 0
                            val subtitle = if (wayBackSoc < 0) {
                                AppHolder.context.getString(R.string.battery_way_back_negative_message, abs(wayBackSoc))
                            } else {
                                bindingContext.getString(R.string.battery_way_back_message, wayBackSoc)
                            }
                            BatteryEstimationRenderer.colorText(
                                io.sentry.util.ContextHelpers.themeColor(
                                    if (wayBackSoc <= 0 && estimation != null) 2130968915 else 2130968973,
                                    bindingContext
                                ),
                                if (estimation == null) "" else subtitle
                            )
                        } else {
                            ""
                        }
                    )
                    // The footer gets a tenth-opacity tint of a theme colour and is visible only
                    // when wayBackSoc is negative.
                    binding.footer.root.apply {
                        setBackgroundColor(
                            io.sentry.vendor.Conversions.withAlpha(0.1f, io.sentry.util.ContextHelpers.themeColor(2130968855, binding.getRootContext()))
                        )
                        visibility = if (batteryEstimation?.batteryEstimation?.wayBackSoc?.takeIf { it < 0 } != null) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    // The battery view is rendered after its level is set above, so the 32 by 20
                    // dp icon shows that level.
                    estimationCell.setIconBitmap(
                        batteryView.toBitmap(io.sentry.vendor.Conversions.dpToPx(32), io.sentry.vendor.Conversions.dpToPx(20))
                    )

                    showPlace(renderer.placeRenderer.value)
                }
                // The battery warning is active only when finalSoC is below zero.
                sheetBinding.warningLayout.updateWarning(
                    warning = Warning.BATTERY,
                    isActive = (renderer.batteryRenderer.value as BatteryEstimationRenderer).batteryEstimation?.finalSoC?.takeIf { it < 0 } != null
                )

                var confirmOwner: LifecycleOwner = lifecycleOwner
                if (confirmOwner is Fragment) {
                    confirmOwner = confirmOwner.viewLifecycleOwner
                }
                // Once routeState delivers true, ConfirmStateObserver starts navigation to the
                // place. It takes the place of the one an earlier route state added.
                dashboardViewModel.routeState.removeObservers(confirmOwner)
                dashboardViewModel.routeState.observeWith(
                    confirmOwner,
                    ConfirmStateObserver(emptyArray(), this, activity, place, navigationHost)
                )
            }
        }
    }
}
