package bike.cowboy.app.features.onboarding

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.descendants
import com.google.android.material.card.MaterialCardView
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core2.AppHolder
import app.handlers.ResponseMapper
import app.handlers.TripStats
import app.trip.Trip2
import app.login.LoginFragment
import app.onboarding2.QrCodeScannerFragment
import app.session.SessionStore
import app.ui.binding2.CountryPickerBinding
import auth.AuthStep
import backend.BackendTest
import bike.cowboy.app.R
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment
import bike.cowboy.app.features.onboarding.authentication.login.LoginActivity
import bike.cowboy.app.features.onboarding.authentication.passwordforgotten.ForgottenPasswordActivity
import bike.cowboy.app.features.onboarding.setup.bikealreadyactivated.BikeAlreadyActivatedActivity
import bike.sync.BikeActivation
import bike.cowboy.app.features.onboarding.setup.bikealreadyactivated.BikeAlreadyActivatedFragment
import bike.cowboy.app.features.onboarding.setup.carousel.CarouselItemFragment
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameActivity
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameFragment
import bike.cowboy.app.features.onboarding.setup.pairing.BikePairingActivity
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import bike.cowboy.app.features.onboarding.setup.qrcode.ActivationFragment
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity
import bike.cowboy.app.features.onboarding.welcome.WelcomeActivity
import bike.cowboy.app.features.onboarding.welcome.WelcomeFragment
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.app.features.community.profile.UserProfileActivity
import app.flow2.LeaderboardRepository
import kotlinx.coroutines.runBlocking
import bike.cowboy.app.features.trips.history.TripsHistoryActivity
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import bike.BikeStandIn
import bike.state.BikeStateRepository
import app.trips3.TripModule
import device.address.DeviceCommandType
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import bike.state.LockState
import bike.cowboy.coreui.databinding.CbyFragmentCountryPickerBinding
import carousel.CarouselStep
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import country.picker.CountryPickerFragment
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.annotation.GraphicsMode
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AssociationInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The onboarding and bike setup screens, each launched with the intent the app builds for it; a new
 * rider's path goes from the welcome screen through sign-up, the QR code scanner, pairing, the
 * nickname and the setup carousel to the home screen. Fragments covered by their host's test:
 * LoginFragment (login), AuthenticationStepFragment (register, forgotten password),
 * CarouselItemFragment (carousel), ActivationFragment and QrCodeScannerFragment (QR code scanner),
 * BikeAlreadyActivatedFragment, PairingFragment, BikeNicknameFragment. The new rider's path runs
 * first, as the app wires its dashboard stream to the bike of the first start in the process.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class OnboardingScreensTest : BackendTest() {

    /** The app's crashes off the main thread (runtime exceptions; an I/O error such as a server's answer is none). */
    private val faults: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    @Before
    fun recordFaults() {
        val printing = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            if (error is RuntimeException) faults.add(error)
            printing?.uncaughtException(thread, error)
        }
    }

    private fun <A : Activity> launch(type: Class<A>, intent: Intent = Intent(AppHolder.context, type)): A {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun <A : Activity> launch(type: Class<A>, args: android.os.Parcelable): A =
        launch(type, Intent(AppHolder.context, type).putExtra("args", args))

    private fun fragments(activity: Activity): List<Fragment> =
        (activity as FragmentActivity).supportFragmentManager.fragments

    /** The intent of the next screen that [from] started (a permission request starts none of the app's). */
    private fun nextIntent(from: Activity): Intent {
        var intent: Intent? = null
        assertTrue(await {
            intent = intent ?: generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }
            intent != null
        })
        return intent!!
    }

    /** The next screen that [from] started, launched from its intent. */
    @Suppress("UNCHECKED_CAST")
    private fun next(from: Activity): Activity =
        nextIntent(from).let { launch(Class.forName(it.component!!.className) as Class<Activity>, it) }

    /** The phone's answer to [screen]'s request for [permission]: granted. */
    private fun grant(screen: Activity, permission: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    @Test
    fun theLoginScreenSignsInTheRiderThatSignedUp() {
        val email = newEmail()
        signUp(email, "secret-pass")
        val screen = launch(LoginActivity::class.java)
        val login = fragments(screen).single() as LoginFragment
        assertEquals(screen.window.decorView.width, login.requireView().width)
        assertTrue(onScreen(login.binding.headerBinding.inputEditText) && readable(login.binding.secondaryButton))

        val signUpSession = SessionStore.accessToken
        login.binding.headerBinding.inputEditText.setText(email)
        // A wrong password is told as such. The sign-in button (the other one opens the forgotten
        // password screen).
        login.binding.secondaryBinding.inputEditText.setText("wrong-pass")
        login.binding.secondaryButton.performClick()
        val wrong = screen.getString(R.string.cby_authentication_login_error_invalid_credentials)
        assertTrue(await { texts(login.binding.snickersContainer).contains(wrong) })
        // on a banner whose card its words stand out from (4.5:1)
        val banner = ArrayList<View>().also { login.binding.snickersContainer.findViewsWithText(it, wrong, View.FIND_VIEWS_WITH_TEXT) }.single() as TextView
        val card = generateSequence(banner.parent as View) { it.parent as? View }.filterIsInstance<MaterialCardView>().first()
        assertTrue(ColorUtils.calculateContrast(banner.currentTextColor, card.cardBackgroundColor.defaultColor) >= 4.5)
        login.binding.secondaryBinding.inputEditText.setText("secret-pass")
        login.binding.secondaryButton.performClick()

        // Signed in with a session of its own, the rider (no bike yet) is sent to the QR scanner.
        assertTrue(await { shadowOf(screen).peekNextStartedActivity()?.component?.className == QrCodeScannerActivity::class.java.name })
        assertTrue(SessionStore.accessToken != signUpSession)
        assertEquals(email, refreshedRider().info.email)
    }

    @Test
    fun theLoginScreenAsksForThePasswordBeforeSigningIn() {
        val login = fragments(launch(LoginActivity::class.java)).single() as LoginFragment
        login.binding.headerBinding.inputEditText.setText(newEmail())
        login.binding.secondaryButton.performClick()
        assertTrue(login.binding.secondaryBinding.inputLayout.error != null)
    }

    @Test
    fun aNewRiderSignsUpScansPairsAndNamesTheBikeThenSetsItUpToTheHomeScreenAndRidesIt() {
        val mac = "C0:B0:00:00:00:60"
        val bike = bikeInRange(mac)
        val welcome = launch(WelcomeActivity::class.java, WelcomeActivity.Args(null))
        (fragments(welcome).single() as WelcomeFragment).binding.registerButton.performClick()
        val screen = next(welcome)
        fun step() = fragments(screen).last() as AuthenticationStepFragment
        fun submit(step: AuthStep, value: String) {
            assertTrue(await { (fragments(screen).lastOrNull() as? AuthenticationStepFragment)?.args?.step == step })
            step().binding.inputField.inputEditText.setText(value)
            step().binding.actionButton.performClick()
        }
        assertEquals(screen.getString(R.string.cby_onboarding_step_email_title), step().binding.titleText.text.toString())
        // Below the toolbar, the step's title and its button.
        assertTrue(readable(screen.findViewById<View>(R.id.toolbar)!!, step().binding.titleText, step().binding.actionButton))

        // The address is checked with the server: one already registered is told on a banner, its words standing out from its card (4.5:1)
        submit(AuthStep.EMAIL, newEmail().also { signUp(it, "secret-pass") })
        val registered = screen.getString(R.string.beldeno_registration_step_email_title)
        assertTrue(await { registered in shownTexts(screen.window.decorView) })
        val banner = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, registered, View.FIND_VIEWS_WITH_TEXT) }.single() as TextView
        val card = generateSequence(banner.parent as View) { it.parent as? View }.filterIsInstance<MaterialCardView>().first()
        assertTrue(ColorUtils.calculateContrast(banner.currentTextColor, card.cardBackgroundColor.defaultColor) >= 4.5)
        // a free one leads on to the name, which is required.
        val email = newEmail()
        submit(AuthStep.EMAIL, email)
        submit(AuthStep.FIRSTNAME, " ")
        assertEquals(screen.getString(R.string.cby_account_setup_error_empty), step().binding.inputField.inputLayout.error.toString())
        submit(AuthStep.FIRSTNAME, "ada")
        submit(AuthStep.LASTNAME, "lovelace")

        // The phone step: the country comes from the picker (CountryPickerFragment).
        assertTrue(await { (fragments(screen).lastOrNull() as? AuthenticationStepFragment)?.args?.step == AuthStep.PHONE })
        CountryPickerBinding.bind(step().binding.countryPicker.root).countryPickerLayout.performClick()
        assertTrue(await { fragments(screen).any { it is CountryPickerFragment } })
        val picker = fragments(screen).single { it is CountryPickerFragment } as CountryPickerFragment
        val pickerBinding = CbyFragmentCountryPickerBinding.bind(picker.requireView())
        pickerBinding.searchView.setText("France")
        assertTrue(await { pickerBinding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.let { row -> texts(row).any { "France" in it } } == true })
        // The country's row takes the screen's width.
        assertEquals(screen.window.decorView.width, pickerBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.width)
        pickerBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(await { fragments(screen).none { it is CountryPickerFragment } && (fragments(screen).last() as? AuthenticationStepFragment)?.isResumed == true })
        val phone = CountryPickerBinding.bind(step().binding.countryPicker.root)
        assertEquals("+33", phone.prefixTextView.text.toString())
        phone.inputEditText.setText("612345678")
        step().binding.actionButton.performClick()

        // The hint gives the least length of a password, which the shortest one accepted has.
        assertTrue(await { (fragments(screen).lastOrNull() as? AuthenticationStepFragment)?.args?.step == AuthStep.PASSWORD })
        assertTrue("6" in step().binding.subtitleText.text)
        submit(AuthStep.PASSWORD, "secret")
        submit(AuthStep.NICKNAME, "ada")

        // Signed up and in, the rider (no bike yet) goes on to scan the bike's QR code.
        val scanner = next(screen)
        val rider = refreshedRider().info
        assertEquals(email, rider.email)
        assertEquals("Ada", rider.firstName)
        assertEquals("Lovelace", rider.lastName)
        assertTrue(rider.phoneNumber!!.replace(" ", "").startsWith("+33612345678"))
        val activation = fragments(scanner).single() as ActivationFragment
        assertTrue(await { activation.binding.titleText.text.toString() == (rider.displayName ?: rider.firstName) })
        activation.binding.nextButton.performClick()
        grant(scanner, Manifest.permission.CAMERA)
        assertTrue(await { fragments(scanner).any { it is QrCodeScannerFragment } })
        // Robolectric keeps a window hidden from its views, where a phone shows it; the scanner's
        // result animation plays only in a shown window. The camera reads the bike's code, its MAC
        // address (the reader stand-in reports no codes of its own).
        scanner.window.decorView.parent.let { it.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(it, true) }
        (fragments(scanner).last() as QrCodeScannerFragment).onQRCodeRead(mac, emptyArray())

        // Pairing: the battery is woken up, Bluetooth allowed, and the system's chooser shows the
        // bike, which the rider approves.
        val pairingScreen = next(scanner)
        val pairing = fragments(pairingScreen).single() as PairingFragment
        pairing.binding.actionButton.performClick()
        grant(pairingScreen, Manifest.permission.BLUETOOTH_CONNECT)
        val companion = shadowOf(pairingScreen.getSystemService(CompanionDeviceManager::class.java))
        assertTrue(await { companion.lastAssociationCallback != null })
        companion.lastAssociationCallback.onAssociationPending(
            PendingIntent.getActivity(pairingScreen, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender)
        val association = AssociationInfoBuilder.newBuilder().setId(1).setDeviceMacAddress(mac)
            .setPackageName(pairingScreen.packageName).build()
        companion.addAssociation(association)
        companion.lastAssociationCallback.onAssociationCreated(association)
        shadowOf(pairingScreen).callOnActivityResult(shadowOf(pairingScreen).lastIntentSenderRequest.requestCode,
            Activity.RESULT_OK, Intent().putExtra(CompanionDeviceManager.EXTRA_ASSOCIATION, association))

        // Paired and connected, the bike is activated for the rider, who names it.
        assertTrue(await { pairing.binding.toolbar.title.toString() == screen.getString(2131952202) })
        pairing.binding.actionButton.performClick()
        val namingIntent = nextIntent(pairingScreen)
        val naming = launch(BikeNicknameActivity::class.java, namingIntent)
        val nickname = fragments(naming).single() as BikeNicknameFragment
        assertEquals(screen.getString(R.string.onboarding_nickname_title), naming.title.toString())
        // The bike has no nickname yet: the field shows the name the app gives it.
        assertTrue(await { nickname.binding.setupNicknameNickname.text.toString() == BikeRenderer(refreshedRider().bike!!).nickname() })
        assertTrue(readable(nickname.binding.titleTextView, nickname.binding.setupNicknameGenerate.button, nickname.binding.setupNicknameSubmit))
        // The generate button offers the server's nicknames, first to last.
        assertTrue(await { nickname.viewModel.nicknameOptions.value?.tryGetData() != null })
        nickname.binding.setupNicknameGenerate.button.performClick()
        assertEquals("Bolt", nickname.binding.setupNicknameNickname.text.toString())
        nickname.binding.setupNicknameSubmit.performClick()
        assertTrue(await { naming.isFinishing })
        assertEquals("Bolt", refreshedRider().bike?.nickname)
        shadowOf(pairingScreen).receiveResult(namingIntent, shadowOf(naming).resultCode, shadowOf(naming).resultIntent)

        // The setup carousel: a page for each feature of the stand-in's bike, whose button can be
        // tapped once the bike's setting is read. The rider swipes through to the last page and is done.
        val carousel = next(pairingScreen) as SetupCarouselActivity
        assertTrue(await { carousel.binding.pager.adapter != null })
        assertEquals(CarouselStep.values().size, carousel.binding.pager.adapter!!.itemCount)
        fun shown(step: CarouselStep): Boolean {
            carousel.binding.pager.setCurrentItem(step.ordinal, false)
            return await { fragments(carousel).filterIsInstance<CarouselItemFragment>().singleOrNull { it.args.step == step && it.isResumed }
                ?.binding?.primaryButton?.button?.let { onScreen(it) && it.isEnabled } == true }
        }
        assertTrue(shown(CarouselStep.THEFT_ALERT))
        // Its videos are backgrounds, without controls.
        assertTrue(fragments(carousel).filterIsInstance<CarouselItemFragment>().none { it.binding.playerView.useController })
        assertTrue(shown(CarouselStep.CRASH_DETECTION))
        // Auto-unlock: the first button turns it on; the second, which then shows with its words, turns it off again.
        // Each choice moves the pager on once the setting is saved; the rider swipes back.
        assertTrue(shown(CarouselStep.AUTO_UNLOCK))
        fun autoUnlock() = fragments(carousel).filterIsInstance<CarouselItemFragment>().single { it.args.step == CarouselStep.AUTO_UNLOCK }.binding
        fun choose(button: View) = button.performClick().let { await { carousel.binding.pager.currentItem > CarouselStep.AUTO_UNLOCK.ordinal } }
            .also { carousel.binding.pager.setCurrentItem(CarouselStep.AUTO_UNLOCK.ordinal, false) }
        assertTrue(choose(autoUnlock().primaryButton.button) && await { readable(autoUnlock().secondaryButton) })
        // Its words stand out from its fill
        autoUnlock().secondaryButton.let { assertTrue(ColorUtils.calculateContrast(it.currentTextColor, it.backgroundTintList!!.getColorForState(it.drawableState, 0)) >= 4.5) }
        assertTrue(choose(autoUnlock().secondaryButton) && await { onScreen(autoUnlock().primaryButton.button) && !autoUnlock().secondaryButton.isShown })
        assertTrue(shown(CarouselStep.DONE))
        (fragments(carousel).last { it is CarouselItemFragment && it.isResumed } as CarouselItemFragment).binding.primaryButton.button.performClick()
        assertEquals(HomeActivity::class.java.name, nextIntent(carousel).component!!.className)
        assertTrue(carousel.isFinishing)

        // Two rides: each unlock starts a trip on the bike, which the app records under the bike's
        // trip id and uploads (POST trips); the lock ends it, after its distance and time, and keeps
        // its record in the bike's trip memory. Both show in the trip history with their own.
        @Suppress("UNCHECKED_CAST")
        fun trips() = TripStats.api.getRecentTrips().map(ResponseMapper.RECENT_TRIPS_MAPPER).blockingGet() as List<Trip2>
        val bikeState = AppHolder.koin.get<BikeStateRepository>()
        for ((ride, metres, minutes) in listOf(Triple(1, 4230, 14L), Triple(2, 11870, 37L))) {
            bike.press(false)
            assertTrue(await { trips().size == ride })
            bike.setRegister(BikeStandIn.PCB, DeviceCommandType.TRIP_DISTANCE.address.toInt(), metres)
            ShadowSystemClock.advanceBy(Duration.ofMinutes(minutes))
            bike.press(true)
            await(bikeState.observeDistinctStates().filter { it == LockState.LOCKED })
            // The app reads the trip memory from the bike and uploads it after a bike state change, at most
            // every five minutes (AppStartup.syncStats): here at once.
            await(TripModule.requestTripSync(false))
            assertTrue(await { trips().first().durationInSecs.toLong() == minutes * 60 })
        }
        val history = launch(TripsHistoryActivity::class.java)
        val list = (fragments(history).single() as TripsHistoryFragment).binding.recyclerView
        fun shows(position: Int, vararg values: String) = list.findViewHolderForAdapterPosition(position)?.itemView
            ?.let { row -> onScreen(row) && values.all { value -> shownTexts(row).any { it.startsWith(value) } } } == true
        // The day's header and the two trips, which the rider sees, the second one further down.
        assertTrue(await { list.adapter?.itemCount == 3 && shows(0, "16.1 ") && shows(1, "4.2 ", "14") })
        list.scrollToPosition(2)
        assertTrue(await { shows(2, "11.9 ", "37") })
        // The trip's details: its distance and duration, processed.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val details = fragments(next(history)).single() as TripDetailsFragment
        details.onMapReady(map())
        assertTrue(await { details.binding.distanceText.text.startsWith("11.9 ") && details.binding.durationText.text.startsWith("37") })
        assertTrue(readable(details.binding.distanceText, details.binding.durationText) && !details.binding.recordsView.isShown)
        // The longer ride holds the rider's record: on its details, and on the rider's profile, own and as another rider sees it
        val record = listOf("Longest ride", "11.9 km")
        assertTrue(await { shownTexts(details.binding.recordsSection.root).containsAll(record) })
        fun profile(uuid: String) = launch(UserProfileActivity::class.java, UserProfileActivity.Args(uuid)).window.decorView
        fun seen(root: View, text: String) = (root as ViewGroup).descendants.any { it is TextView && it.text.toString() == text && scrolledTo(it) }
        // The community switched on, as its welcome screen does
        fun inTheCommunity() = runBlocking { LeaderboardRepository.refreshState(true) }.also { refreshedRider() }
        inTheCommunity()
        val own = profile("me")
        assertTrue(await { record.all { seen(own, it) } })
        val uuid = refreshedRider().uuid
        newRider()
        inTheCommunity()
        val other = profile(uuid)
        assertTrue(await { (record + other.context.getString(R.string.cby_community_user_profile_your_record_format, "0.0 km")).all { seen(other, it) } })
        assertEquals(emptyList<Throwable>(), faults)
        // No exception logged but Firebase's, whose servers can't be reached here.
        assertEquals(emptyList<String>(), ShadowLog.getLogs().filter { it.throwable != null && !it.tag.startsWith("Firebase") }.map { "${it.tag}: ${it.throwable}" })
    }

    @Test
    fun theForgottenPasswordScreenConfirmsTheAddressBeforeTheReset() {
        val email = newEmail()
        signUp(email, "secret-pass")
        val screen = launch(ForgottenPasswordActivity::class.java, ForgottenPasswordActivity.Args(email))
        val step = fragments(screen).single() as AuthenticationStepFragment
        assertEquals(AuthStep.FORGOTTEN_PASSWORD, step.args.step)
        assertEquals(screen.getString(R.string.cby_onboarding_step_forgotten_password_title), step.binding.titleText.text.toString())
        assertTrue(readable(screen.findViewById<View>(R.id.toolbar)!!, step.binding.titleText))

        step.binding.inputField.inputEditText.setText(email)
        step.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(texts(dialog.view).any { it == screen.getString(R.string.cby_onboarding_email_confirm_format, email) })
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    /** A scanned code that is no bike's (a Wi-Fi network's): the backend refuses it, the app says so and keeps scanning. */
    @Test
    fun aScannedCodeThatIsNoBikeIsRefusedAndTheScannerStays() {
        newRider()
        val scanner = launch(QrCodeScannerActivity::class.java, QrCodeScannerActivity.Args(null))
        (fragments(scanner).single() as ActivationFragment).binding.nextButton.performClick()
        grant(scanner, Manifest.permission.CAMERA)
        assertTrue(await { fragments(scanner).any { it is QrCodeScannerFragment } })
        (fragments(scanner).last() as QrCodeScannerFragment).onQRCodeRead("WIFI:S:home;T:WPA;P:secret;;", emptyArray())
        assertTrue(await { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(scanner.getString(R.string.error_msg_invalid_qr_code) in texts(dialog.view))
        assertTrue(generateSequence { shadowOf(scanner).nextStartedActivity }.none { it.component != null })
        assertTrue(fragments(scanner).last() is QrCodeScannerFragment)
        assertEquals(emptyList<Throwable>(), faults)
    }

    /** Another rider's bike: the app names its owner, and the scanner, come back to, reads the next code. */
    @Test
    fun aScannedBikeOfAnotherRiderLeavesTheScannerReadingOn() {
        val mac = "C0:B0:00:00:00:07"
        newRider()
        BikeActivation(mac).execute().blockingGet()
        newRider()
        val scanner = launch(QrCodeScannerActivity::class.java, QrCodeScannerActivity.Args(null))
        (fragments(scanner).single() as ActivationFragment).binding.nextButton.performClick()
        grant(scanner, Manifest.permission.CAMERA)
        assertTrue(await { fragments(scanner).any { it is QrCodeScannerFragment } })
        val fragment = fragments(scanner).last() as QrCodeScannerFragment
        fragment.onQRCodeRead(mac, emptyArray())
        assertEquals(BikeAlreadyActivatedActivity::class.java.name, nextIntent(scanner).component!!.className)
        fragment.onQRCodeRead("WIFI:S:home;T:WPA;P:secret;;", emptyArray())
        assertTrue(await { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.view?.let { scanner.getString(R.string.error_msg_invalid_qr_code) in texts(it) } == true })
    }

    @Test
    fun theBikeAlreadyActivatedScreenNamesTheOwnersEmail() {
        newRider()
        val screen = launch(BikeAlreadyActivatedActivity::class.java, BikeAlreadyActivatedActivity.Args("owner@example.com"))
        val fragment = fragments(screen).single() as BikeAlreadyActivatedFragment

        val summary = fragment.requireView().findViewById<TextView>(R.id.action_summary)!!
        assertEquals(screen.getString(R.string.email_already_associated_with_account, "owner@example.com"), summary.text.toString())
        assertTrue(readable(summary))
    }

    @Test
    fun thePairingScreenBindsTheBikeItselfWhenTheSystemCannotAssociateIt() {
        newRider()
        val mac = "C0:B0:00:00:00:02"
        val screen = launch(BikePairingActivity::class.java, BikePairingActivity.Args(mac, "123456", "C4"))
        val pairing = fragments(screen).single() as PairingFragment
        // First step: wake the battery up.
        assertEquals(screen.getString(2131952173), pairing.binding.toolbar.title.toString())
        assertEquals(screen.getString(2131952386), pairing.binding.actionButton.text.toString())

        // The battery is awake: the pairing step shows, without a button, and Bluetooth is asked for.
        pairing.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(2131952201), pairing.binding.toolbar.title.toString())
        assertEquals(View.GONE, pairing.binding.actionButton.visibility)
        bikeInRange(mac)
        grant(screen, Manifest.permission.BLUETOOTH_CONNECT)

        // The system can't associate the bike: a while later the app pairs it by itself.
        val companion = shadowOf(screen.getSystemService(CompanionDeviceManager::class.java))
        assertTrue(await { companion.lastAssociationCallback != null })
        companion.lastAssociationCallback.onFailure("not found")
        // The app's own binding: its banner and the pairing message lie apart.
        assertTrue(await { pairing.binding.snickersContainer.childCount > 0 })
        assertTrue(readable(pairing.binding.contentView, pairing.binding.snickersContainer))
        assertTrue(await { pairing.binding.toolbar.title.toString() == screen.getString(2131952202) })
        // Connected: the video, a background, has no controls; the message, faded in, lies apart from it.
        assertFalse(pairing.binding.videoPlayer.useController)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(screen.getString(2131952200), pairing.binding.contentView.text.toString())
        assertTrue(readable(pairing.binding.videoPlayer, pairing.binding.contentView, pairing.binding.actionButton))
        assertEquals(emptyList<Throwable>(), faults)
    }


    /** The carousel's crash detection page, on a phone that lets the app show no full-screen alerts: turning it on asks for them. */
    @Test
    fun theCrashDetectionPageAsksForFullScreenAlertsWhenTurningItOn() {
        pairedBike("C0:B0:00:00:00:61")
        val carousel = launch(SetupCarouselActivity::class.java)
        assertTrue(await { carousel.binding.pager.adapter != null })
        carousel.binding.pager.setCurrentItem(CarouselStep.CRASH_DETECTION.ordinal, false)
        val button = { fragments(carousel).filterIsInstance<CarouselItemFragment>().singleOrNull { it.args.step == CarouselStep.CRASH_DETECTION && it.isResumed }?.binding?.primaryButton?.button }
        assertTrue(await { button()?.let { onScreen(it) && it.isEnabled } == true })
        button()!!.performClick()
        assertTrue(await { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(carousel.getString(R.string.cby_bike_setup_full_screen_intents_description) in texts(dialog.view))
        // Its title heads it; the positive button reads OK.
        assertEquals(carousel.getString(R.string.cby_bike_setup_full_screen_intents_title), dialog.view.titleLayout.requireViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_title).text.toString())
        assertEquals(carousel.getString(R.string.cby_common_ok), dialog.getActionButton(WhichButton.POSITIVE).text.toString())
    }
    /** The setup carousel, as the pairing opens it: no blank button, and a dot for each page, the page on drawn apart. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSetupCarouselShowsADotForEachPage() {
        newRider()
        val carousel = launch(SetupCarouselActivity::class.java)
        val tabs = carousel.binding.tabLayout
        assertTrue(await { tabs.tabCount > 1 && onScreen(tabs) })
        assertFalse(carousel.binding.button.isShown)
        val picture = Bitmap.createBitmap(tabs.width, tabs.height, Bitmap.Config.ARGB_8888).also { tabs.draw(Canvas(it)) }
        fun dot(i: Int) = tabs.getTabAt(i)!!.view.let { picture.getPixel(it.left + it.width / 2, it.top + it.height / 2) }
        assertTrue(dot(0) != dot(1))
        // The Strava page shows no text without words.
        carousel.binding.pager.currentItem = 1
        val page = { fragments(carousel).filterIsInstance<CarouselItemFragment>().firstOrNull { it.args.step == CarouselStep.STRAVA && it.isResumed && it.binding.titleText.text.isNotBlank() } }
        assertTrue(await { page() != null })
        assertEquals(emptyList<String>(), shownTexts(page()!!.requireView()).filter { it.isBlank() })
        val strava = page()!!
        // The last page shows one button, which ends the setup
        carousel.binding.pager.currentItem = carousel.binding.pager.adapter!!.itemCount - 1
        val done = { fragments(carousel).filterIsInstance<CarouselItemFragment>().firstOrNull { it.args.step == CarouselStep.DONE && it.isResumed && it.binding.titleText.text.isNotBlank() } }
        assertTrue(await { done() != null })
        assertTrue(onScreen(done()!!.binding.primaryButton) && !done()!!.binding.secondaryButton.isShown)
        // Each page's title and body stand out from its background (4.5:1)
        for (shown in listOf(strava, done()!!)) with(shown.binding) {
            assertTrue(listOf(titleText, bodyText).all { ColorUtils.calculateContrast(it.currentTextColor, fill(backgroundView)) >= 4.5 })
        }
    }
}
