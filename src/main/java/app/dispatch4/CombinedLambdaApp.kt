/*
 * Holds the bodies of callbacks for in-ride banners, error snackbars, system broadcasts, group
 * picture removal, the navigation overview, speed mode, the service center map and cursor
 * placement, with caseIndex choosing one. captureA and captureB are the values the callback closed
 * over, and p1 is its argument; each case casts them to its own types. Most cases return Unit,
 * while case 13 returns whether it handled the error. Cases that observe LiveData use a fragment's
 * view lifecycle when the owner is a fragment.
 */
package app.dispatch4

import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.PowerManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.api.NetworkException
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.SpeedMode
import app.ui.binding2.DetailItemBinding
import datastore.isTrue
import datastore.toEpochMillis
import app.core2.AppHolder
import rum.rumFeatureConfig
import ui.view.getRootContext
import app.profile.edit.AccountInfo as GroupUpdate
import java.time.ZonedDateTime
import java.util.Date
import kotlin.jvm.internal.Lambda
import logging.Logger2 as AppLogger
import app.common.util.fitPoints
import com.google.android.gms.maps.model.LatLng
import ui.view.liveDataWithContext
import app.state.StateObserver
import app.map.controls.NavigationController
import livedata.LiveDataObservers
import app.almetia.ServiceCenterLoader
import app.almetia.ServiceCenterMapScreen
import app.almetia.ServiceCentersRenderAction
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import app.speedmode.SpeedModeDialog
import app.state.StateHandler
import app.banner2.BannerAction2 as BannerAction
import app.fenvania.BannerMapper as RideBannerItem
import app.fenvania.emitBanner
import analytics.BannerCategory
import analytics.BannerActionType
import app.model.TrackRegistry as Analytics
import app.dashboard5.BannerCoordinator
import app.state.StateObserver as StateRenderer
import app.dashboard5.StateIgnoreObserver

// Shared body of several one-argument lambdas; caseIndex selects which one runs.
class CombinedLambda(val caseIndex: Int, val captureA: Any?, val captureB: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        4 -> {
            val action = p1 as BannerAction?
            val banner = (captureA as RideBannerItem).model
            val category = BannerCategory.fromValue(banner.category)
            val type = BannerActionType.fromValue(banner.bannerType)
            // The tap is tracked even when no action follows, and an unresolved category or type
            // is sent as null.
            for (tracker in Analytics.listeners) {
                tracker.track("action.in_ride_banner.tap", Pair("category", category?.value), Pair("type", type?.value))
            }
            if (action != null) {
                val controller = captureB as BannerCoordinator
                val repository = controller.bannersViewModel
                // The action goes to the banners view model's event flow, where the screen acts on it.
                val model = liveDataWithContext { emitBanner(repository, action) }
                val extras = arrayOf<StateRenderer>()
                var lifecycleOwner: LifecycleOwner = controller.lifecycleOwner
                // A fragment's view lifecycle ends with its view, so observation stops when the
                // view is destroyed, even if the fragment lives on.
                if (lifecycleOwner is Fragment) {
                    lifecycleOwner = lifecycleOwner.viewLifecycleOwner
                }
                val observer = StateIgnoreObserver(extras)
                LiveDataObservers.observe(model, lifecycleOwner) { observer(it) }
            }
            Unit
        }
        13 -> {
            val error = p1 as Throwable
            // Only a NetworkException is handled: a 4000 ms error snackbar is shown and true is
            // returned. Any other throwable returns false.
            if (error is NetworkException) {
                val snickers = SnickersFactory.createErrorWithResource(
                    getRootContext(captureB as DetailItemBinding),
                    2131952401,
                    "tag_snickers_error",
                    4000L
                )
                (captureA as SnickersPresenter).show(snickers)
                true
            } else {
                false
            }
        }
        14 -> {
            val success = p1 as Boolean
            // A false argument leaves the intent unhandled.
            if (success) {
                val intent = captureA as Intent
                when (intent.action) {
                    "android.bluetooth.adapter.action.STATE_CHANGED" -> {
                        // This action needs extras; without them the non-null assertion throws.
                        val extras = intent.extras!!
                        // 11 is BluetoothAdapter.STATE_TURNING_ON
                        if (extras.getInt("android.bluetooth.adapter.extra.STATE") == 11) {
                            NearbyServiceCompat.getComponentHolder().start()
                        }
                    }
                    "android.intent.action.BOOT_COMPLETED" -> {
                        AppLogger.log(">>>>>>>>>>>>>>>>>>>>>>>>>>Phone booted<<<<<<<<<<<<<<<<<<<<<<<<<<", "App state")
                        NearbyServiceCompat.getComponentHolder().start()
                        // The reboot time is stored as a RUM attribute only when the RUM config
                        // exists.
                        rumFeatureConfig?.addAttribute(
                            Date(ZonedDateTime.now().toEpochMillis()),
                            "phone.last_reboot_date"
                        )
                    }
                    "android.os.action.POWER_SAVE_MODE_CHANGED" -> {
                        val powerManager = ContextCompat.getSystemService(AppHolder.context, PowerManager::class.java)
                        val isPowerSave = powerManager?.isPowerSaveMode
                        // With power save on, the nearby service is stopped only below API 31 and
                        // keeps running from API 31. With power save off it is started.
                        if (isTrue(isPowerSave)) {
                            if (Build.VERSION.SDK_INT < 31) {
                                NearbyServiceCompat.getComponentHolder().stop()
                            }
                        } else {
                            NearbyServiceCompat.getComponentHolder().start()
                        }
                    }
                }
            }
            Unit
        }
        15 -> {
            // No file: the picture of this type is deleted.
            val update = captureB as GroupUpdate
            (captureA as SocialUpdateFragment).uploadImage(null, update)
            Unit
        }
        18 -> {
            val padding = captureA as List<*>
            val navigationController = captureB as NavigationController
            // The padding is read as left, top, right, bottom. An empty list leaves the map
            // padding as it is, and the route overview is shown either way.
            if (!padding.isEmpty()) {
                navigationController.map.setPadding(
                    (padding[0] as Number).toInt(),
                    (padding[1] as Number).toInt(),
                    (padding[2] as Number).toInt(),
                    (padding[3] as Number).toInt()
                )
            }
            navigationController.navigationView.showRouteOverview()
            Unit
        }
        // Applies the speed mode captured when the callback was built; the argument is ignored.
        19 -> {
            (captureA as SpeedModeDialog).updateSpeedMode(captureB as SpeedMode)
            Unit
        }
        20 -> {
            // With no location, nothing is fitted or loaded.
            val location = p1 as Location?
            if (location != null) {
                val screen = captureA as ServiceCenterMapScreen
                // Fits the map to the single point at zoom 15 with no animation, then loads
                // service centers around the same coordinates.
                screen.map.fitPoints(listOf(LatLng(location.latitude, location.longitude)), zoom = 15.0f, animate = false)
                val coordinates = Coordinates(location.latitude, location.longitude)
                val loader = ServiceCenterLoader(coordinates)
                val model = liveDataWithContext { loader.load() }
                val extras = arrayOf<StateObserver>(captureB as StateHandler)
                var lifecycleOwner: LifecycleOwner = screen.lifecycleOwner
                if (lifecycleOwner is Fragment) {
                    lifecycleOwner = lifecycleOwner.viewLifecycleOwner
                }
                // The results are drawn by a render action that knows the screen and the location,
                // with the state handler as an extra observer.
                LiveDataObservers.observe(model, lifecycleOwner, ServiceCentersRenderAction(*extras, screen = screen, location = location))
            }
            Unit
        }
        25 -> {
            // The cursor goes after the last character of captureB's text, so a 5-character text
            // puts it at 5.
            val length = (captureB as CharSequence).length
            (captureA as EditText).setSelection(length)
            Unit
        }
        else -> throw IllegalArgumentException("No case $caseIndex")
    }
}
