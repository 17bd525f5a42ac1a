package bike.cowboy.app.features.home

import android.Manifest
import android.app.Application
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.core.graphics.ColorUtils
import com.google.android.material.card.MaterialCardView
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ImageView
import app.format.DateStyle
import app.settings.CrashDetectionToggle
import app.format.DateTimeText
import app.format.DistanceFormatter
import app.format.DurationFormatter
import app.lorvitia.NavigationEndpoint
import app.navigation.TripControlsPresenter
import bike.cowboy.app.features.search.SentToTheWatch
import bike.cowboy.protobuf.NavigationInfo
import com.google.android.libraries.mapsplatform.turnbyturn.TurnByTurnManager as Nav
import androidx.fragment.app.FragmentActivity
import app.ble.ConnectionState
import app.bike.ui2.BatteryCard2
import app.ui.binding.ProgressBinding3
import app.core2.AppHolder
import app.core2.MacAddress
import app.crash.detection.CrashStatusHub
import app.startup.RegisterAddress
import datastore.preferenceFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import storage.AppDataStore
import app.crash.detection.CrashStreamMapper
import app.fendetro.SafetySetupFragment
import app.help.HelpFragment
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.map.MapFragment
import app.contacts.ContactItemModel
import talmeza.SafetyOnboardingFragment
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.R
import bike.cowboy.app.shared.views.slidetoact.SlideToActView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import bike.cowboy.app.features.safety.language.ContactDetailsFragment
import app.model.CommunityFeature as EntryPoint
import app.navigation.NavigationManager
import app.banner2.Banner2
import app.stream.TripPositions
import java.time.ZonedDateTime
import app.safety.Contact
import backend.BackendTest
import backend.SharedBackend
import bike.BikeStandIn
import bike.cowboy.api.requests.ContactRequest
import bike.cowboy.api.requests.RequestBike
import bike.cowboy.app.features.map.navigation.NavigationService
import bike.cowboy.app.features.push_notifications.FcmPushService
import bike.cowboy.app.features.safety.FendeTroActivity
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.app.features.safety.language.SafetyContactActivity
import bike.state.BikeStateRepository
import bike.state.LockState
import bike.sync.BikeActivation
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import si.ConfigHolder
import android.location.Location
import androidx.lifecycle.ViewModelProvider
import app.di.CompositeApi
import app.location.LocationViewModel
import app.selveno.HotspotViewModel
import bike.cowboy.api.requests.PositionRequest
import bike.cowboy.api.requests.RequestTrip
import bike.cowboy.api.requests.RequestTrips
import com.google.android.gms.maps.SupportMapFragment

/**
 * The home, dashboard and safety screens, each launched with the intent the app builds for it,
 * for a signed-in rider of the backend stand-in.
 */
class HomeScreensTest : BackendTest() {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeOpensOnTheDashboardWithItsMap() {
        // a rider whose paired bike is locked, with Bluetooth on
        val bike = pairedBike("C0:B0:00:00:00:20")
        // RoutingDispatcher's default route
        val intent = Intent(AppHolder.context, HomeActivity::class.java).putExtra("args", null as Parcelable?)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle()
        val shown = home.supportFragmentManager.fragments.single()
        assertTrue(shown is HomeFragment)
        val dashboard = shown.childFragmentManager.fragments.single()
        assertTrue(dashboard is DashboardFragment)
        assertTrue(dashboard.childFragmentManager.fragments.any { it is MapFragment })
        // The locked bike hides the home sheet (DashboardEventHandler); no Bluetooth banner shows
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN, (shown as HomeFragment).bottomSheet.bottomSheet.state)
        assertFalse(context.getString(R.string.cby_bike_error_bluetooth_disabled) in texts(home.window.decorView))
        // The range tile follows the bike's charge: 63 % of its 70 km
        val range = ProgressBinding3.bind(((dashboard as DashboardFragment).lazyFocusCallback.value as BatteryCard2).binding.batteryView.root).titleText
        bike.stateOfCharge = 63
        assertTrue(await(90) { range.text.toString() == "44" })
        // No route, the bike locked: no ETA row; the map's buttons above the navigation bar
        assertTrue(await(5) { !onScreen(dashboard.binding.buttonsLayout.rootLayout) })
        val mapButtons = home.findViewById<ViewGroup>(R.id.map_panel)!!.children.filter { it.isShown }.toList()
        assertTrue(readable(home.binding.navigationBar.root, *mapButtons.toTypedArray()))
        // The rider opens the four tabs and comes back to the map: the dashboard, built again, shows no ETA row either
        for (tab in listOf(R.id.section_rides, R.id.section_activities, R.id.section_enabled, R.id.section_place)) {
            home.navigationBarCoordinator.performClickById(tab)
            idle()
        }
        val again = home.supportFragmentManager.fragments.single() as HomeFragment
        val rebuilt = again.childFragmentManager.fragments.single() as DashboardFragment
        idle(1000)
        assertFalse(onScreen(rebuilt.binding.buttonsLayout.rootLayout))
        // A quick tap on the lock button, after the start's advice to a new rider has gone: the bike stays locked and
        // the advice to press and hold shows (LockButtonPresenter.showLongPressAdvice)
        val lock = again.lockButtonCoordinator.lockButton
        val advice = lock.binding.tooltipContainer.binding.labelView
        assertTrue(await { lock.binding.tooltipContainer.currentTooltip != null && !advice.isShown })
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            lock.dynamicLockButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        }
        idle()
        assertEquals(BikeStandIn.LOCKED, bike.lockState)
        assertTrue(readable(advice) && advice.text.toString() == context.getString(R.string.long_press_to_unlock_advice))
        // Bluetooth switched off a while (the app's attempts to connect fail meanwhile) and on again, as a phone
        // broadcasts it: the banner shows, then the bike reconnects, locked
        val adapter = shadowOf(context.getSystemService(BluetoothManager::class.java)!!.adapter)
        fun switched(vararg states: Int) = states.toList().zipWithNext { previous, state -> context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous).putExtra(BluetoothAdapter.EXTRA_STATE, state)) }
        adapter.setEnabled(false)
        switched(BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF)
        assertTrue(await { context.getString(R.string.cby_bike_error_bluetooth_disabled) in texts(home.window.decorView) })
        idle(8000)
        adapter.setEnabled(true)
        switched(BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON)
        await(AppHolder.koin.get<BikeStateRepository>().observeDistinctStates().filter { it == LockState.LOCKED }, 20)
        // Pressed and held until its ripple ends: the bike unlocks, and no ripple is left drawn over the dashboard
        lock.dynamicLockButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        idle(1500)
        lock.dynamicLockButton.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(await { bike.lockState == BikeStandIn.UNLOCKED })
        assertFalse(lock.binding.rippleView.isShown)
        // Unlocked, the ETA row shows again
        assertTrue(await(5) { onScreen(rebuilt.binding.buttonsLayout.rootLayout) })
        bike.close()

        // The navigation bar's rides section
        home.navigationBarCoordinator.performClickById(R.id.section_rides)
        idle()
        assertTrue(home.supportFragmentManager.fragments.single() is HelpFragment)
        // The maintenance card's label has its word
        val help = home.supportFragmentManager.fragments.single().requireView()
        assertTrue(await { readable(help.requireViewById(R.id.view_id_6)) })
        // Its label and value, once the maintenance is read, stand out from the card's fill (4.5:1)
        val card = help.requireViewById<MaterialCardView>(R.id.view_id_7)
        val maintenance = listOf(R.id.view_id_6, R.id.view_id_10).map { help.requireViewById<TextView>(it) }
        assertTrue(await { maintenance[1].text.isNotBlank() })
        assertTrue(maintenance.all { ColorUtils.calculateContrast(it.currentTextColor, card.cardBackgroundColor.defaultColor) >= 4.5 })
        // With the bike a maintenance interval further (0 km left), the tab opened again: the card says what is due
        odometerOnBackend("C0:B0:00:00:00:20", 1000.0)
        home.navigationBarCoordinator.performClickById(R.id.section_activities)
        idle()
        home.navigationBarCoordinator.performClickById(R.id.section_rides)
        idle()
        assertTrue(await { readable(home.supportFragmentManager.fragments.single().requireView().requireViewById(R.id.view_id_11)) })
    }

    /** Home opened on the bike tab, as the profile link opens it: the rider taps the map's tab and the map's section shows. */
    @Test
    fun homeOpenedOnTheBikeTabOpensTheMapsTab() {
        newRider()
        val args = HomeActivity.Args(section = HomeActivity.Args.Section.EnabledSection(false, true))
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(AppHolder.context, HomeActivity::class.java).putExtra("args", args)).setup().get()
        home.navigationBarCoordinator.performClickById(R.id.section_place)
        idle()
        assertTrue(home.supportFragmentManager.fragments.single() is HomeFragment)
    }

    /** A rider without a bike has no maintenance summary: the help tab's maintenance card shows no empty line. */
    @Test
    fun theHelpTabOfARiderWithoutABikeShowsNoEmptyLine() {
        newRider()
        val intent = Intent(AppHolder.context, HomeActivity::class.java).putExtra("args", null as Parcelable?)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        home.navigationBarCoordinator.performClickById(R.id.section_rides)
        idle(2000)
        val help = home.supportFragmentManager.fragments.single().requireView()
        assertTrue(readable(help.requireViewById(R.id.view_id_6)))
        assertTrue(listOf(R.id.view_id_10, R.id.view_id_11).none { onScreen(help.requireViewById(it)) })
    }

    @Test
    fun theLockShortcutUnlocksTheBike() {
        val bike = pairedBike("C0:B0:00:00:00:21")
        // ShortcutsUpdater's unlock shortcut
        val intent = Intent(AppHolder.context, ToggleLockActivity::class.java)
            .setAction(Intent.ACTION_VIEW).putExtra("extra_should_unlock", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val toggle = Robolectric.buildActivity(ToggleLockActivity::class.java, intent).setup().get()
        assertTrue(started().any { it.component?.className == HomeActivity::class.java.name })
        await(Observable.interval(50, TimeUnit.MILLISECONDS).filter { bike.lockState == BikeStandIn.UNLOCKED })
        idle()
        assertTrue(toggle.isFinishing)
        bike.close()
    }

    @Test
    fun theInRideNotificationsLockActionLocksTheBike() {
        val bike = pairedBike("C0:B0:00:00:00:22")
        val bikeState = AppHolder.koin.get<BikeStateRepository>()
        await(bikeState.unlock())
        await(bikeState.observeDistinctStates().filter { it == LockState.UNLOCKED })
        // the rider gets on the bike and rides off before locking
        idle(5000)
        // The in-ride notification (ForwardingCollector kind 9): nothing is shared, so its one action locks
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val lock = context.getString(R.string.lock)
        assertTrue(await { notifications.getNotification(IN_RIDE)?.actions?.map { it.title.toString() } == listOf(lock) })
        // each tap on the notification opens home, not only the first
        started()
        notifications.getNotification(IN_RIDE).contentIntent.let { it.send(); it.send() }
        assertEquals(2, started().count { it.component?.className == HomeActivity::class.java.name })
        notifications.getNotification(IN_RIDE).actions.single().actionIntent.send()
        await(bikeState.observeDistinctStates().filter { it == LockState.LOCKED })
        assertEquals(BikeStandIn.LOCKED, bike.lockState)
        // Locked, nothing shared: the notification goes
        assertTrue(await { notifications.getNotification(IN_RIDE) == null })
        bike.close()
    }

    /** Drawn with the native graphics, whose text measures as the PNG shows it. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun theUnlockedDashboardShowsTheRidesMetrics() {
        pairedBike("C0:B0:00:00:00:23")
        await(AppHolder.koin.get<BikeStateRepository>().unlock())
        val intent = Intent(AppHolder.context, HomeActivity::class.java).putExtra("args", null as Parcelable?)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle(2000)
        val dashboard = home.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as DashboardFragment
        val content = dashboard.binding.content
        // with the assist wheel, its speed and distance, the metric row and the ride's ETA row, clear of the map's buttons
        // and the lock button (the navigation bar hides while the bike is unlocked: MapStateHandler)
        val mapButtons = home.findViewById<ViewGroup>(R.id.map_panel)!!.children.filter { it.isShown }.toList()
        val lock = (home.supportFragmentManager.fragments.single() as HomeFragment).lockButtonCoordinator.lockButton.dynamicLockButton
        assertTrue(readable(content.speedSection.valueText, content.distanceSection.valueText, content.batterySection.valueText,
            ProgressBinding3.bind(content.batteryView.root).titleText, content.progressWheel, content.limitText, content.unitText,
            content.statusText, content.metricUnit, dashboard.binding.buttonsLayout.etaContainer, lock,
            *mapButtons.toTypedArray()))
    }

    @Test
    fun theBluetoothBannerShowsAboveTheNavigationBar() {
        newRider()
        BikeActivation("F0:0D:00:00:00:2A").execute().blockingGet()
        refreshedRider()
        // the rider turned Bluetooth off
        shadowOf(context.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(false)
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_ON).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        val intent = Intent(AppHolder.context, HomeActivity::class.java).putExtra("args", null as Parcelable?)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle(2000)
        val banner = ArrayList<View>().also {
            home.window.decorView.findViewsWithText(it, context.getString(R.string.cby_bike_error_bluetooth_disabled), View.FIND_VIEWS_WITH_TEXT)
        }.single() as TextView
        assertTrue(readable(banner, home.binding.navigationBar.root))
        // No bike state arrives: no trip controls row
        val dashboard = home.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as DashboardFragment
        assertFalse(dashboard.binding.buttonsLayout.rootLayout.isShown)
        // its words stand out from the banner's card (4.5:1)
        val card = banner.parent.parent as MaterialCardView
        assertTrue(ColorUtils.calculateContrast(banner.currentTextColor, card.cardBackgroundColor.defaultColor) >= 4.5)
        // The lock button's tooltip tells it too, its title standing out from its fill (4.5:1)
        val tooltip = (home.supportFragmentManager.fragments.single() as HomeFragment).lockButtonCoordinator.lockButton.binding.tooltipContainer
        assertTrue(await { tooltip.currentTooltip?.tag == "Bluetooth disabled" })
        assertTrue(ColorUtils.calculateContrast(tooltip.binding.labelView.currentTextColor, tooltip.currentTooltip!!.backgroundColor) >= 4.5)
    }

    @Test
    fun theLocationBannerLeavesTheSearchChipsFree() {
        // a rider whose bike has crash detection on, without the background location (PermissionObserver's rationale),
        // and who turned Bluetooth off (the dashboard's own banner)
        val bike = pairedBike("C0:B0:00:00:00:2B")
        await(CrashDetectionToggle.update(true, true))
        shadowOf(context.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(false)
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_ON).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        val intent = Intent(AppHolder.context, HomeActivity::class.java).putExtra("args", null as Parcelable?)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle(2000)
        val (banner, bluetooth) = listOf(R.string.permission_gps_en, R.string.cby_bike_error_bluetooth_disabled).map { words ->
            ArrayList<View>().also { home.window.decorView.findViewsWithText(it, context.getString(words), View.FIND_VIEWS_WITH_TEXT) }.single()
        }
        // both banners, the map's search chips and buttons and the navigation bar each in sight
        val dashboard = home.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as DashboardFragment
        val map = dashboard.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        val mapButtons = home.findViewById<ViewGroup>(R.id.map_panel)!!.children.filter { it.isShown }.toList()
        assertTrue(readable(banner, bluetooth, map.binding.listView, home.binding.navigationBar.root, *mapButtons.toTypedArray()))
        bike.close()
    }

    @Test
    fun theCrashScreenShowsTheReportedCrash() {
        newRider()
        BikeActivation(CRASHED).execute().blockingGet()
        @Suppress("UNCHECKED_CAST")
        val upload = ConfigHolder(ByteArray(32) { 1 }, 18) as Function<Any, Single<Any>>
        upload.apply(RequestBike("v1.0.0", CRASHED)).blockingGet()
        refreshedRider()
        // RoutingDispatcher's route for a crashed bike
        val intent = Intent(AppHolder.context, CrashActivity::class.java).putExtra("args", CrashActivity.Args(null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // shown over the lock screen, as a crash happens while the phone is in the pocket
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val controller = Robolectric.buildActivity(CrashActivity::class.java, intent).setup()
        val crash = controller.get()
        idle(2000)
        // The countdown before the rider's contacts are alerted
        assertTrue(crash.binding.card.containerView.isShown)
        assertTrue(crash.binding.card.labelView.text.toString().toInt() in 1..60)
        assertTrue(readable(crash.binding.titleTextView, crash.binding.card.labelView, crash.binding.card.iconView))

        // The rider slides to say they are OK: the backend's crash is cleared, and the countdown stops
        val slider = crash.binding.card.iconView as SlideToActView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.width.toFloat(), 0f, 0))
        }
        assertTrue(await { CrashStatusHub.statusSubject.value?.isPresent == false })
        idle(1500)
        val label = crash.binding.card.labelView.text.toString()
        idle(3000)
        assertEquals(label, crash.binding.card.labelView.text.toString())
        controller.destroy()
    }

    /** A crash reported where the rider's trip started is a hotspot: riding into it, the rider is warned on the map. */
    @Test
    fun aRiderReachingAReportedCrashSpotIsWarned() {
        newRider()
        BikeActivation(HOTSPOT).execute().blockingGet()
        val bike = RequestBike("v1.0.0", HOTSPOT)
        val start = PositionRequest(1, 50.8948f, 4.3418f, 1f, System.currentTimeMillis() / 1000)
        AppHolder.koin.get<CompositeApi>().createTrip(RequestTrips(bike, listOf(RequestTrip(1, null, HOTSPOT, ZonedDateTime.now(), start)))).blockingGet()
        @Suppress("UNCHECKED_CAST")
        (ConfigHolder(ByteArray(32) { 1 }, 18) as Function<Any, Single<Any>>).apply(bike).blockingGet()
        refreshedRider()
        val intent = Intent(AppHolder.context, HomeActivity::class.java).putExtra("args", null as Parcelable?)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle(1000)
        // The map's onMapReady, as the Maps SDK calls it
        val map = home.supportFragmentManager.fragments.single().childFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<MapFragment>().single()
        mapReady(map.getNavigationFragment().childFragmentManager.fragments.single() as SupportMapFragment)
        assertTrue(await { ViewModelProvider(map)[HotspotViewModel::class.java].hotspots.value?.tryGetData() != null })
        // Frames come with the clock (the banner's 8-second countdown would run out within one idle)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // The rider comes within 50 m of the crash
        ViewModelProvider(home)[LocationViewModel::class.java].locationData.value =
            Location("gps").apply { latitude = 50.8952; longitude = 4.3418 }
        val warning = context.getString(R.string.crash_hotspot_entry)
        assertTrue(await(10) { warning in shownTexts(home.window.decorView) })
        // its words stand out from the banner's fill (4.5:1)
        idle(500)
        val words = ArrayList<View>().also { home.window.decorView.findViewsWithText(it, warning, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown } as TextView
        val card = generateSequence(words.parent) { it.parent }.filterIsInstance<MaterialCardView>().first()
        assertTrue(ColorUtils.calculateContrast(words.currentTextColor, card.cardBackgroundColor.defaultColor) >= 4.5)
    }

    @Test
    fun safetySetupListsTheRidersContacts() {
        newRider()
        addContact("Grace Hopper")
        // SafetyNavigation and the "crash-detection" deep link
        val safety = Robolectric.buildActivity(FendeTroActivity::class.java, Intent(AppHolder.context, FendeTroActivity::class.java)).setup().get()
        idle(2000)
        val setup = safety.supportFragmentManager.fragments.single() as SafetySetupFragment
        assertEquals(listOf("Grace Hopper"), setup.adapterItems.adapterItems.map { (it as ContactItemModel).model.contact.fullName })
        assertTrue(context.getString(R.string.cby_crash_detection_contact_add_emergency) in shownTexts(setup.requireView()))
        // The contacts' heading keeps the screen's side margin
        val heading = setup.requireView().findViewById<TextView>(R.id.cby_safety_detail_header)!!
        assertTrue(onScreen(heading) && IntArray(2).also { heading.getLocationInWindow(it) }[0] + heading.totalPaddingLeft >= 16 * context.resources.displayMetrics.density)

        // A tap on the contact opens its details (ItemClickHandler)
        val list = setup.requireView().findViewById<RecyclerView>(R.id.rv)!!
        // Its row's words stand out from the row's fill (4.5:1)
        val row = list.getChildAt(0)
        val rowWords = (row as ViewGroup).descendants.filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.toList()
        assertTrue(rowWords.isNotEmpty() && rowWords.all { ColorUtils.calculateContrast(it.currentTextColor, fill(row)) >= 4.5 })
        list.getChildAt(0).performClick()
        idle()
        val details = safety.supportFragmentManager.fragments.last()
        assertTrue(details is ContactDetailsFragment)
        assertTrue(texts(details.requireView()).any { "Grace Hopper" in it })
    }

    @Test
    fun safetySetupOpensTheOverviewForARiderWithoutContacts() {
        newRider()
        // SafetyNavigation and the "crash-detection" deep link, for a rider with no emergency contact yet
        val safety = Robolectric.buildActivity(FendeTroActivity::class.java, Intent(AppHolder.context, FendeTroActivity::class.java)).setup().get()
        idle(2000)
        val overview = safety.supportFragmentManager.fragments.single()
        assertTrue(overview is SafetyOnboardingFragment)
        val view = overview.requireView()
        assertTrue(readable(*listOf(R.id.title_text_view, R.id.i_15, R.id.i_2).map { view.findViewById<android.view.View>(it)!! }.toTypedArray()))

        // Its button asks for a first contact (BadgeClickHandler 11)
        overview.requireView().findViewById<android.view.View>(R.id.i_2)!!.performClick()
        idle()
        val contactScreen = started().single { it.component?.className == SafetyContactActivity::class.java.name }
        assertEquals(EntryPoint.SETTINGS, contactScreen.getParcelableExtra<SafetyContactActivity.Args>("args")!!.flow)
    }

    @Test
    fun theContactScreenOpensThePhonesContactPicker() {
        newRider()
        // ContactActivityLauncher (the safety setup's add button)
        val intent = Intent(AppHolder.context, SafetyContactActivity::class.java).putExtra("args", SafetyContactActivity.Args(EntryPoint.SETTINGS))
        // turned while the picker shows, it opens no second picker and takes the pick
        val screen = Robolectric.buildActivity(SafetyContactActivity::class.java, intent).setup().recreate().get()
        idle()
        val picker = started().single { it.action == Intent.ACTION_PICK }
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, picker.type)

        // The phone's contacts app hands back a phone row
        val row = Uri.parse("content://com.android.contacts/data/7")
        shadowOf(context.contentResolver).setCursor(row, object : BaseCursor() {
            val columns = listOf(ContactsContract.Contacts.DISPLAY_NAME, Phone.NORMALIZED_NUMBER, Phone.NUMBER)
            override fun moveToFirst() = true
            override fun getColumnIndex(name: String) = columns.indexOf(name)
            override fun getString(index: Int) = listOf("Grace Hopper", null, "+32 470 00 00 07")[index]
            override fun close() {}
        })
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(row))
        idle()
        // its preview, confirmed in the dialog: the contact is saved and handed back
        val preview = screen.supportFragmentManager.fragments.single() as ContactDetailsFragment
        preview.binding.button1.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(await { screen.isFinishing })
        val picked = shadowOf(screen).resultIntent.getParcelableExtra<Contact>(SafetyContactActivity.EXTRA_CONTACT)!!
        assertEquals("Grace Hopper", picked.fullName)
        assertEquals(listOf("Grace Hopper"), refreshedRider().safety.contacts.map { it.fullName })
    }

    /** Pushes [json] as the in-ride banner the backend sends while the rider is on the bike; gives the banner shown. */
    private fun pushInRideBanner(json: String): Banner2 {
        newRider()
        val banners = TripPositions.positions.test()
        val message = RemoteMessage(Bundle().apply {
            putString("alert_type", "in_ride_banner")
            putString("event_created_at", ZonedDateTime.now().toString())
            putString("banner", json)
        })
        Robolectric.buildService(FcmPushService::class.java).create().get().onMessageReceived(message)
        idle()
        return banners.values().single() as Banner2
    }

    @Test
    fun anInRideBannerPushShowsItsBanner() {
        val banner = pushInRideBanner("""{"title":"Rain ahead","body":"Showers in 10 minutes","category":"weather",""" +
            """"type":"info","sound":null,"priority":1,"duration":5}""")
        assertEquals("Rain ahead", banner.title)
        assertEquals(5000L, banner.durationInMillis)
    }

    /** A banner whose action the app does not know still shows, without the action. */
    @Test
    fun anInRideBannerWithAnUnknownActionShowsWithoutIt() {
        val banner = pushInRideBanner("""{"title":"New route","body":"Try the river loop","category":"routes",""" +
            """"type":"info","sound":"double_ding","priority":1,"duration":5,"action":{"type":"open_route","content":"42"}}""")
        assertEquals("New route", banner.title)
        assertNull(banner.action)
    }

    /** A new push token reaches the backend: the app keeps it once the backend has taken it. */
    @Test
    fun aNewPushTokenIsSentToTheBackend() {
        newRider()
        Robolectric.buildService(FcmPushService::class.java).create().get().onNewToken("token-1")
        assertTrue(await(10) { runBlocking { AppDataStore.dataStore().preferenceFlow(RegisterAddress.pushTokenKey, "").first() } == "token-1" })
    }

    /**
     * The navigator's updates, as it hands them to NavigationService (message 7200): each shows on the unlocked
     * dashboard's trip controls, in the in-ride notification and in what reaches the watch; one with no update ends
     * the route.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(instrumentedPackages = ["com.google.android.gms.wearable.internal.zzfi"], shadows = [SentToTheWatch::class])
    @Test
    fun aNavigationUpdateShowsOnTheDashboardTheNotificationAndTheWatch() {
        pairedBike("C0:B0:00:00:00:24")
        await(AppHolder.koin.get<BikeStateRepository>().unlock())
        val intent = Intent(AppHolder.context, HomeActivity::class.java).putExtra("args", null as Parcelable?)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle(2000)
        val dashboard = home.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as DashboardFragment
        // Started by the Navigation SDK for the service that StartGuidanceCoroutine registers
        val service = Intent(AppHolder.context, NavigationService::class.java)
        val controller = Robolectric.buildService(NavigationService::class.java, service).create()
        val navigator = Messenger(controller.get().onBind(service))
        // Turn right in 1,200 m (600 s), then a roundabout in 300 m (60 s), each with the destination's distance and time left
        fun step(maneuver: Int, text: String) = Bundle().apply { putInt(Nav.KEY_MANEUVER, maneuver); putString(Nav.KEY_TEXT, text) }
        val trip = (dashboard.lazyClickHandler.value as TripControlsPresenter).binding
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val views = { notifications.getNotification(IN_RIDE)?.contentView?.apply(context, FrameLayout(context)) }
        for ((maneuver, toStep, toEnd) in listOf(Triple(7, 1200 to 600, 5400 to 1330), Triple(43, 300 to 60, 4200 to 1064))) {
            val sent = ZonedDateTime.now()
            navigator.send(Message.obtain().apply { what = 7200; data = Bundle().apply {
                putBundle(Nav.KEY_CURRENT_STEP, step(maneuver, "Rue Neuve"))
                putInt(Nav.KEY_DISTANCE_TO_CURRENT_STEP, toStep.first)
                putInt(Nav.KEY_TIME_TO_CURRENT_STEP, toStep.second)
                putInt(Nav.KEY_DISTANCE_TO_FINAL_DESTINATION, toEnd.first)
                putInt(Nav.KEY_TIME_TO_FINAL_DESTINATION, toEnd.second)
                putParcelableArrayList(Nav.KEY_REMAINING_STEPS, arrayListOf(step(2, "Arrive at Grand-Place")))
            } })
            idle(2000)
            // The trip controls: the destination's time as the bike rides it (RouteStepInfo: / 1.33), the turn's distance, the ETA
            val ride = (toEnd.second / 1.33f).toInt()
            val etas = listOf(sent, ZonedDateTime.now()).map { DateTimeText.formatDate(it.plusSeconds(ride.toLong()), DateStyle.TIME_SHORT) }
            assertTrue(readable(trip.durationText, trip.distanceText, trip.etaText))
            // the ETA on one line
            assertEquals(1, trip.etaText.lineCount)
            assertEquals(DurationFormatter.formatDurationSpannable(ride).toString(), trip.durationText.text.toString())
            assertEquals(DistanceFormatter.formatDistance(toStep.first.toDouble()), trip.distanceText.text.toString())
            assertTrue(trip.etaText.text.toString() in etas)
            // The in-ride notification: the turn's distance, the distance left and the destination's ETA
            assertTrue(await(5) { views()?.findViewById<TextView>(R.id.navigationText)?.text.toString() == trip.distanceText.text.toString() })
            assertEquals(DistanceFormatter.formatDistance(toEnd.first.toDouble(), forceLong = false), views()!!.findViewById<TextView>(R.id.distanceText)!!.text.toString())
            assertTrue(views()!!.findViewById<TextView>(R.id.etaText)!!.text.toString() in etas)
        }
        val icon = views()!!.findViewById<ImageView>(R.id.navigationIcon)!!
        // Expanded at the screen's width, the notification fits the 256 dp that Android shows of it
        val expanded = notifications.getNotification(IN_RIDE).bigContentView.apply(context, FrameLayout(context))
        expanded.measure(View.MeasureSpec.makeMeasureSpec(home.window.decorView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        assertTrue(expanded.measuredHeight <= 256 * context.resources.displayMetrics.density)
        assertTrue(icon.visibility == View.VISIBLE && icon.drawable != null)
        // The watch's navigation message: the turn, its distance and time, and the next step's words
        val watch = { NavigationInfo.ADAPTER.decode(SentToTheWatch.sent[NavigationEndpoint.NAVIGATION.fullPath()]!!) }
        assertEquals(NavigationInfo(true, 43, 300, 60, "Arrive at Grand-Place"), watch())

        // An update whose bundle holds none ends the route
        navigator.send(Message.obtain().apply { what = 7200; data = Bundle() })
        idle(1000)
        assertNull(NavigationManager.navigatorState.value)
        assertEquals(NavigationInfo(false), watch())
        controller.destroy()
        assertNull(NavigationManager.navigator)
    }

    @Test
    fun theRideBarsAssistRowShowsTheBikesRideMode() {
        newRider()
        BikeActivation("F0:0D:00:00:00:29").execute().blockingGet()
        refreshedRider()
        // RoutingDispatcher's default route: the dashboard's ride bar (QuickActionsPanel)
        val intent = Intent(AppHolder.context, HomeActivity::class.java).putExtra("args", null as Parcelable?)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        idle(2000)
        val dashboard = controller.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as DashboardFragment
        val assist = dashboard.rideBarCoordinator.binding.assistRow
        // The ride mode tile's item (RideModeItem) for the mode the bike reports, off until it connects
        assertTrue(assist.rootLayout.isEnabled)
        assertEquals(context.getString(R.string.ride_mode_title_off), assist.valueText.text.toString())
        controller.pause().stop().destroy()
    }

    // --- helpers

    private fun idle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** The activities started so far, as the phone would open them. */
    private fun started(): List<Intent> =
        generateSequence { shadowOf(context as Application).nextStartedActivity }.toList()


    /** The bike [mac] as the backend holds it after [km] of riding (set in the stand-in's own state, which no ride raises). */
    @Suppress("UNCHECKED_CAST")
    private fun odometerOnBackend(mac: String, km: Double) = synchronized(SharedBackend.standIn) {
        (usersOnBackend().mapNotNull { it["bike"] as MutableMap<String, Any?>? }.single { it["mac_address"] == mac })["total_distance"] = km
    }

    /** SaveContactAction's call: the contact is kept on the rider's account. */
    private fun addContact(name: String) {
        @Suppress("UNCHECKED_CAST")
        CrashStatusHub.bikeServiceLazy.value.createCrashContact(ContactRequest(name, "+32 470 00 00 01", "en"))
            .flatMap { CrashStreamMapper.contactMapper.apply(it) as Single<Any> }
            .blockingGet() as Contact
        refreshedRider()
    }

    private companion object {
        const val CRASHED = "F0:0D:00:00:00:28"
        const val HOTSPOT = "F0:0D:00:00:00:2B"
        /** The in-ride notification's id (ForwardingCollector kind 9). */
        const val IN_RIDE = 9999
    }
}
