package bike.cowboy.app.features.care

import android.Manifest
import android.app.Activity
import android.location.Location
import androidx.lifecycle.ViewModelProvider
import app.location.LocationViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import org.robolectric.annotation.GraphicsMode
import android.content.pm.PackageManager
import android.os.Looper
import app.integrations.PlaceType
import bike.cowboy.app.features.search.PlaceSelectorActivity
import places.render.PlaceItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.almetia.ServiceCentersFragment
import app.care.servicelist.ServiceListFragment
import app.care.servicerequest.ServiceRequestBuilder
import app.care.servicerequest.ServiceRequestRenderer
import app.care.servicerequest.ServiceRequestListFragment
import app.service.brussels
import app.service.serviceRequestDraft
import app.core2.AppHolder
import app.maintenance.MaintenanceRemindersFragment
import app.format.DateStyle
import app.format.DateTimeText
import app.model.MapNavigationSource
import app.repair.data.Appointment3
import app.repair.data.AppointmentDetail
import app.repair.data.ServicePackage
import app.repair.data.ServiceRequestStatus
import app.rating.RatingItemDelegate
import app.service.BikeServiceRepository
import appointment.UpdateAppointmentFragment
import bike.cowboy.app.R
import app.service.ServiceResponseMapper
import app.repair.data.AvailableTimeSlots
import backend.BackendTest
import bike.cowboy.app.features.care.appointment.technician.TechnicianActivity
import bike.cowboy.app.features.care.appointment.technician.TechnicianFragment
import bike.cowboy.app.features.care.confirmation.ServiceRequestConfirmationActivity
import bike.cowboy.app.features.care.confirmation.ServiceRequestSummaryFragment
import bike.cowboy.app.features.care.ibd.AlmeTiaActivity
import bike.cowboy.app.features.care.maintenance_reminders.MaintenanceRemindersActivity
import bike.cowboy.app.features.care.rating.TechnicianReviewActivity
import bike.cowboy.app.features.care.rating.TechnicianRatingFragment
import bike.cowboy.app.features.care.rating.TechnicianCommentFragment
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestDetailsFragment
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.app.features.care.timeslots.TimeSlotsActivity
import bike.cowboy.app.features.care.timeslots.TimeSlotsFragment
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.business.models.Coordinates
import bike.cowboy.coreui.views.button.StateButton
import bike.cowboy.business.models.Place
import bike.cowboy.business.models.Position
import bike.sync.BikeActivation
import care.confirmation.ui.ServiceRequestCreatedFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.robolectric.shadows.ShadowDialog
import servicedetail.ServiceDetailFragment
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import map.care.NoTechniciansFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The care screens, each launched as the app launches it, for a signed-in rider. */
class CareScreensTest : BackendTest() {

    private val place = brussels()

    /** A validated request, ready to book, for [newRider]. */
    private fun readyRequest() = runBlocking {
        val request = ServiceRequestBuilder(serviceRequestDraft(place)).build()!!
        BikeServiceRepository.syncServiceRequest(request.id)
    }

    /** The request's appointment, as the time-slot screen books its picked slot. */
    private fun bookedAppointment(): Appointment3 = runBlocking {
        val request = readyRequest()
        BikeServiceRepository.createAppointment(slotDetail(request.id, 0))
    }

    /** The details screen of the appointment's request. */
    private fun requestScreen(appointment: Appointment3) = launch(ServiceRequestActivity::class.java,
        intentFor(ServiceRequestActivity::class.java, ServiceRequestActivity.Args(serviceRequestId = appointment.repairId)))

    /** What TimeSlotsActivity.onTimeSlotSelected hands on: the request with the day's first free slot. */
    private fun slotDetail(repairId: Int, day: Int): AppointmentDetail {
        val detail = AppointmentDetail(repairId = repairId, position = place, serviceType = "maintenance",
            serviceTypeName = "Maintenance", customerComment = "Ring twice")
        val slots = BikeServiceRepository.service
            .getAvailability(place.coordinates.latitude, place.coordinates.longitude, repairId, "maintenance", null, null)
            .map(ServiceResponseMapper.AVAILABILITY_MAPPER)
            .blockingGet() as AvailableTimeSlots
        val slot = slots.days[day].timeSlots.first()
        return detail.copy(startsAt = slot.startsAt, endsAt = slot.endsAt, technicianId = slot.technicianIds.first(),
            hasChangedTimeslots = true)
    }

    private fun <A : Activity> launch(type: Class<A>, intent: Intent): A {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun intentFor(type: Class<*>, args: android.os.Parcelable? = null) =
        Intent(AppHolder.context, type).apply { if (args != null) putExtra("args", args) }

    /** The screen's top fragment, once it is the one expected. */
    private inline fun <reified F : Fragment> FragmentActivity.shown(): F {
        await { supportFragmentManager.fragments.lastOrNull() is F }
        return supportFragmentManager.fragments.last() as F
    }

    /**
     * The care overview (ButtonClickListener of the maintenance screen, for a new rider) at the
     * address the rider picks ([picked], Brussels by default): "Change address" opens the search,
     * whose place comes back as its result, and the stand-in's one service shows; [beforePicking] sees
     * the overview before that.
     */
    private fun careOverviewAt(
        picked: Place = Place(placeId = "brussels", name = "Rue de la Loi", address = "Rue de la Loi 16, Brussels",
            fullAddress = "Rue de la Loi 16, Brussels", coordinates = Coordinates(50.85, 4.35)),
        beforePicking: (ServiceListFragment) -> Unit = {}
    ): Pair<FragmentActivity, ServiceListFragment> {
        newRider()
        val screen = launch(ServiceListActivity::class.java, intentFor(ServiceListActivity::class.java, ServiceListActivity.Args()))
        val list = screen.shown<ServiceListFragment>()
        beforePicking(list)
        list.binding.primaryButton.performClick()
        returnFromSearch(screen, picked)
        assertTrue(await { list.itemsList.items.size == 1 })
        return screen to list
    }

    /** The search that the screen has just started hands [place] back, as picked in its list. */
    private fun returnFromSearch(screen: FragmentActivity, place: Place) {
        val search = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component?.className)
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK,
            Intent().putExtra("result_place", place).putExtra("result_source", MapNavigationSource.SEARCH))
    }

    /** Lays the list out and taps its first row. */
    private fun tapFirstRow(list: RecyclerView) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /** Opens the overview's service and books it directly: its button, then the dialog's confirmation. */
    private fun bookFirstService(screen: FragmentActivity, list: ServiceListFragment) {
        tapFirstRow(list.binding.list)
        val detail = screen.shown<ServiceDetailFragment>()
        assertTrue(texts(detail.binding.root).toString(), await { "Book" in texts(detail.binding.root) })
        // The header shows the service's picture.
        assertTrue(await { detail.binding.image.drawable != null })
        // Nothing on it is blank, and its fees read with their labels
        fun blank(view: View): Boolean = view.isShown && (view is TextView && view.text.isBlank() || view is ViewGroup && view.children.any(::blank))
        assertFalse(blank(detail.binding.root))
        assertEquals(screen.getString(R.string.cby_service_requests_pricing_label), detail.binding.sectionOne.labelTextView.text.toString())
        assertTrue(detail.binding.primaryButton.isEnabled)
        detail.binding.primaryButton.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
    }

    /** The care overview (ButtonClickListener of the maintenance screen): the services at the address the rider picks. */
    @Test
    fun serviceListShowsTheServicesAtThePickedAddress() {
        val list = careOverviewAt().second

        // The stand-in's one service, under the title of its answer
        assertTrue(texts(list.binding.root).toString(), "Care" in texts(list.binding.root))
    }

    /** A new rider has no home place: the overview loads until they pick an address, then lists its services (native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewRidersCareOverviewOffersTheAddressPickerThenItsServices() {
        var empty = false
        val list = careOverviewAt { empty = onScreen(it.binding.animation) && readable(it.binding.primaryButton) }.second
        assertTrue(empty)

        val card: View = list.binding.list.also { await { it.childCount == 1 } }.getChildAt(0)
        assertTrue(readable(card.findViewById<View>(R.id.title_text_view)!!, card.findViewById<View>(R.id.description_text_view)!!))
        // with the service's picture, which the backend names
        assertTrue(await { card.requireViewById<ImageView>(R.id.image_view).drawable is BitmapDrawable })
        assertTrue(with(list.binding) { listOf(primaryButton, secondaryButton, tertiaryButton) }.all { scrolledTo(it) && readable(it) })
        // The backend sends no purchase banner: no banner card.
        assertFalse(list.binding.summaryCard.root.isShown)
    }

    /**
     * A rider sets Home from the search screen's empty query: its row, without an address, opens the
     * place selector, whose pick is saved as Home; the row then shows the address, and the care
     * overview lists the services at home without asking for an address.
     */
    @Test
    fun theCareOverviewOfARiderWithAHomeListsItsServices() {
        newRider()
        val search = launch(SearchActivity::class.java, SearchActivity.Contract.createIntent(AppHolder.context,
            SearchActivity.Args(null, "Search", null, false, false, false)))
        val permission = shadowOf(search).lastRequestedPermission
        search.onRequestPermissionsResult(permission.requestCode, permission.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        fun homeRow() = (0 until search.fastAdapter.itemCount)
            .firstOrNull { (search.fastAdapter.getItem(it) as? PlaceItem)?.model?.place?.type == PlaceType.HOME }
            ?.let { search.binding.placesList.findViewHolderForAdapterPosition(it)?.itemView }?.takeIf(::onScreen)
        assertTrue(await { homeRow()?.let { search.getString(R.string.cby_places_saved_set_address) in shownTexts(it) } == true })
        homeRow()!!.performClick()
        val selector = shadowOf(search).nextStartedActivity
        assertEquals(PlaceSelectorActivity::class.java.name, selector.component?.className)
        shadowOf(search).receiveResult(selector, Activity.RESULT_OK, Intent()
            .putExtra("extra_place", selector.getParcelableExtra<PlaceSelectorActivity.Args>("args")!!.place)
            .putExtra("result_place", Place(placeId = "place-atomium", name = "Atomium")))
        assertTrue(await { homeRow()?.let { "Place de l'Atomium 1" in shownTexts(it) } == true })

        val screen = launch(ServiceListActivity::class.java, intentFor(ServiceListActivity::class.java, ServiceListActivity.Args()))
        val list = screen.shown<ServiceListFragment>()
        assertTrue(await { list.itemsList.items.size == 1 && "Place de l'Atomium 1, Brussels" in shownTexts(list.requireView()) })
    }

    /** The rider's requests (FeedbackScreenBinder's intent), then one of them opened from the list. */
    @Test
    fun serviceRequestsAreListedAndOneOpensItsDetails() {
        newRider()
        val request = readyRequest()
        val screen = launch(ServiceRequestActivity::class.java, intentFor(ServiceRequestActivity::class.java, ServiceRequestActivity.Args()))
        val list = screen.shown<ServiceRequestListFragment>()

        assertTrue(await { list.binding.list.adapter?.itemCount == 1 })
        tapFirstRow(list.binding.list)

        val details = screen.shown<ServiceRequestDetailsFragment>()
        assertEquals(request.id, details.args.serviceRequest?.id)
        assertTrue(await { details.itemAdapter.adapterItemCount > 0 })
    }

    /**
     * The place of a booked appointment changed from its request's details ("change address" opens the
     * search, whose place comes back): a near one moves it; one beyond its technician's range (Liège, over
     * 80 km from the Brussels technicians) is refused, and UpdateAppointmentFragment's button opens the slots.
     */
    @Test
    fun changingTheAppointmentsAddressMovesItOrOffersOtherSlots() {
        newRider()
        val appointment = bookedAppointment()
        val screen = requestScreen(appointment)
        // The change-address row keeps the screen's side room (16dp)
        val row = detailButton(screen, R.id.change_address_button).parent as ViewGroup
        assertTrue(row.children.filter { it.isShown && it.width > 0 }.all { it.left >= 16 * screen.resources.displayMetrics.density })

        changeAddress(screen, Place(placeId = "grand-place", name = "Grand-Place", address = "Grand-Place 1",
            fullAddress = "Grand-Place 1, Brussels", coordinates = Coordinates(50.84, 4.36)))
        assertTrue(await { detailRows(screen).any { "Grand-Place 1, Brussels" in texts(it) } })
        assertEquals("Grand-Place 1, Brussels", runBlocking { BikeServiceRepository.fetchAppointment(appointment.id) }.address)

        changeAddress(screen, Place(placeId = "liege", name = "Place Saint-Lambert", address = "Place Saint-Lambert 1",
            fullAddress = "Place Saint-Lambert 1, Liège", coordinates = Coordinates(50.633, 5.567)))
        val update = screen.shown<UpdateAppointmentFragment>().requireView()
        assertTrue(screen.getString(R.string.appointment_failed_title_template) in texts(update))
        val action = update.findViewById<StateButton>(R.id.address_button)!!.button // the screen's action button
        assertEquals(screen.getString(R.string.appointment_failed_button), action.text.toString())
        assertTrue(await { onScreen(action) })
        action.performClick()
        assertEquals(TimeSlotsActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    /**
     * The rating row of a request with a booked appointment reports the stars picked against it; once
     * the request shows without one (its rows shifting, so the row is bound again from the list's
     * recycled rows), the stars report nothing.
     */
    @Test
    fun aRatingRowBoundAgainToARequestWithoutAnAppointmentReportsNoRating() {
        newRider()
        val appointment = bookedAppointment()
        val screen = requestScreen(appointment)
        // Taps the row's stars at [fraction] of their width, as a rider picks them: what that opens
        fun rate(fraction: Float): Intent? {
            val bar = detailButton(screen, R.id.rating_item_delegate_4)
            val x = bar.width * fraction
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(screen).nextStartedActivity
        }
        assertEquals(TechnicianReviewActivity::class.java.name, rate(0.9f)?.component?.className)

        val details = screen.shown<ServiceRequestDetailsFragment>()
        val request = details.itemAdapter.adapterItems.filterIsInstance<RatingItemDelegate>().single().renderer.request
        val without = request.copy(appointment = null)
        for (shown in listOf(without.copy(status = ServiceRequestStatus.WAITING_FOR_DELIVERY), without)) {
            details.render(ServiceRequestRenderer(shown))
            detailRows(screen)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(null, rate(0.3f))
    }

    /** The rows of the shown request's details, laid out (none while another screen shows). */
    private fun detailRows(screen: FragmentActivity): List<View> {
        val details = screen.supportFragmentManager.fragments.lastOrNull() as? ServiceRequestDetailsFragment
        val list = details?.view?.let { details.binding.recyclerView } ?: return emptyList()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map(list::getChildAt)
    }

    /** The button [id] of the shown request's details, once shown. */
    private fun detailButton(screen: FragmentActivity, id: Int): View {
        var button: View? = null
        assertTrue(await {
            button = detailRows(screen).firstNotNullOfOrNull { it.findViewById<View>(id) }
            button?.isShown == true
        })
        return button!!
    }

    /** Taps "change address" on the shown request's details and hands [place] back from the search. */
    private fun changeAddress(screen: FragmentActivity, place: Place) {
        val button = detailButton(screen, R.id.change_address_button) as TextView
        assertTrue(button.text.isNotBlank())
        button.performClick()
        returnFromSearch(screen, place)
    }

    /** Changing the time of a booked appointment (ServiceRequestViewModel's intent: the appointment's id). */
    @Test
    fun timeSlotsShowTheFreeSlotsForABookedAppointment() {
        newRider()
        val appointment = bookedAppointment()
        val screen = launch(TimeSlotsActivity::class.java, intentFor(TimeSlotsActivity::class.java, TimeSlotsActivity.Args(null, appointment.id)))
        val slots = screen.shown<TimeSlotsFragment>()

        assertEquals(appointment.id, slots.argsLazy.value.appointment.appointmentId)
        assertTrue(await { slots.upcomingAdapter.items.isNotEmpty() })
        assertTrue(readable(slots.binding.actionButton))
    }

    /** The summary of a picked slot (TimeSlotsActivity.onTimeSlotSelected), confirmed: the created screen. */
    @Test
    fun aConfirmedSlotIsBookedAndTheCreatedScreenShows() {
        newRider()
        val request = readyRequest()
        val detail = slotDetail(request.id, 1)
        val screen = launch(ServiceRequestConfirmationActivity::class.java,
            intentFor(ServiceRequestConfirmationActivity::class.java, ServiceRequestConfirmationActivity.Args(detail, null)))
        val summary = screen.shown<ServiceRequestSummaryFragment>()
        assertEquals("Rue de la Loi 16, Brussels", summary.binding.listPanel.title.text.toString())

        summary.binding.actionButton.button.performClick()
        val created = screen.shown<ServiceRequestCreatedFragment>().requireView()
        assertTrue(readable(created.findViewById<StateButton>(R.id.stateButton)!!.button))
        // Its title keeps the screen's margins
        val title = created.findViewById<View>(R.id.textView)!!
        assertTrue(minOf(title.left, title.top) >= 16 * screen.resources.displayMetrics.density)
        val booked = runBlocking { BikeServiceRepository.getServiceRequestById(request.id) }
        val appointment = runBlocking { BikeServiceRepository.fetchAppointment(booked.appointment!!.slotNumber!!) }
        assertTrue(appointment.startsAt.isEqual(detail.startsAt))
        assertEquals("Ring twice", appointment.comment)
    }

    /**
     * The partners' map (the service list's "nearby service centres" row). Its centres load once
     * the map is ready and the phone's last location is known, both of which need Google Play
     * services: here the map is handed to the screen and the location client answers Brussels.
     * A centre's card, tapped, shows its panel: each day at the row's start, its hours at the end.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun serviceCentersShowsThePartnersMap() {
        newRider()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = launch(AlmeTiaActivity::class.java, intentFor(AlmeTiaActivity::class.java))
        val map = screen.shown<ServiceCentersFragment>()
        assertTrue(map.requireView().isAttachedToWindow)
        val here = Location("fused").apply { latitude = 50.85; longitude = 4.35 }
        LocationViewModel::class.java.getField("client").apply { isAccessible = true }.set(ViewModelProvider(map)[LocationViewModel::class.java],
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, _, _ -> Tasks.forResult(here) })
        mapReady(map.getNavigationFragment().childFragmentManager.fragments.single() as SupportMapFragment)
        val cards = map.requireView().findViewById<RecyclerView>(R.id.missing_id_36)!!
        assertTrue(await { cards.childCount > 0 })
        // The map's fab lies above the centres' cards
        val fab = map.requireView().requireViewById<View>(R.id.fab)
        assertTrue(await { fab.isShown } && fab.bottom <= cards.top)
        // and the card's lines one under another
        val card = listOf(R.id.missing_id_30, R.id.second_text, R.id.missing_id_10).map { cards.getChildAt(0).requireViewById<View>(it) }.filter { it.isShown }
        assertTrue(card.size > 1 && card.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        cards.getChildAt(0).performClick()
        val days = map.requireView().findViewById<RecyclerView>(R.id.list_2)!!
        assertTrue(await { days.childCount == 7 })
        assertTrue(days.children.all { row -> row.requireViewById<View>(R.id.label_text_view).left == 0 && row.requireViewById<View>(R.id.value_text_view).right == row.width })
        // The centre's lines lie one under another
        val lines = map.requireView().requireViewById<View>(R.id.bottom_sheet).requireViewById<ViewGroup>(R.id.content_layout).children.filter { it.isShown && it.height > 0 }.sortedBy { it.top }.toList()
        assertTrue(lines.size > 3 && lines.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        // Sunday, closed, says so without a format mark
        val closed = days.children.last().requireViewById<TextView>(R.id.value_text_view).text.toString()
        assertTrue(closed, closed.isNotEmpty() && "%" !in closed)
        // "Get in touch" keeps the screen's side room (16dp)
        val touch = screen.requireViewById<View>(R.id.button_3)
        assertTrue(IntArray(2).also { touch.getLocationInWindow(it) }[0] + touch.width <= screen.window.decorView.width - 16 * screen.resources.displayMetrics.density)
        // and lies above the centre's lines, which it collapses
        assertTrue(IntArray(2).also { touch.getLocationInWindow(it) }[1] + touch.height <= IntArray(2).also { lines.first().getLocationInWindow(it) }[1])
    }

    /**
     * The maintenance reminder notification's screen (MaintenanceReminderHandler): the date of the last
     * maintenance, for a new bike the day it was activated.
     */
    @Test
    fun maintenanceRemindersShowTheLastMaintenance() {
        newRider()
        BikeActivation("F0:0D:00:00:00:07").execute().blockingGet()

        val screen = launch(MaintenanceRemindersActivity::class.java, intentFor(MaintenanceRemindersActivity::class.java))
        val reminders = screen.shown<MaintenanceRemindersFragment>()
        val date = DateTimeText.formatDate(LocalDate.now().atStartOfDay(ZoneId.systemDefault()), DateStyle.DATE_RELATIVE)
        assertTrue(await { date in texts(reminders.binding.root) })
        // The toolbar's button keeps the screen's side margin
        val done = screen.findViewById<View>(R.id.toolbar_shop_button)!!
        assertTrue(IntArray(2).also { done.getLocationInWindow(it) }[0] + done.width <= screen.window.decorView.width - 16 * screen.resources.displayMetrics.density)
        // The button that says "find a service" opens the service centres
        val find = ArrayList<View>().also {
            screen.window.decorView.findViewsWithText(it, screen.getString(R.string.cby_maintenance_reminder_actions_find_ibd), View.FIND_VIEWS_WITH_TEXT)
        }.single()
        find.performClick()
        assertEquals(AlmeTiaActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    /** The technician of a booked appointment, from the button of its request's technician row: name and bio. */
    @Test
    fun technicianShowsTheAppointmentsTechnician() {
        newRider()
        val appointment = bookedAppointment()
        val request = requestScreen(appointment)
        // The technician's row keeps the screen's side room (16dp)
        val row = detailButton(request, R.id.rating_item_delegate_2).parent as ViewGroup
        assertTrue(row.children.filter { it.isShown && it.width > 0 }.all { it.left >= 16 * request.resources.displayMetrics.density })
        detailButton(request, R.id.rating_item_delegate_2).performClick()
        var next: Intent? = null
        assertTrue(await { (shadowOf(request).nextStartedActivity ?: next)?.also { next = it } != null })
        assertEquals(TechnicianActivity::class.java.name, next!!.component?.className)

        val screen = launch(TechnicianActivity::class.java, next!!)
        val technician = screen.shown<TechnicianFragment>()
        val shown = texts(technician.requireView())
        assertTrue(shown.toString(), appointment.technician.name in shown && appointment.technician.bio in shown)
        assertTrue(await { onScreen(technician.requireView().findViewById<View>(R.id.name_text)!!) })
    }

    /**
     * The review of a done appointment (the request's rating row: the appointment's id and the stars
     * picked): the technician to rate, then the comment, then the survey sent.
     */
    @Test
    fun technicianReviewSendsTheStarsAndTheComment() {
        newRider()
        val appointment = bookedAppointment()
        val screen = launch(TechnicianReviewActivity::class.java,
            intentFor(TechnicianReviewActivity::class.java, TechnicianReviewActivity.Args(appointment.id, null, 4)))
        val rating = screen.shown<TechnicianRatingFragment>()
        assertTrue(rating.binding.tvTechName.text.contains(appointment.technician.name))
        assertTrue(rating.binding.btnSubmit.isEnabled)

        rating.binding.btnSubmit.performClick()
        val comment = screen.shown<TechnicianCommentFragment>()
        assertTrue(comment.binding.submitButton.isEnabled)
        assertTrue(onScreen(comment.binding.commentField) && readable(comment.binding.submitButton))
        comment.binding.commentField.setText("On time and friendly")
        comment.binding.submitButton.performClick()

        assertTrue(await { shadowOf(screen).resultCode == Activity.RESULT_OK })
        val survey = runBlocking { BikeServiceRepository.fetchAppointment(appointment.id) }.survey
        assertEquals(4, survey?.rating)
        assertEquals("On time and friendly", survey?.comment)
    }

    /**
     * The direct booking of a service: at the address the rider picks on the care overview, the
     * service's detail, then its button asks the nearest technicians (TechnicianLookupHandler), and
     * with one in range the time slots open.
     */
    @Test
    fun directBookingAtThePickedAddressAsksTheNearestTechniciansAndOpensTheSlots() {
        val (screen, list) = careOverviewAt()
        bookFirstService(screen, list)

        val application = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        assertTrue(await { (application.nextStartedActivity ?: next)?.also { next = it } != null })
        assertEquals(TimeSlotsActivity::class.java.name, next!!.component?.className)
    }

    /**
     * The direct booking at an address inside the service area but out of every technician's range
     * (Antwerp: 42 to 51 km from them): the nearest technicians come back empty, and
     * TechnicianLookupHandler shows NoTechniciansFragment, for an area that has service; its Reload
     * starts the care overview again.
     */
    @Test
    fun directBookingWithNoTechnicianNearShowsNoTechnicians() {
        val (screen, list) = careOverviewAt(Place(placeId = "antwerp", name = "Meir", address = "Meir 1, Antwerp",
            coordinates = Coordinates(51.219, 4.402)))
        bookFirstService(screen, list)

        val none = screen.shown<NoTechniciansFragment>()
        assertEquals(screen.getString(R.string.no_technicians_in_area_having_trouble_loading_our_list_of_technicians_title), none.binding.title.text.toString())
        assertEquals(screen.getString(R.string.reload), none.binding.button.button.text.toString())

        // Reload starts the care overview again
        assertTrue(await { onScreen(none.binding.button.button) })
        none.binding.button.button.performClick()
        assertEquals(ServiceListActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
