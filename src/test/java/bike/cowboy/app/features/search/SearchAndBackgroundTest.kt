package bike.cowboy.app.features.search

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppHolder
import account.UserRepository
import app.places.PlacesRepository
import backend.BackendTest
import bike.cowboy.api.requests.PlaceHitHistoryRequest
import bike.cowboy.app.features.deeplinking.DeepLinkingActivity
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.app.features.map.MapFragment
import bike.cowboy.app.features.map.OverviewMode
import com.google.android.gms.maps.SupportMapFragment
import bike.cowboy.business.models.Place
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import app.lorvitia.BatteryEndpoint
import app.lorvitia.LockStateEndpoint
import app.lorvitia.WearMessenger
import app.lorvitia.ExceptionEndpoint
import app.lorvitia.NodeMessageListener
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.mikepenz.fastadapter.FastAdapter
import places.render.PlaceCell
import places.render.PlaceItem
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.MaterialDialog
import org.robolectric.shadows.ShadowDialog
import places.render.RecentsPlaceFragment
import android.bluetooth.BluetoothAdapter
import android.companion.CompanionDeviceManager
import android.location.LocationManager
import android.os.PowerManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.autounlock.AutoUnlock
import app.api.services.BikeApi
import app.settings.AutoUnlockToggle
import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.api.requests.BikeUpdateRequest
import bike.cowboy.business.settings.BikeSettingsManager
import app.ble.BleConnectionManager
import app.handlers.ZoneStore
import app.startup.AppCaches
import app.startup.AppCaches.dashboardDataPreferences
import bike.cowboy.app.features.auto_unlock.AutoUnlockGeofencingManager
import bike.cowboy.app.features.dashboard_data.DashboardDataService
import bike.cowboy.app.features.dashboard_data.DashboardDataUploadWorker
import bike.cowboy.app.features.dashboard_data.NearbyService
import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat
import bike.cowboy.business.wear.HandheldWearService
import bike.sync.BikeActivation
import com.google.android.gms.location.Geofence
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import java.util.UUID
import kotlinx.coroutines.runBlocking
import location.LocationToggleViewModel
import org.koin.core.qualifier.named

/**
 * The place search screens, the deep-link entry, and the background
 * services and receivers, each started as the app starts it.
 */
class SearchAndBackgroundTest : BackendTest() {

    private val application: Application = RuntimeEnvironment.getApplication()

    /**
     * A new rider, once the sign-in's fetch of the rider's places (PlacesRepository's init) has published: each save
     * refetches them unawaited too, and the answers publish in whatever order they finish.
     */
    private fun riderWithPlaces() {
        val published = Observable.merge(UserRepository.observeConnectedUser(), PlacesRepository.searchSubject.toObservable()).replay()
        val listening = published.connect()
        val rider = newRider()
        await(published.skipWhile { it != rider }.skip(1))
        listening.dispose()
    }

    /** A rider who has navigated to one place: the backend keeps it in the rider's history. */
    private fun riderWithHistory(placeId: String) {
        riderWithPlaces()
        // As the place sheet does when the rider sets off, then the places refetched as after a save.
        PlacesRepository.logOnComplete(PlacesRepository.api().postPlaceHit(PlaceHitHistoryRequest(placeId))).blockingAwait()
    }

    private fun idleUntil(seconds: Long = 10, what: () -> Any? = { null }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out: ${what()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The search is bound to the rider's position: location allowed, and a fix in Brussels. */
    private fun atTheAtomium() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = application.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.8948; longitude = 4.3418; time = System.currentTimeMillis()
        })
    }

    /** The rows of a recents list, as its adapter holds them. */
    @Suppress("UNCHECKED_CAST")
    private fun recentRows(fragment: RecentsPlaceFragment): FastAdapter<PlaceCell> =
        fragment.requireView().findViewById<RecyclerView>(bike.cowboy.app.R.id.recycler_view)!!.adapter as FastAdapter<PlaceCell>

    private fun recentPlaceIds(fragment: RecentsPlaceFragment): List<String?> =
        recentRows(fragment).let { rows -> (0 until rows.itemCount).map { rows.getItem(it)!!.model.place.placeId } }

    /** A tap (or a long press) on the row of [placeId], as the list hands it to its listeners. */
    private fun tapRow(fragment: RecentsPlaceFragment, placeId: String, long: Boolean = false) {
        val rows = recentRows(fragment)
        val position = recentPlaceIds(fragment).indexOf(placeId)
        val listener = if (long) rows.onLongClickListener!! else rows.onClickListener!!
        listener(fragment.requireView(), rows.getAdapter(position)!!, rows.getItem(position)!!, position)
    }

    /**
     * The care request's location search (ServiceRequestLazyProvider case 1): the rider's recent
     * place shows (RecentsPlaceFragment); picking it, as it has no street number, asks for one
     * (AddressStreetNumberFragment) instead of returning; the number typed and submitted gives the
     * place at that number. Laid out with the real graphics, as on a phone.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCareLocationSearchShowsRecentsAndAsksForTheStreetNumber() {
        riderWithHistory("place-grand-place")
        val args = SearchActivity.Args(null, "Search an address", null, true, true, false)
        val intent = SearchActivity.Contract.createIntent(application, args)
        val screen = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // The screen asks for fine location first; the rider allows it.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()

        val recents = screen.supportFragmentManager.fragments.filterIsInstance<RecentsPlaceFragment>().single()
        idleUntil(what = { "${recentPlaceIds(recents)} ${PlacesRepository.searchSubject.value}" }) { recentPlaceIds(recents).contains("place-grand-place") }

        tapRow(recents, "place-grand-place")
        idleUntil { screen.supportFragmentManager.fragments.any { it is AddressStreetNumberFragment } }
        assertTrue(!screen.isFinishing)

        val numberStep = screen.supportFragmentManager.fragments.single { it is AddressStreetNumberFragment }.requireView()
        numberStep.findViewById<android.widget.EditText>(bike.cowboy.app.R.id.input_edit_text)!!.setText("1")
        val submit = numberStep.findViewById<android.view.View>(bike.cowboy.app.R.id.primary_button)!!
        idleUntil { onScreen(submit) }
        submit.performClick()
        idleUntil { screen.isFinishing }
        val place = SearchActivity.Contract.parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent)!!.place
        assertEquals("place-grand-place" to "1", place.placeId to place.streetNumber)
    }

    /**
     * The map's place chip without an address (PlacesListController → placeSelectorLauncher):
     * typing shows the search results' list, an empty field the recents, and a long press on a
     * recent returns it with the place the screen opened with.
     */
    @Test
    fun thePlaceSelectorReturnsTheRecentPlacePicked() {
        riderWithHistory("place-atomium")
        val opened = Place(id = 7, placeId = "place-home", name = "Home")
        atTheAtomium()
        val intent = PlaceSelectorActivity.Contract.createIntent(application, opened)
        val screen = Robolectric.buildActivity(PlaceSelectorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Typing searches and shows the results (PlaceSearchFragment); clearing the field shows the
        // recents again.
        val input = screen.findViewById<android.widget.EditText>(bike.cowboy.app.R.id.address_input)!!
        input.setText("Atomium")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.single() is app.search.PlaceSearchFragment)
        input.setText("")
        shadowOf(Looper.getMainLooper()).idle()

        val recents = screen.supportFragmentManager.fragments.filterIsInstance<RecentsPlaceFragment>().single()
        idleUntil(what = { "${recentPlaceIds(recents)} ${PlacesRepository.searchSubject.value}" }) { recentPlaceIds(recents).contains("place-atomium") }
        tapRow(recents, "place-atomium", long = true)
        idleUntil { screen.isFinishing }

        val result = PlaceSelectorActivity.Contract.parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent)!!
        assertEquals("place-home", result.first?.placeId)
        assertEquals("place-atomium", result.second.placeId)
    }

    /**
     * The place selector's search near the rider (PlaceSearchFragment): part of a place's name lists
     * that place, and a tap on its row returns it with its address.
     */
    @Test
    fun thePlaceSelectorReturnsThePlaceFoundByName() {
        newRider()
        atTheAtomium()
        val intent = PlaceSelectorActivity.Contract.createIntent(application, null)
        val screen = Robolectric.buildActivity(PlaceSelectorActivity::class.java, intent).setup().get()
        screen.findViewById<android.widget.EditText>(bike.cowboy.app.R.id.address_input)!!.setText("atom")
        shadowOf(Looper.getMainLooper()).idle()

        val search = screen.supportFragmentManager.fragments.filterIsInstance<app.search.PlaceSearchFragment>().single()
        @Suppress("UNCHECKED_CAST")
        val rows = search.binding.placeSearchResults.adapter as FastAdapter<com.mikepenz.fastadapter.GenericItem>
        val found = { (0 until rows.itemCount).mapNotNull { (rows.getItem(it) as? PlaceCell)?.model?.title } }
        idleUntil(what = { "${found()} ${search.viewModel.searchState.value}" }) { found().isNotEmpty() }
        assertEquals(listOf("Atomium"), found())
        val position = (0 until rows.itemCount).first { rows.getItem(it) is PlaceCell }
        assertTrue(await { search.binding.placeSearchResults.findViewHolderForAdapterPosition(position)?.itemView?.let(::onScreen) == true })
        rows.onClickListener!!(search.requireView(), rows.getAdapter(position)!!, rows.getItem(position)!!, position)
        idleUntil { screen.isFinishing }

        val result = PlaceSelectorActivity.Contract.parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent)!!
        assertEquals("place-atomium", result.second.placeId)
        assertEquals("Place de l'Atomium 1", result.second.address)
    }

    /** The icon, name, address and distance that each row of [list] shows, as the rider sees them. */
    private fun rowViews(list: RecyclerView): List<android.view.View> = (0 until list.childCount).flatMap { row ->
        listOf(bike.cowboy.app.R.id.image_view, bike.cowboy.app.R.id.label_text_view, bike.cowboy.app.R.id.value_text_view,
            bike.cowboy.app.R.id.icon_label_text_view).mapNotNull { list.getChildAt(row).findViewById<android.view.View>(it) }
            .filter { it.visibility == android.view.View.VISIBLE }
    }

    /**
     * The map's search (PlacesListController.openSearch) near the rider: the empty field's saved
     * places (Home, Work, add more), then several results for "Place", each row's icon, name,
     * address and distance apart and readable, with no blank bar or button above the results.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMapSearchShowsEachRowReadable() {
        newRider()
        atTheAtomium()
        val args = SearchActivity.Args(null, "Search", null, false, false, false)
        val screen = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.Contract.createIntent(application, args)).setup().get()
        val request = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val saved = screen.binding.placesList
        idleUntil(what = { saved.childCount }) { saved.childCount >= 3 }
        assertTrue(readable(*rowViews(saved).toTypedArray()))
        // The Home and Work rows carry their own names.
        val names = (0 until 2).map { saved.getChildAt(it).findViewById<android.widget.TextView>(bike.cowboy.app.R.id.label_text_view)!!.text.toString() }
        assertEquals(listOf(bike.cowboy.app.R.string.cby_places_saved_home, bike.cowboy.app.R.string.cby_places_saved_work).map(screen::getString), names)

        screen.binding.searchInput.setText("Place")
        idleUntil { screen.supportFragmentManager.fragments.any { it is app.search.PlaceSearchFragment } }
        val search = screen.supportFragmentManager.fragments.filterIsInstance<app.search.PlaceSearchFragment>().single()
        val results = search.binding.placeSearchResults
        idleUntil(what = { results.childCount }) { results.childCount >= 3 }
        assertEquals(3 * 4, rowViews(results).size)
        assertTrue(readable(*rowViews(results).toTypedArray()))
        assertTrue(shownTexts(search.requireView()).none { it.isBlank() })
    }

    /**
     * Saving from the map's search: the Home row through the place selector, then "add more" with a name (the list
     * long enough to scroll); each save scrolls the list to its row, with no dialog left.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPlaceSavedFromTheSearchIsScrolledTo() {
        riderWithPlaces()
        // Each save, then each hit, once the refetch that follows the last has published it.
        fun published(subject: BehaviorProcessor<Any>, id: String) = await(subject.toObservable().filter { (it as List<*>).any { (it as Place).placeId == id } })
        repeat(8) {
            PlacesRepository.savePlace(Place(placeId = "place-$it"), "Place $it", null).blockingAwait()
            published(PlacesRepository.placesSubject, "place-$it")
        }
        for (place in listOf("place-atomium", "place-grand-place")) {
            PlacesRepository.logOnComplete(PlacesRepository.api().postPlaceHit(PlaceHitHistoryRequest(place))).blockingAwait()
            published(PlacesRepository.searchSubject, place)
        }
        val args = SearchActivity.Args(null, "Search", null, false, false, false)
        val screen = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.Contract.createIntent(application, args)).setup().get()
        val request = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val saved = screen.binding.placesList
        idleUntil(what = { saved.adapter?.itemCount }) { saved.adapter?.itemCount == 11 }
        @Suppress("UNCHECKED_CAST")
        val rows = saved.adapter as FastAdapter<com.mikepenz.fastadapter.GenericItem>
        // Home, then the last row ("add more"), each given a place off the map (a home opened by an earlier test would draw its pin)
        for ((row, chosen) in listOf(0 to "place-8", 10 to "place-9")) {
            rows.onClickListener!!(saved, rows.getAdapter(row)!!, rows.getItem(row)!!, row)
            val selector = shadowOf(screen).nextStartedActivityForResult.intent
            // The selector hands back the place it was opened with and the one chosen; "add more" then asks for a name
            @Suppress("DEPRECATION")
            val opened = selector.getParcelableExtra<PlaceSelectorActivity.Args>("args")!!.place
            shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, Intent().putExtra("extra_place", opened).putExtra("result_place", Place(placeId = chosen, name = chosen)))
            if (opened == null) (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
            val position = { (0 until rows.itemCount).lastOrNull { (rows.getItem(it) as? PlaceItem)?.model?.place?.placeId == chosen } }
            idleUntil(what = { position() }) { position()?.let { saved.findViewHolderForAdapterPosition(it)?.itemView?.let(::onScreen) } == true }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        }
        // The recents below the saved places keep their share of the screen.
        val recents = screen.supportFragmentManager.fragments.filterIsInstance<RecentsPlaceFragment>().single().requireView()
            .findViewById<RecyclerView>(bike.cowboy.app.R.id.recycler_view)!!
        assertTrue(await { recents.childCount >= 2 && (0 until 2).all { onScreen(recents.getChildAt(it)) } })
    }

    /** Home, opened as DeepLinkingActivity routes [link]. */
    private fun homeFrom(link: Intent): HomeActivity {
        Robolectric.buildActivity(DeepLinkingActivity::class.java, link).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(application).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
    }

    /** The place search that the home's map opens next. */
    private fun searchOpened(): Intent {
        val started = mutableListOf<Intent>()
        idleUntil(what = { started }) {
            shadowOf(application).nextStartedActivity?.let { started += it }
            started.lastOrNull()?.component?.className == SearchActivity::class.java.name
        }
        return started.last()
    }

    @Suppress("DEPRECATION")
    private val Intent.query get() = getParcelableExtra<SearchActivity.Args>("args")?.query

    /**
     * Links that carry a place, which the manifest's filters send to DeepLinkingActivity, open home on
     * it: a cowboy:// search link (and an https dynamic link with the same deep link) the map's place
     * search with the query's results; a geo: link directions to its coordinates once the map is ready,
     * and the search on its term; a shared text the search on it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLinkWithAPlaceOpensItOnHome() {
        pairedBike("C0:B0:00:00:00:0A")
        atTheAtomium()
        val deepLink = "https://my.example/mobile/search?query=Atomium"
        lateinit var opened: Intent
        for (uri in listOf("cowboy://search?query=Atomium", "https://my.example/?link=" + Uri.encode(deepLink))) {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
            val resolved = application.packageManager.queryIntentActivities(link, 0).map { it.activityInfo.name }
            assertEquals(listOf(DeepLinkingActivity::class.java.name), resolved)
            homeFrom(link)
            opened = searchOpened()
            assertEquals(uri, "Atomium", opened.query)
        }
        // The search screen, as the map opens it, lists the query's results.
        val screen = Robolectric.buildActivity(SearchActivity::class.java, opened).setup().get()
        val request = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idleUntil { screen.supportFragmentManager.fragments.any { it is app.search.PlaceSearchFragment } }
        val search = screen.supportFragmentManager.fragments.filterIsInstance<app.search.PlaceSearchFragment>().single()
        @Suppress("UNCHECKED_CAST")
        val rows = search.binding.placeSearchResults.adapter as FastAdapter<com.mikepenz.fastadapter.GenericItem>
        idleUntil { (0 until rows.itemCount).any { (rows.getItem(it) as? PlaceCell)?.model?.title == "Atomium" } }

        val geo = homeFrom(Intent(Intent.ACTION_VIEW, Uri.parse("geo:51.2172,4.4211?q=Groenplaats")))
        assertEquals("Groenplaats", searchOpened().query)
        // Once the map is ready (its own onMapReady, then the link's), directions to the place open
        // the overview with its place sheet over the home, the bike locked.
        val home = geo.supportFragmentManager.fragments.single() as HomeFragment
        val map = home.childFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        mapReady(map.getNavigationFragment().childFragmentManager.fragments.single() as SupportMapFragment)
        val sheet = home.bottomSheet.binding.sheetLayout
        idleUntil { map.navigationViewModel.mode is OverviewMode && onScreen(sheet) }
        assertEquals(bike.cowboy.app.R.id.button_back_to_bike, map.binding.bottomSheet.currentState)
        // While the route loads, the sheet's two buttons carry their words, apart from its header.
        val overview = map.overviewCoordinator.sheetBinding
        assertTrue(readable(overview.header.qualityView, overview.secondaryButton, overview.primaryButton))
        // the sheet's back button carries its icon, clear of the map's search chips
        val back = home.bottomSheet.binding.backFabButton
        assertTrue(readable(back, map.binding.listView) && back.drawable != null)
        // Tapped, it hides the sheet and itself, and stays hidden once the sheet has settled
        back.performClick()
        idleUntil { !onScreen(sheet) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(back.isShown)

        homeFrom(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, " Grand-Place "))
        assertEquals("Grand-Place", searchOpened().query)
    }

    /** A subscription link that names no subscription opens home with the link's error. */
    @Test
    fun aSubscriptionLinkWithoutItsIdOpensHomeWithTheLinksError() {
        newRider()
        val home = homeFrom(Intent(Intent.ACTION_VIEW, Uri.parse("cowboy://subscriptions")))
        val error = application.getString(bike.cowboy.app.R.string.label_deeplink_error)
        idleUntil { error in texts(home.window.decorView) }
    }

    /** The service start that the app asks for last (and drops the ones before it). */
    private fun lastStartedService(): Intent? {
        var last: Intent? = null
        while (true) last = shadowOf(application).nextStartedService ?: return last
    }

    private fun drainStartedServices() { lastStartedService() }

    private fun marshalled(parcelable: Any): ByteArray {
        val parcel = android.os.Parcel.obtain()
        try {
            (parcelable as android.os.Parcelable).writeToParcel(parcel, 0)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    /**
     * A permission that the app's manifest does not declare yet (the build's manifest lacks the
     * Bluetooth permissions), declared and granted as the rider would have it on a phone.
     */
    private fun grantDeclared(permission: String) {
        val info = shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName)
        info.requestedPermissions = (info.requestedPermissions ?: emptyArray()) + permission
        info.requestedPermissionsFlags = (info.requestedPermissionsFlags ?: IntArray(info.requestedPermissions!!.size - 1)) +
            android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED
        shadowOf(application).grantPermissions(permission)
    }

    /**
     * The dashboard data service, as the bike-nearby services start it (Koin's
     * "startDashboardService"): it runs in the foreground with the in-ride notification.
     */
    @Test
    fun theDashboardDataServiceRunsInTheForeground() {
        newRider()
        drainStartedServices()
        AppHolder.koin.get<Single<*>>(named("startDashboardService")).blockingGet()
        val start = lastStartedService()!!
        assertEquals(DashboardDataService::class.java.name, start.component?.className)

        val service = Robolectric.buildService(DashboardDataService::class.java, start).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(9999, shadowOf(service).lastForegroundNotificationId)
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    /**
     * Auto-unlock below Android 12 (NearbyStateAction → NearbyServiceCompat's controller): the
     * service comes up in the foreground and starts the dashboard data service for the rider.
     */
    @Test
    fun theCompatNearbyServiceStartsTheDashboardDataService() {
        newRider()
        drainStartedServices()
        NearbyServiceCompat.getComponentHolder().start()
        val start = lastStartedService()!!
        assertEquals(NearbyServiceCompat::class.java.name, start.component?.className)

        val service = Robolectric.buildService(NearbyServiceCompat::class.java, start).create().startCommand(0, 1).get()
        idleUntil { shadowOf(application).peekNextStartedService() != null }
        assertEquals(DashboardDataService::class.java.name, lastStartedService()?.component?.className)
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    /**
     * Auto-unlock started again while the compat nearby service runs (power save off, geofence):
     * a later stop still stops the service.
     */
    @Test
    fun theCompatNearbyServiceStopsAfterASecondStart() {
        newRider()
        drainStartedServices()
        val controller = NearbyServiceCompat.getComponentHolder()
        controller.start()
        val service = Robolectric.buildService(NearbyServiceCompat::class.java, lastStartedService()).create().startCommand(0, 1)
        controller.start()
        service.startCommand(0, 2)
        while (shadowOf(application).nextStoppedService != null) continue
        controller.stop()
        assertEquals(NearbyServiceCompat::class.java.name, shadowOf(application).nextStoppedService?.component?.className)
    }

    /**
     * Android 12+: the companion device service (manifest, BIND_COMPANION_DEVICE_SERVICE) hears
     * that the rider's bike is in range and starts the dashboard data service.
     */
    @Test
    fun theNearbyServiceStartsTheDashboardDataServiceWhenTheBikeAppears() {
        newRider()
        grantDeclared(Manifest.permission.BLUETOOTH_CONNECT)
        val bound = application.packageManager.queryIntentServices(Intent("android.companion.CompanionDeviceService").setPackage(application.packageName), 0)
        assertEquals(listOf(NearbyService::class.java.name), bound.map { it.serviceInfo.name })
        drainStartedServices()

        val service = Robolectric.buildService(NearbyService::class.java).create().get()
        @Suppress("DEPRECATION")
        service.onDeviceAppeared(MAC)
        idleUntil { shadowOf(application).peekNextStartedService() != null }
        assertEquals(DashboardDataService::class.java.name, lastStartedService()?.component?.className)
    }

    /**
     * Bluetooth switched on (the broadcast BluetoothStateMonitor registers for) with the bike
     * associated as a companion device: the app shows Bluetooth on and starts the nearby services.
     */
    @Test
    fun bluetoothSwitchedOnStartsTheNearbyServices() {
        val companions = application.getSystemService(CompanionDeviceManager::class.java)
        shadowOf(companions).addAssociation(MAC)
        val connection = AppHolder.koin.get<BleConnectionManager>()
        drainStartedServices()

        application.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NearbyService::class.java.name, lastStartedService()?.component?.className)
        idleUntil { connection.observeState().blockingFirst() }
    }

    /** Location switched off (PROVIDERS_CHANGED, which the search screens' location toggle registers for). */
    @Test
    fun locationSwitchedOffReachesTheLocationToggle() {
        val locationManager = application.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        val toggle = LocationToggleViewModel().locationToggle
        val seen = mutableListOf<Any?>()
        toggle.observeForever { seen += it.tryGetData() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, seen.last())

        shadowOf(locationManager).setLocationEnabled(false)
        application.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idleUntil(what = { seen }) { seen.last() == false }
    }

    /**
     * Power save switched on, then off (ACTION_POWER_SAVE_MODE_CHANGED, which the app's start
     * registers for PowerSaveReceiver and AutoUnlockSystemReceiver): with the theme on "auto", the
     * app goes dark; auto-unlock, on in the rider's settings at the backend, starts no service
     * while power save is on and its service again once it is off.
     */
    @Test
    fun powerSaveTurnsTheAutoThemeDark() {
        pairedBike("C0:B0:00:00:00:09")
        val bike = refreshedRider().bike!!
        await(AppHolder.koin.get<BikeApi>().updateBike(bike.id, BikeUpdateRequest(settings = RemoteSettings(isAutoUnlockEnabled = true))))
        refreshedRider()
        await(BikeSettingsManager.listenIsEnabled(AutoUnlockToggle).filter { it })
        drainStartedServices()
        val powerManager = shadowOf(application.getSystemService(PowerManager::class.java))
        powerManager.setIsPowerSaveMode(true)
        application.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        idleUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(null, lastStartedService())

        powerManager.setIsPowerSaveMode(false)
        application.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        idleUntil { shadowOf(application).peekNextStartedService() != null }
        assertEquals(NearbyServiceCompat::class.java.name, lastStartedService()?.component?.className)
    }

    /**
     * A geofence transition, delivered to the receiver the app's geofence PendingIntent names:
     * while auto-unlock runs, the nearby service is started again.
     */
    @Test
    fun aGeofenceExitRestartsAutoUnlocksService() {
        newRider()
        AutoUnlock.apply(true)
        drainStartedServices()
        // The fence the app registers around the bike, as Play Services hands it back.
        val autoUnlockFence = Geofence.Builder().setRequestId("auto_unlock").setCircularRegion(50.85, 4.35, 1000f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build()
        val transition = Intent(application, AutoUnlockGeofencingManager.GeofencingBroadcastReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(marshalled(autoUnlockFence)))
        val receivers = application.packageManager.queryBroadcastReceivers(transition, 0).map { it.activityInfo.name }
        assertEquals(listOf(AutoUnlockGeofencingManager.GeofencingBroadcastReceiver::class.java.name), receivers)
        application.sendBroadcast(transition)
        idleUntil { shadowOf(application).peekNextStartedService() != null }
        assertEquals(NearbyServiceCompat::class.java.name, lastStartedService()?.component?.className)
        AutoUnlock.apply(false)
    }

    /** The watch's listener service (manifest, DATA_CHANGED on wear:// items) binds for Play Services. */
    @Test
    fun theWearServiceIsBoundForWatchData() {
        val dataChanged = Intent("com.google.android.gms.wearable.DATA_CHANGED", Uri.parse("wear://node-1/state"))
            .setPackage(application.packageName)
        val services = application.packageManager.queryIntentServices(dataChanged, 0).map { it.serviceInfo.name }
        assertEquals(listOf(HandheldWearService::class.java.name), services)

        val controller = Robolectric.buildService(HandheldWearService::class.java, dataChanged).create()
        assertNotNull(controller.get().onBind(Intent("com.google.android.gms.wearable.BIND_LISTENER")))
        controller.destroy()
    }

    /**
     * A watch comes near (HandheldWearService.onNodesChanged) while one is connected, as
     * NodePollingCoroutine finds it: the watch jobs start, and the bike's battery and lock state
     * reach the watch messenger's send.
     */
    @Test
    @Config(instrumentedPackages = ["com.google.android.gms.wearable.internal.zzfi"], shadows = [SentToTheWatch::class])
    fun aWatchNearbyGetsTheBikesBatteryAndLockState() {
        pairedBike(MAC)
        WearMessenger.isConnectedToWearOsStream.value = true
        Robolectric.buildService(HandheldWearService::class.java).create().get().onNodesChanged()
        val battery = BatteryEndpoint.BATTERY.fullPath()
        val lock = LockStateEndpoint.LOCK_STATE.fullPath()
        idleUntil(what = { SentToTheWatch.sent.keys }) { battery in SentToTheWatch.sent && lock in SentToTheWatch.sent }
        assertEquals("LOCKED", String(SentToTheWatch.sent[lock]!!))
    }

    /**
     * A watch's crash report arrives on the exception endpoint's path (the message listener that
     * WearMessenger registers): the exception endpoint's session gets the watch's exception.
     */
    @Test
    @Config(instrumentedPackages = ["com.google.android.gms.wearable.internal.zzfv"], shadows = [ThePhonesNode::class])
    fun aWatchsCrashReportReachesTheExceptionSession() {
        val reports = ConcurrentHashMap.newKeySet<Any>()
        // Unconfined: the session listens before launch returns.
        val session = AppHolder.scope.launch(Dispatchers.Unconfined) {
            WearMessenger.createSession(ExceptionEndpoint.EXCEPTION).collect { reports.add(it!!) }
        }
        val crash = object : MessageEvent {
            override fun getRequestId() = 1
            override fun getPath() = ExceptionEndpoint.EXCEPTION.fullPath()
            override fun getData() = ExceptionEndpoint.EXCEPTION.codec.encode(IllegalStateException("watch crashed"))
            override fun getSourceNodeId() = "watch"
        }
        NodeMessageListener().onMessageReceived(crash)
        idleUntil(what = { reports }) { reports.isNotEmpty() }
        session.cancel()
        assertTrue((reports.single() as Throwable).message!!.contains("watch crashed"))
    }

    /**
     * The upload WorkManager runs after a ride (enqueueDashboardDataUploadRequest): the rider's
     * stored dashboard records go to the backend and leave the phone.
     */
    @Test
    fun theUploadWorkerSendsTheStoredDashboardData() {
        // After a ride: the bike connected, which the upload names.
        pairedBike(MAC)
        val rider = refreshedRider()
        val store = ZoneStore(with(AppCaches) { application.dashboardDataPreferences })
        runBlocking { store.putEntry(rider.id, byteArrayOf(1, 2, 3, 4)) }

        val workManager = WorkManager.getInstance(application) as WorkManagerImpl
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            workManager.configuration.executor, workManager.workTaskExecutor, workManager.configuration.workerFactory,
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor))
        // Built as WorkManager's default factory builds a worker: the (Context, WorkerParameters) constructor.
        val worker = DashboardDataUploadWorker(application, parameters)
        // WorkManager's own call; the work waits on the main looper, which the test keeps running.
        val result = worker.startWork()
        idleUntil(what = { "upload worker" }) { result.isDone }
        assertEquals(ListenableWorker.Result.success(), result.get())
        assertEquals(emptyList<ByteArray>(), runBlocking { store.getEntries(rider.id) })
    }

    private companion object {
        const val MAC = "C0:B0:00:00:00:08"
    }
}

/**
 * Play services' message client (its class in play-services-wearable 17.1.0), which this machine's
 * missing Play services fail: the last data sent on each path, as the watch would get it.
 */
@Implements(className = "com.google.android.gms.wearable.internal.zzfi", isInAndroidSdk = false)
class SentToTheWatch {
    @Implementation
    fun sendMessage(node: String, path: String, data: ByteArray): Task<Int> {
        sent[path] = data
        return Tasks.forResult(0)
    }

    companion object {
        val sent: MutableMap<String, ByteArray> = ConcurrentHashMap()
    }
}

/** Play services' node client (its class in play-services-wearable 17.1.0): the phone's own node. */
@Implements(className = "com.google.android.gms.wearable.internal.zzfv", isInAndroidSdk = false)
class ThePhonesNode {
    @Implementation
    fun getLocalNode(): Task<Node> = Tasks.forResult(object : Node {
        override fun getId() = "phone"
        override fun getDisplayName() = "phone"
        override fun isNearby() = true
    })
}
