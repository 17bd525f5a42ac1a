package bike.cowboy.app.features.trips

import achievements.BadgeListFragment
import achievements.latest.LatestBadgesFragment
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import app.format.DateStyle
import app.format.DateTimeText
import app.race.view.RaceProgressView
import app.race.view.RaceRenderer
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.home.HomeActivity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.activities.ActivitiesFragment
import app.flow2.LeaderboardRepository
import app.profile3.GroupRepository
import account.UserRepository
import app.core2.AppHolder
import app.format.UnitPreferences
import app.handlers.ResponseMapper
import app.handlers.TripStats
import app.jalbevik.state.GuideMeFragment
import app.theft.TheftStatusRepository
import app.trip.Trip2
import app.ui.header.HeaderItem
import app.ui.binding.ChartTypeBinding
import backend.BackendTest
import badge.BadgeListItem
import bike.cowboy.api.models.UserStatus
import bike.cowboy.api.models.settings.UserSettingsItems
import bike.cowboy.api.models.settings.UserSettingsRequest
import bike.cowboy.api.requests.RequestBike
import bike.cowboy.api.requests.TheftRequest
import bike.cowboy.api.requests.UpdateTheftRequest
import bike.cowboy.app.R
import bike.cowboy.app.features.activities.ActivitiesActivity
import bike.cowboy.app.features.community.badges.details.BadgeDetailsActivity
import bike.cowboy.app.features.community.badges.details.BadgeDetailsFragment
import bike.cowboy.app.features.community.badges.details.BadgeDetailsItemFragment
import bike.cowboy.app.features.community.badges.latest.LatestBadgesActivity
import bike.cowboy.app.features.community.badges.list.BadgeListActivity
import bike.cowboy.app.features.community.profile.UserProfileActivity
import bike.cowboy.app.features.community.profile.UserProfileFragment
import bike.cowboy.app.features.find_my_bike.JalbeVikActivity
import bike.cowboy.app.features.push_notifications.FcmPushService
import com.google.firebase.messaging.RemoteMessage
import com.google.android.gms.maps.SupportMapFragment
import bike.cowboy.app.features.find_my_bike.FindMyBikeFragment
import bike.cowboy.app.features.theft_alerts.DalmeRoActivity
import bike.cowboy.app.features.theft_alerts.TheftAlertFragment
import bike.cowboy.app.features.trips.analysis.TripAnalysisActivity
import bike.cowboy.app.features.trips.analysis.TripAnalysisFragment
import bike.cowboy.app.features.trips.details.TripDetailsActivity
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.app.features.trips.history.TripsHistoryActivity
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import bike.cowboy.business.trips.metadata.models.TripMetadata
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.protobuf.Distance
import bike.sync.BikeActivation
import bike.trips.TripManager
import com.mikepenz.fastadapter.FastAdapter
import java.time.Duration
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Optional
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Trips, badges, activities, theft alert and find my bike: each screen launched with the intent the
 * app builds for it, for a signed-in rider, showing what the backend stand-in holds for that rider.
 * The maps of trip analysis, the theft alert and find my bike need Google Play services, which
 * Robolectric lacks: the map shows the library's "not supported" notice and the rest of the screen runs;
 * past it, a test hands the screen's own onMapReady a map that draws nothing.
 */
class TripScreensTest : BackendTest() {

    /** A bike of this test's own: the stand-in keeps every bike for the whole run. */
    private val mac = "F0:0D:00:06:%02X:%02X".format(Random.nextInt(256), Random.nextInt(256))

    /** A rider with a bike and one trip the bike started at [start], as the app lists it (trips/recent). */
    private fun riderWithATrip(uid: Int, start: ZonedDateTime = ZonedDateTime.now()): Trip2 = runBlocking {
        val rider = newRider()
        BikeActivation(mac).execute().blockingGet()
        TripManager.tripRepository.putEntry(rider.id, TripMetadata(rider.id, uid, start, mac, null))
        TripManager.uploadTrips(rider, RequestBike("v1.0.0", mac))
        @Suppress("UNCHECKED_CAST")
        (TripStats.api.getRecentTrips().map(ResponseMapper.RECENT_TRIPS_MAPPER).blockingGet() as List<Trip2>).single()
    }

    /** The screen, set up and given time for its backend calls. */
    private fun <A : Activity> launch(type: Class<A>, intent: Intent): A = launch(Robolectric.buildActivity(type, intent))

    private fun <A : Activity> launch(controller: ActivityController<A>): A {
        val activity = controller.setup().get()
        val deadline = System.currentTimeMillis() + 1_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
        return activity
    }

    private fun fragments(activity: Activity): List<Class<out Fragment>> =
        (activity as FragmentActivity).supportFragmentManager.fragments.map { it.javaClass }

    private fun views(activity: Activity): List<View> {
        val all = mutableListOf<View>()
        fun walk(view: View) {
            all.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return all
    }

    /** The texts the rider sees. */
    private fun shownTexts(activity: Activity): List<String> =
        views(activity).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The texts of a trip's row (DetailBinding2): its date, title, distance and duration. */
    private val tripRowTexts = listOf(R.id.carousel_adapter_delegate, R.id.missing_id_30, R.id.detail_binding2_2, R.id.detail_binding2_4)

    /** The number of rows of the list with this id. */
    private fun rows(activity: Activity, idName: String): Int {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return views(activity).filter { it is RecyclerView && it.id == id && it.isShown }.sumOf { (it as RecyclerView).adapter!!.itemCount }
    }

    @Test
    fun theTripsHistoryListsTheRidersTripUnderItsDay() {
        riderWithATrip(6101)
        // Miles, saved as the units screen saves them (PreferredUnitsFragment.saveUnits) and loaded back with the rider.
        UserRepository.api.updateUserSettings(UserSettingsRequest(UserSettingsItems(distanceUnits = Optional.of("miles") as Optional<String?>))).blockingGet()
        refreshedRider()
        assertTrue(await { UnitPreferences.unitDistance == Distance.MILES })
        // BadgeClickHandler action 28, the recent trips card's "all trips" button
        val controller = Robolectric.buildActivity(TripsHistoryActivity::class.java, Intent(AppHolder.context, TripsHistoryActivity::class.java))
        val screen = launch(controller)

        assertEquals(listOf(TripsHistoryFragment::class.java), fragments(screen))
        assertEquals(2, rows(screen, "recyclerView")) // the day's header and the trip
        // The day's and the trip's distances are in miles.
        val miles = screen.getString(R.string.cby_common_unit_imperial_miles)
        assertTrue(views(screen).any { it is TextView && it.text.endsWith(" $miles") && onScreen(it) })
        // The trip's row: its date, title, distance and duration, each apart.
        val history = (screen as FragmentActivity).supportFragmentManager.fragments.single() as TripsHistoryFragment
        val row = history.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(readable(*tripRowTexts.map { row.findViewById<View>(it)!! }.toTypedArray()))
        // The day's header: its date and distance apart, on an opaque background (the sticky copy is drawn over a shadow).
        val header = history.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(readable(header.findViewById<View>(R.id.overview_view_supplier_5)!!, header.findViewById<View>(R.id.carousel_adapter_delegate)!!))
        assertEquals(255, (header.background as ColorDrawable).alpha)
        // The title stands out from the app bar (4.5:1)
        val toolbar = screen.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        val title = views(screen).single { it is TextView && it.parent == toolbar && it.text == toolbar.title } as TextView
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, fill(toolbar.parent as View)) >= 4.5)

        // A next page that goes on with the same day adds its trips under the header already shown.
        history.viewModel.loadDayTrips(LocalDate.now(), 1)
        assertTrue(await { history.headerAdapter.items.size > 2 })
        assertEquals(1, history.headerAdapter.items.count { it is HeaderItem })
        // Turned, the screen made again keeps one list.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(TripsHistoryFragment::class.java), fragments(controller.get()))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tripDetailsShowTheTripBeingProcessed() {
        // Days ago, at ten in the evening: the weekday, date and two-digit hours make a long subtitle.
        val trip = riderWithATrip(6102, ZonedDateTime.now().minusDays(4).withHour(22).withMinute(7))
        // TripsCoordinator.openTripDetails, a recent trip's card
        val intent = Intent(AppHolder.context, TripDetailsActivity::class.java)
            .putExtra("args", TripDetailsActivity.Args(null, trip))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val screen = launch(TripDetailsActivity::class.java, intent)

        assertEquals(listOf(TripDetailsFragment::class.java), fragments(screen))
        assertTrue(shownTexts(screen).toString(), "Processing your trip" in shownTexts(screen))

        // Past the map, which takes Play services here: the screen's own onMapReady renders the trip.
        val details = (screen as FragmentActivity).supportFragmentManager.fragments.single() as TripDetailsFragment
        details.onMapReady(map())
        assertTrue(await { details.binding.toolbar.title.isNotBlank() })
        // The subtitle (day and times) whole beside the trip actions; the trip's analysis button has its word.
        val subtitle = views(screen).single { it is TextView && it.parent == details.binding.toolbar && it.text == details.binding.toolbar.subtitle } as TextView
        assertTrue(await { onScreen(subtitle) } && (0 until subtitle.lineCount).all { subtitle.layout.getEllipsisCount(it) == 0 })
        assertTrue((views(screen).single { it.id == R.id.missing_id_44 } as TextView).text.isNotBlank())
        // The title, the subtitle, the distance and the duration stand out from the app bar (4.5:1)
        val appBar = fill(details.binding.appBar)
        assertTrue(listOf(views(screen).single { it is TextView && it.parent == details.binding.toolbar && it.text == details.binding.toolbar.title } as TextView,
            subtitle, details.binding.distanceText, details.binding.durationText).all { ColorUtils.calculateContrast(it.currentTextColor, appBar) >= 4.5 })
        // Seen again at night, the subtitle keeps standing out from the app bar
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        val night = ((launch(TripDetailsActivity::class.java, intent) as FragmentActivity).supportFragmentManager.fragments.single() as TripDetailsFragment)
        night.onMapReady(map())
        assertTrue(await { night.binding.toolbar.subtitle?.isNotBlank() == true })
        val nightSubtitle = views(night.requireActivity()).single { it is TextView && it.parent == night.binding.toolbar && it.text == night.binding.toolbar.subtitle } as TextView
        assertTrue(await { onScreen(nightSubtitle) } && ColorUtils.calculateContrast(nightSubtitle.currentTextColor, fill(night.binding.appBar)) >= 4.5)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tripAnalysisOpensOnTheTripsMap() {
        val trip = riderWithATrip(6103)
        // TripClickListener, a trip row's map (TripItemDelegate offers it for a trip with the bike's dashboard data)
        val intent = Intent(AppHolder.context, TripAnalysisActivity::class.java).putExtra("args", TripAnalysisActivity.Args(trip.copy(hasDashboardData = true)))
        val screen = launch(TripAnalysisActivity::class.java, intent)

        assertEquals(listOf(TripAnalysisFragment::class.java), fragments(screen))
        // The charts load once the map is ready, which takes Google Play services.
        assertTrue(shownTexts(screen).any { "Google Play services" in it })
        // Past the map, the screen's own onMapReady loads the trip's charts (here the speed) instead of an error.
        val analysis = (screen as FragmentActivity).supportFragmentManager.fragments.single() as TripAnalysisFragment
        analysis.onMapReady(map())
        assertTrue(await { analysis.adapter.itemCount == 1 })
        assertFalse(analysis.binding.cellBinding.root.isShown)
        // The chart's card, tapped: its label and value stand out from the selected card's fill (4.5:1)
        val list = views(screen).single { it is RecyclerView && it.adapter === analysis.adapter } as RecyclerView
        assertTrue(await { list.findViewHolderForAdapterPosition(0) != null })
        fun chart() = ChartTypeBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val unselected = chart().card.cardBackgroundColor.defaultColor
        chart().card.performClick()
        // the chart let go (TripAnalysisFactory): the selected card shows the trip's figure again
        analysis.refreshSeries(null)
        assertTrue(await { chart().card.cardBackgroundColor.defaultColor != unselected })
        val chart = chart()
        assertTrue(listOf(chart.label, chart.value).all { ColorUtils.calculateContrast(it.currentTextColor, chart.card.cardBackgroundColor.defaultColor) >= 4.5 })
        // The label of the highest value, centred on its point, starts within the chart: no part of it left of the chart's edge
        val lineChart = analysis.binding.chart
        val origins = mutableListOf<Float>()
        val canvas = object : Canvas(Bitmap.createBitmap(lineChart.width, lineChart.height, Bitmap.Config.ARGB_8888)) {
            override fun translate(dx: Float, dy: Float) {
                super.translate(dx, dy)
                origins += FloatArray(9).also { matrix.getValues(it) }[Matrix.MTRANS_X]
            }
        }
        lineChart.draw(canvas)
        assertTrue(origins.toString(), origins.isNotEmpty() && origins.min() >= 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun activitiesShowTheRidersCardsWithTheRecentTrip() {
        riderWithATrip(6107)
        // No caller in the app launches it; the home's activities section hosts the same fragment.
        val screen = launch(ActivitiesActivity::class.java, Intent(AppHolder.context, ActivitiesActivity::class.java))

        assertEquals(listOf(ActivitiesFragment::class.java), fragments(screen))
        assertEquals(5, rows(screen, "activities_list")) // trips, stats, goals, badges and groups
        assertEquals(screen.window.decorView.width, screen.findViewById<View>(R.id.activities_list)!!.width)
        // The recent trip's row on the first card: its date and title, each apart; the card's all-trips
        // button, and no room for the week card, which the feed (none without a bike) doesn't fill.
        assertTrue(readable(*tripRowTexts.take(2).map { screen.findViewById<View>(it)!! }.toTypedArray()))
        val card = screen.findViewById<View>(R.id.missing_id_2)!!.parent as View
        assertTrue(readable(card.requireViewById(R.id.title_text_view)))
        val allTrips = screen.findViewById<View>(R.id.missing_id_2)!!
        assertTrue(scrolledTo(allTrips) && readable(allTrips))
        val cardsList = views(screen).single { it.id == R.id.activities_list } as RecyclerView
        cardsList.scrollToPosition(2)
        assertTrue(await { screen.findViewById<View>(R.id.days) != null })
        assertEquals(0, (screen.findViewById<View>(R.id.days)!!.parent as View).height)

        // The badges card, scrolled to, lists the badge of the first ride.
        cardsList.scrollToPosition(3)
        fun cards() = views(screen).mapNotNull { (it as? RecyclerView)?.adapter as? FastAdapter<*> }
            .flatMap { adapter -> (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) as? BadgeListItem.BadgeCard } }
        assertTrue(await { cards().map { it.badge.name } == listOf("First ride") })
        // The card's header offers the whole list; the badge's name has room on its card (drawn with the fonts: native graphics).
        assertTrue(screen.getString(2131952462) in shownTexts(screen))
        assertEquals(1, (views(screen).first { it is TextView && it.text.toString() == "First ride" } as TextView).lineCount)
        // The groups header's title has room beside its button.
        cardsList.scrollToPosition(4)
        assertTrue(await { views(screen).any { it.id == R.id.action_button && it.isShown } })
        val header = views(screen).single { it.id == R.id.action_button }.parent as View
        val title = header.findViewById<TextView>(R.id.title_text_view)!!
        assertTrue(readable(title, header.findViewById(R.id.action_button)!!) && title.lineCount <= 2)
    }

    @Test
    fun theGroupsCardOfAViewMadeAgainRefreshesOnceAResume() {
        newRider()
        val controller = Robolectric.buildActivity(ActivitiesActivity::class.java, Intent(AppHolder.context, ActivitiesActivity::class.java))
        val screen = launch(controller) as FragmentActivity
        val activities = screen.supportFragmentManager.fragments.single() as ActivitiesFragment
        fun groupsCardShown(): Boolean {
            activities.binding.activitiesList.scrollToPosition(4)
            return await { activities.binding.activitiesList.findViewHolderForAdapterPosition(4) != null }
        }
        assertTrue(groupsCardShown())
        // The fragment's view made again while the fragment lives, as a back stack does.
        screen.supportFragmentManager.beginTransaction().detach(activities).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(activities).commitNow()
        assertTrue(groupsCardShown())
        await(2) { false }

        // The rider leaves and comes back: the groups card asks for the rider's groups once.
        val groups = GroupRepository.groupsSubject.skip(if (GroupRepository.groupsSubject.hasValue()) 1 else 0).test()
        controller.pause().resume()
        assertTrue(await { groups.values().isNotEmpty() })
        await(3) { groups.values().size > 1 }
        assertEquals(1, groups.values().size)
    }

    @Test
    fun theBadgeListShowsTheRideBadgesByCategory() {
        riderWithATrip(6106)
        // BadgeRoute for a link without a badge id
        val screen = launch(BadgeListActivity::class.java, Intent(AppHolder.context, BadgeListActivity::class.java))

        assertEquals(listOf(BadgeListFragment::class.java), fragments(screen))
        val texts = shownTexts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Rides", "First ride", "Five rides", "Ten rides")))
        // The category's title stands apart from its grid's first picture.
        val title = views(screen).first { it is TextView && it.text.toString() == "Rides" }
        val grid = (title.parent as View).findViewById<RecyclerView>(R.id.missing_id_36)!!
        assertTrue(await { grid.childCount > 0 } && readable(title, grid.getChildAt(0)))
    }

    @Test
    fun latestBadgesShowTheBadgeOfTheFirstRide() {
        riderWithATrip(6105)
        // UnlockedBadgeHandler, the "unlocked badge" notification
        val screen = launch(LatestBadgesActivity::class.java, Intent(AppHolder.context, LatestBadgesActivity::class.java))

        assertEquals(listOf(LatestBadgesFragment::class.java), fragments(screen))
        assertTrue(screen.getString(R.string.latest_badges_text_title) in shownTexts(screen))
        assertTrue(readable(screen.requireViewById(R.id.toolbar), screen.requireViewById(R.id.text_view)))
        assertEquals(1, rows(screen, "recycler"))
        assertTrue("First ride" in shownTexts(screen.window.decorView))
        // The rider opens the badge in its sheet, closes the sheet with a tap above it, and opens the badge again
        val sheet = screen.requireViewById<BottomSheetView>(R.id.bottom_sheet).binding.sheetLayout
        val badge = views(screen).first { it is TextView && it.text.toString() == "First ride" }
        for ((target, open) in listOf(badge to true, screen.requireViewById<View>(R.id.text_view) to false, badge to true)) {
            val at = IntArray(2).also { target.getLocationInWindow(it) }
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + target.width / 2f, at[1] + target.height / 2f, 0))
            }
            assertTrue(await(5) { onScreen(sheet) == open })
        }
    }

    @Test
    fun theRidersProfileScrollsToTheBadgeOfTheFirstRide() {
        riderWithATrip(6108)
        // The community switched on, as its welcome screen does
        runBlocking { LeaderboardRepository.refreshState(true) }
        refreshedRider()
        // CommunityRoute "me"
        val screen = launch(UserProfileActivity::class.java, Intent(AppHolder.context, UserProfileActivity::class.java).putExtra("args", UserProfileActivity.Args("me")))
        val profile = { (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().singleOrNull() }
        assertTrue(await { profile()?.binding?.recyclerView?.adapter?.itemCount ?: 0 > 0 })
        val list = profile()!!.binding.recyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(await { views(screen).any { it is TextView && it.text.toString() == "First ride" && scrolledTo(it) } })
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun badgeDetailsFindTheLinkedBadgeInTheRidersList() {
        riderWithATrip(6104)
        // BadgeRoute for a link with a badge id
        val intent = Intent(AppHolder.context, BadgeDetailsActivity::class.java)
            .putExtra("args", BadgeDetailsActivity.Args(badge = null, badgeId = 401))
        val screen = launch(BadgeDetailsActivity::class.java, intent)

        assertEquals(BadgeDetailsFragment::class.java, fragments(screen).first())
        assertTrue(BadgeDetailsItemFragment::class.java in fragments(screen)) // the pages, one a badge
        assertTrue(shownTexts(screen).containsAll(listOf("First ride", "Ride 1 times")))
        // On a small screen the play button lies below the badge's texts.
        val page = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BadgeDetailsItemFragment>().map { it.requireView() }.single { onScreen(it) }
        assertTrue(readable(*listOf(R.id.title_view, R.id.subtitle_view, R.id.date_view, R.id.play_button).map { page.requireViewById<View>(it) }.toTypedArray()))
        // The badge's picture is on screen, its title light on the badge's dark background.
        assertTrue(await { page.requireViewById<ImageView>(R.id.badge_image).let { onScreen(it) && it.drawable != null } })
        assertTrue(ColorUtils.calculateContrast(page.requireViewById<TextView>(R.id.title_view).currentTextColor, Color.parseColor("#1E1E1E")) > 4.5)
    }

    @Test
    fun theTheftAlertShowsTheAlertMessage() {
        newRider()
        val movedAt = ZonedDateTime.now().minusMinutes(5)
        // The theft push, as the backend sends it when the bike moves while locked
        Robolectric.buildService(FcmPushService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("alert_type", "theft")
            putString("title", "Your bike is moving")
            putString("body", "Is it you?")
            putString("event_created_at", movedAt.toString())
        }))
        // the rider taps the notification
        val notification = shadowOf(AppHolder.context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "Your bike is moving" }
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DalmeRoActivity::class.java.name, intent.component?.className)
        val screen = launch(DalmeRoActivity::class.java, intent)

        assertEquals(listOf(TheftAlertFragment::class.java), fragments(screen))
        // the message names when the bike moved
        assertTrue(screen.getString(R.string.cby_find_my_bike_alert_message_format, DateTimeText.formatDate(movedAt, DateStyle.DATETIME_SHORT)) in shownTexts(screen))
        // its two answers: find the bike, or ignore the alert
        assertTrue(readable(screen.findViewById<View>(R.id.primary_button)!!, screen.findViewById<View>(R.id.secondary_button)!!))
    }

    @Test
    fun findMyBikeShowsTheTheftCaseOfAStolenBikeAndItsFirstRowOpensTheGuide() {
        newRider()
        BikeActivation(mac).execute().blockingGet()
        refreshedRider()
        runBlocking {
            TheftStatusRepository.updateStolenStatus(true)
            TheftStatusRepository.theftServiceLazy.value.updateTheft(UpdateTheftRequest(TheftRequest(UserStatus.LOST.status)))
        }
        // HomeEventHandler, the find-my-bike follow-up's button
        val screen = launch(JalbeVikActivity::class.java, Intent(AppHolder.context, JalbeVikActivity::class.java))

        assertEquals(listOf(FindMyBikeFragment::class.java), fragments(screen))
        // no button without a word in the details, nor in the guide below
        assertTrue(views(screen).none { it is Button && onScreen(it) && it.text.isBlank() })

        // GuideMeFragment, as the details' first action row opens it (FindMyBikeFragment.openGuide)
        (screen.supportFragmentManager.fragments.single() as FindMyBikeFragment).binding.details.bottomItemBinding.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(GuideMeFragment::class.java), fragments(screen))
        assertTrue(views(screen).none { it is Button && onScreen(it) && it.text.isBlank() })
    }

    /** Find my bike's positions list (CarouselAdapterDelegate): a position last reported two years ago reads in years. */
    @Test
    fun findMyBikeDatesAPositionOfTwoYearsAgoInYears() {
        newRider()
        BikeActivation(mac).execute().blockingGet()
        refreshedRider()
        val then = ZonedDateTime.now().minusDays(2 * 364 + 1).toOffsetDateTime().toString()
        @Suppress("UNCHECKED_CAST")
        (usersOnBackend().mapNotNull { it["bike"] as MutableMap<String, Any?>? }.single { it["mac_address"] == mac })["position"] =
            mapOf("latitude" to 50.85, "longitude" to 4.35, "accuracy" to 5.0, "received_at" to then, "created_at" to then)
        runBlocking {
            TheftStatusRepository.updateStolenStatus(true)
            TheftStatusRepository.theftServiceLazy.value.updateTheft(UpdateTheftRequest(TheftRequest(UserStatus.LOST.status)))
        }
        val screen = launch(JalbeVikActivity::class.java, Intent(AppHolder.context, JalbeVikActivity::class.java))
        val finder = screen.supportFragmentManager.fragments.single() as FindMyBikeFragment
        mapReady(finder.getNavigationFragment().childFragmentManager.fragments.single() as SupportMapFragment)

        val years = screen.resources.getQuantityString(R.plurals.cby_common_time_years_format, 2, 2)
        assertTrue(await { years in texts(finder.binding.positions.positionsList) })
    }

    @Test
    fun theLiveChallengeStartsInTheDashboardsSlot() {
        newRider()
        // RoutingDispatcher's default route: the home, whose dashboard holds the live challenge
        val intent = Intent(AppHolder.context, HomeActivity::class.java).putExtra("args", null as Parcelable?)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent)
        val home = launch(controller)
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val dashboard = all(home.supportFragmentManager.fragments).filterIsInstance<DashboardFragment>().single()

        val challenge = dashboard.binding.content.solneZoSlot.getFragment<SolneZoFragment?>()
        assertTrue(challenge is SolneZoFragment && challenge.view != null)
        // No ride yet: the challenge waits in its slot until the dashboard starts one (StartChallengeHandler).
        assertFalse(challenge!!.challengeViewModel.isRunning)
        // The home observes the rider's state for as long as it lives; it goes with the test.
        controller.pause().stop().destroy()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRacesDistancePillFitsItsTextWhileTheOpponentIsOffScreen() {
        newRider()
        val intent = Intent(AppHolder.context, HomeActivity::class.java).putExtra("args", null as Parcelable?)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent)
        val home = launch(controller)
        // The race view as ChallengeViewStateHandler makes it, at a phone's size, drawn after each reading
        // (RaceChallengePresenter): the opponent stays at the start, so a lead of 40 m or more keeps its
        // marker and the distance pill at the bottom edge.
        fun race(vararg riddenMeters: Int): Bitmap = RaceProgressView(home).run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            riddenMeters.forEach {
                raceRenderer = RaceRenderer(0, it, 20, listOf(0), 1000.0)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                frame.eraseColor(Color.TRANSPARENT)
                draw(Canvas(frame))
            }
            frame
        }
        // The pill holds "100 meters" after "40 meters" as it does when it shows it first.
        assertTrue(race(40, 100).sameAs(race(100)))
        controller.pause().stop().destroy()
    }
}
