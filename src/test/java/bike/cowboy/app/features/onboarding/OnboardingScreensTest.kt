package bike.cowboy.app.features.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core2.AppHolder
import app.login.LoginFragment
import app.model.CommunityFeature
import app.onboarding2.QrCodeScannerFragment
import app.session.SessionStore
import app.ui.binding2.CountryPickerBinding
import auth.AuthStep
import backend.BackendTest
import bike.cowboy.app.R
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment
import bike.cowboy.app.features.onboarding.authentication.RegisterActivity
import bike.cowboy.app.features.onboarding.authentication.login.LoginActivity
import bike.cowboy.app.features.onboarding.authentication.passwordforgotten.ForgottenPasswordActivity
import bike.cowboy.app.features.onboarding.setup.bikealreadyactivated.BikeAlreadyActivatedActivity
import bike.cowboy.app.features.onboarding.setup.bikealreadyactivated.BikeAlreadyActivatedFragment
import bike.cowboy.app.features.onboarding.setup.carousel.CarouselItemFragment
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameActivity
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameFragment
import bike.cowboy.app.features.onboarding.setup.pairing.BikePairingActivity
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import bike.cowboy.app.features.onboarding.setup.qrcode.ActivationFragment
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity
import bike.sync.BikeActivation
import bike.cowboy.coreui.databinding.CbyFragmentCountryPickerBinding
import carousel.CarouselStep
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import country.picker.CountryPickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The onboarding and bike setup screens, each launched with the intent the app builds for it.
 * Fragments covered by their host's test: LoginFragment (login), AuthenticationStepFragment
 * (register, forgotten password), CarouselItemFragment (carousel), ActivationFragment and
 * QrCodeScannerFragment (QR code scanner), BikeAlreadyActivatedFragment, PairingFragment,
 * BikeNicknameFragment.
 */
class OnboardingScreensTest : BackendTest() {

    private fun <A : Activity> launch(type: Class<A>, intent: Intent = Intent(AppHolder.context, type)): A {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun <A : Activity> launch(type: Class<A>, args: android.os.Parcelable): A =
        launch(type, Intent(AppHolder.context, type).putExtra("args", args))

    private fun fragments(activity: Activity): List<Fragment> =
        (activity as FragmentActivity).supportFragmentManager.fragments


    private fun activatedRider(mac: String) = newRider().let {
        BikeActivation(mac).execute().blockingGet()
        refreshedRider()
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
        login.binding.secondaryBinding.inputEditText.setText("secret-pass")
        // The sign-in button (the other one opens the forgotten password screen).
        login.binding.secondaryButton.performClick()

        // Signed in with a session of its own, the rider (no bike yet) is sent to the QR scanner.
        assertTrue(await { shadowOf(screen).peekNextStartedActivity()?.component?.className == QrCodeScannerActivity::class.java.name })
        assertTrue(SessionStore.accessToken != signUpSession)
        assertEquals(email, refreshedRider().info.email)
    }

    @Test
    fun theRegisterScreenSignsUpANewRiderStepByStep() {
        val screen = launch(RegisterActivity::class.java)
        fun step() = fragments(screen).last() as AuthenticationStepFragment
        fun submit(step: AuthStep, value: String) {
            assertTrue(await { (fragments(screen).lastOrNull() as? AuthenticationStepFragment)?.args?.step == step })
            step().binding.inputField.inputEditText.setText(value)
            step().binding.actionButton.performClick()
        }
        assertEquals(screen.getString(R.string.cby_onboarding_step_email_title), step().binding.titleText.text.toString())
        // Below the toolbar, the step's title and its button.
        assertTrue(readable(screen.findViewById<View>(R.id.toolbar)!!, step().binding.titleText, step().binding.actionButton))

        // The address is checked with the server: a free one leads on to the name.
        val email = newEmail()
        submit(AuthStep.EMAIL, email)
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

        submit(AuthStep.PASSWORD, "secret-pass")
        submit(AuthStep.NICKNAME, "ada")

        // Signed up and in, the rider (no bike yet) goes on to scan the bike's QR code.
        assertTrue(await { shadowOf(screen).peekNextStartedActivity()?.component?.className == QrCodeScannerActivity::class.java.name })
        val rider = refreshedRider().info
        assertEquals(email, rider.email)
        assertEquals("Ada", rider.firstName)
        assertEquals("Lovelace", rider.lastName)
        assertTrue(rider.phoneNumber!!.replace(" ", "").startsWith("+33612345678"))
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

    @Test
    fun theSetupCarouselShowsAPageForEachFeatureOfTheBike() {
        activatedRider("AA:BB:CC:00:00:01")
        val screen = launch(SetupCarouselActivity::class.java)

        assertTrue(await { screen.binding.pager.adapter != null })
        // The stand-in's bike offers theft alerts, crash detection and auto unlock: no step is dropped.
        assertEquals(CarouselStep.values().size, screen.binding.pager.adapter!!.itemCount)
        assertTrue(await { fragments(screen).any { it is CarouselItemFragment } })
        val first = fragments(screen).first { it is CarouselItemFragment } as CarouselItemFragment
        assertEquals(CarouselStep.THEFT_ALERT, first.args.step)
    }

    @Test
    fun theQrCodeScannerGreetsTheRiderAndOpensTheScannerOnceTheCameraIsAllowed() {
        val rider = newRider()
        val screen = launch(QrCodeScannerActivity::class.java, QrCodeScannerActivity.Args(null))
        val activation = fragments(screen).single() as ActivationFragment

        assertTrue(await { activation.binding.titleText.text.toString() == (rider.info.displayName ?: rider.info.firstName) })

        // The camera permission is asked for; the phone answers that it is granted.
        activation.binding.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(await { fragments(screen).any { it is QrCodeScannerFragment } })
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
    fun thePairingScreenWakesTheBatteryThenAsksForBluetooth() {
        newRider()
        val screen = launch(BikePairingActivity::class.java, BikePairingActivity.Args("C0:B0:00:00:00:02", "123456", "C4"))
        val pairing = fragments(screen).single() as PairingFragment
        // First step: wake the battery up.
        assertEquals(screen.getString(2131952173), pairing.binding.toolbar.title.toString())
        assertEquals(screen.getString(2131952386), pairing.binding.actionButton.text.toString())

        // The battery is awake: the pairing step shows, without a button, and Bluetooth is asked for.
        pairing.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(2131952201), pairing.binding.toolbar.title.toString())
        assertEquals(View.GONE, pairing.binding.actionButton.visibility)
        assertEquals(listOf(Manifest.permission.BLUETOOTH_CONNECT), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun theNicknameScreenGivesTheBikeTheNicknameTheServerSuggests() {
        val bike = activatedRider("AA:BB:CC:00:00:03").bike!!
        val screen = launch(BikeNicknameActivity::class.java, BikeNicknameActivity.Args(CommunityFeature.ONBOARDING))
        val nickname = fragments(screen).single() as BikeNicknameFragment
        assertEquals(screen.getString(R.string.onboarding_nickname_title), screen.title.toString())

        // The bike has no nickname yet: the field shows the name the app gives it.
        assertTrue(await { nickname.binding.setupNicknameNickname.text.toString() == BikeRenderer(bike).nickname() })
        assertTrue(readable(nickname.binding.titleTextView, nickname.binding.setupNicknameGenerate.button, nickname.binding.setupNicknameSubmit))
        // The generate button offers the server's nicknames, first to last.
        assertTrue(await { nickname.viewModel.nicknameOptions.value?.tryGetData() != null })
        nickname.binding.setupNicknameGenerate.button.performClick()
        assertEquals("Bolt", nickname.binding.setupNicknameNickname.text.toString())
        nickname.binding.setupNicknameSubmit.performClick()

        assertTrue(await { screen.isFinishing })
        assertEquals("Bolt", refreshedRider().bike?.nickname)
    }
}
