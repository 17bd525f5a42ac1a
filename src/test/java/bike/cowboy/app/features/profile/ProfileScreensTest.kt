package bike.cowboy.app.features.profile

import account.ConnectionState
import account.UserRepository
import account.settings.AccountSettingsFragment
import app.integrations.UserRole
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import androidx.core.graphics.ColorUtils
import org.robolectric.annotation.GraphicsMode
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.accountdeletion.AccountDeletionFragment
import app.api.services.UserService
import app.core2.AppHolder
import app.debug.DebugSettingsFragment
import app.dispatch3.AdvancedSettingsFragment
import app.flow2.LeaderboardRepository
import app.format.UnitPreferences
import app.fullscreen.FullScreenImageIntent
import app.model.CommunityFeature
import app.nightmode.NightModeManager
import app.notifications2.NotificationsFragment
import app.privacy.PrivacyFragment
import app.settings.units.PreferredUnitsFragment
import app.strava.StravaSyncFragment
import app.strava.StravaViewModel
import backend.BackendTest
import bike.cowboy.api.requests.NotificationRequest
import bike.cowboy.app.R
import bike.cowboy.app.features.community.profile.UserProfileActivity
import bike.cowboy.app.features.debug_settings.DebugSettingsActivity
import bike.cowboy.app.features.integration.sync.IntegrationActivity
import bike.cowboy.app.features.integration.sync.OAuthActivity
import bike.cowboy.app.features.integration.sync.Strava
import bike.cowboy.app.features.profile.notifications.NotificationsActivity
import bike.cowboy.app.features.settings.advanced.AdvancedSettingsActivity
import bike.cowboy.app.features.settings.delete.AccountDeletionActivity
import bike.cowboy.app.features.settings.units.UnitsSettingsActivity
import bike.cowboy.app.features.webview.WebViewActivity
import bike.cowboy.app.shared.imagefullscreen.FullScreenImageActivity
import bike.cowboy.coreui.State
import bike.cowboy.protobuf.Distance
import bike.sync.BikeActivation
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.color.MaterialColors
import com.google.android.material.materialswitch.MaterialSwitch
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The profile and settings screens, each launched for a signed-in rider with the intent the app
 * builds for it. The fragments they host are covered by their screen's test: AccountSettingsFragment
 * by profile…, PrivacyFragment by privacy…, NotificationsFragment by notifications…,
 * StravaSyncFragment by integration…, AdvancedSettingsFragment by advancedSettings…,
 * PreferredUnitsFragment by units…, AccountDeletionFragment by accountDeletion…,
 * DebugSettingsFragment by debugSettings….
 */
class ProfileScreensTest : BackendTest() {

    private fun <A : Activity> launch(type: Class<A>, intent: Intent = Intent(AppHolder.context, type)): A {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun shown(activity: Activity): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments.lastOrNull()

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The texts the rider sees, in view order. */
    private fun texts(activity: Activity): List<String> =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown && !it.text.isNullOrEmpty() }.map { it.text.toString() }

    /** The switch of the settings row labelled [label]. */
    private fun switchOf(activity: Activity, label: String): MaterialSwitch {
        var row: View? = views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == label }
        while (row != null && views(row).none { it is MaterialSwitch }) row = row.parent as? View
        return views(row!!).filterIsInstance<MaterialSwitch>().single()
    }

    private fun text(id: Int) = AppHolder.context.getString(id)

    /** Taps the row that shows [label]. */
    private fun tap(activity: Activity, label: String) =
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.text == label }
            .let { shown -> generateSequence(shown as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }

    @Test
    fun profileShowsTheRidersAccount() {
        val rider = newRider()
        runBlocking { LeaderboardRepository.refreshState(true) } // the rider's community profile
        refreshedRider()
        val screen = launch(ProfileActivity::class.java)
        assertTrue(shown(screen) is AccountSettingsFragment)
        assertTrue(await { rider.info.email in texts(screen) })
        assertTrue("Ada" in texts(screen) && "Rider" in texts(screen))
        assertFalse(screen.isFinishing)

        // The profile cell opens the rider's profile; the account deletion row has its word.
        val settings = (shown(screen) as AccountSettingsFragment).binding
        assertTrue(scrolledTo(settings.statusView.root) && readable(settings.statusView.titleTextView, settings.statusView.subtitleTextView))
        settings.statusView.root.performClick()
        assertEquals(rider.uuid, shadowOf(screen).nextStartedActivity.getParcelableExtra<UserProfileActivity.Args>("args")?.userUuid)
        assertTrue(scrolledTo(settings.badgeView.root) && readable(settings.badgeView.labelTextView))

        // The night mode row opens its choice; "Always" turns the app's night mode on, and the
        // profile, opened again, is in it and shows the choice.
        val always = screen.resources.getStringArray(R.array.night_mode_options)[1]
        val nightMode = (shown(screen) as AccountSettingsFragment).binding.menuView.root
        assertTrue(scrolledTo(nightMode))
        nightMode.performClick()
        val choice = (ShadowDialog.getLatestDialog() as MaterialDialog).view
        assertTrue(await { texts(choice).contains(always) })
        (views(choice).filterIsInstance<TextView>().first { it.text == always }.parent as View).performClick()
        assertTrue(await { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES })
        val again = launch(ProfileActivity::class.java)
        assertTrue(NightModeManager.isNightModeOn(again))
        assertTrue(await { always in texts(again) && rider.info.email in texts(again) })
        // It is drawn dark, with light text.
        val email = views(again.window.decorView).filterIsInstance<TextView>().first { it.text == rider.info.email }
        assertTrue(ColorUtils.calculateLuminance((again.window.decorView.background as ColorDrawable).color) < 0.2)
        assertTrue(ColorUtils.calculateLuminance(email.currentTextColor) > 0.5)
        // The toolbar's title too.
        val bar = views(again.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().first()
        assertTrue(ColorUtils.calculateLuminance(views(bar).filterIsInstance<TextView>().first { it.text == bar.title }.currentTextColor) > 0.5)
    }

    @Test
    fun privacyShowsItsSettingsAndLegalRows() {
        newRider()
        val screen = launch(PrivacyActivity::class.java)
        assertTrue(shown(screen) is PrivacyFragment)
        assertTrue(texts(screen).containsAll(listOf(text(R.string.privacy_policy_title), text(R.string.terms_of_use_title))))
        // Each legal row opens its page in the browser.
        for (row in listOf(R.string.privacy_policy_title, R.string.terms_of_use_title)) {
            tap(screen, text(row))
            assertEquals("https", shadowOf(screen).nextStartedActivity.data?.scheme)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun notificationsShowTheRidersSettings() {
        newRider()
        // A row switched off earlier, through the screen's own service.
        AppHolder.koin.get<UserService>().updateNotificationSettings("low_battery", NotificationRequest(false)).blockingAwait()

        val screen = launch(NotificationsActivity::class.java)
        assertTrue(shown(screen) is NotificationsFragment)
        assertTrue(await { "low battery" in shownTexts(screen.window.decorView) })
        // The title at the top of the settings has its words.
        assertTrue(readable(shown(screen)!!.requireView().requireViewById(R.id.i_8)))
        assertFalse(switchOf(screen, "low battery").isChecked)
        assertTrue(switchOf(screen, "announcements").isChecked)
        // The unchecked switch draws its thumb apart from its track, which stands out from the page
        val off = switchOf(screen, "low battery")
        val (thumb, track) = listOf(off.thumbTintList!!, off.trackTintList!!).map { it.getColorForState(off.drawableState, 0) }
        assertTrue(ColorUtils.calculateContrast(thumb, track) > 2 && ColorUtils.calculateContrast(track, screen.getColor(R.color.theme_background)) > 1.2)
    }

    @Test
    fun integrationShowsTheLinkedStravaAccount() {
        newRider()
        assertTrue(settled(StravaViewModel().sendStravaRequest("strava-code", CommunityFeature.SETTINGS)) is State.Success)

        // The account settings' Integrations row (IntegrationClickAction).
        val intent = Intent(AppHolder.context, IntegrationActivity::class.java).putExtra("args", IntegrationActivity.Args(Strava))
        val screen = launch(IntegrationActivity::class.java, intent)
        assertTrue(shown(screen) is StravaSyncFragment)
        assertTrue(await { text(R.string.cby_integrations_strava_sync_action_unlink_account) in texts(screen) })
        // Linked, the screen shows the export toggle.
        assertTrue(text(R.string.cby_integrations_strava_sync_export_toggle_body) in shownTexts(screen.window.decorView))
        // and its header, the integration's picture and avatar
        val header = (shown(screen) as StravaSyncFragment).binding
        assertTrue(onScreen(header.headerImage) && onScreen(header.avatarImage))
        // At night the unlink button's words stand out from its fill, the night theme's colorPrimary (4.5:1; Robolectric
        // keeps the button's day tint in a process that drew it by day)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        val night = launch(IntegrationActivity::class.java, intent)
        val button = (shown(night) as StravaSyncFragment).binding.stateButton.button
        assertTrue(await { button.text == text(R.string.cby_integrations_strava_sync_action_unlink_account) })
        assertTrue(ColorUtils.calculateContrast(button.currentTextColor, MaterialColors.getColor(button, R.attr.colorPrimary)) >= 4.5)
    }

    @Test
    fun oauthHandsTheRedirectsCodeBack() {
        newRider()
        // The deep link of the authorization's redirect (DeepLinkRoute).
        val intent = Intent(AppHolder.context, OAuthActivity::class.java).putExtra("args", OAuthActivity.ResultArgs("strava-code"))
        val screen = launch(OAuthActivity::class.java, intent)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("strava-code", shadowOf(screen).resultIntent.getStringExtra("code_extra"))
    }

    @Test
    fun advancedSettingsShowTheRidersBikeAndResetIt() {
        val mac = "F0:0D:00:00:00:31"
        val bike = pairedBike(mac)

        val screen = launch(AdvancedSettingsActivity::class.java)
        assertTrue(shown(screen) is AdvancedSettingsFragment)
        assertTrue(await { mac in texts(screen) })

        // Reset, then "Yes, reset" with the Bluetooth permissions granted (BikeResetSheet)
        tap(screen, text(R.string.cby_bike_settings_reset_action))
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = views(screen.window.decorView).filterIsInstance<Button>().first { it.text == text(R.string.yes_reset) }
        confirm.performClick()
        val request = shadowOf(screen).lastRequestedPermission!!
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // the screen, back from the permission dialog, lays the button out again
        confirm.requestLayout()
        assertTrue(await { text(R.string.resetting_bike) in texts(screen) })
        // the reset reaches the bike: it restarts
        assertTrue(await { bike.resets == 1 })
        bike.close()
    }

    @Test
    fun unitsShowsThePreferredUnits() {
        newRider()
        val screen = launch(UnitsSettingsActivity::class.java)
        val units = shown(screen) as PreferredUnitsFragment
        assertTrue(texts(screen).containsAll(listOf(text(R.string.cby_account_units_distance_kilometers), text(R.string.cby_account_units_distance_miles))))
        // The title stands out from the toolbar that the screen paints (4.5:1)
        val toolbar = screen.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        val title = views(toolbar).single { it is TextView && it.text == toolbar.title } as TextView
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, fill(toolbar)) >= 4.5)

        // Metric from the sign-up; miles, once chosen, are kept beside the other units, taken by
        // every distance shown, and marked when the screen is opened again.
        assertTrue(await { scrolledTo(units.kilometersRow.binding.arrowImageView) })
        assertTrue(scrolledTo(units.milesRow.binding.root))
        units.milesRow.binding.root.performClick()
        assertTrue(await { UnitPreferences.unitDistance == Distance.MILES })
        val again = shown(launch(UnitsSettingsActivity::class.java)) as PreferredUnitsFragment
        assertTrue(await { scrolledTo(again.milesRow.binding.arrowImageView) && scrolledTo(again.celsiusRow.binding.arrowImageView) })
    }

    @Test
    fun accountDeletionShowsItsForm() {
        newRider()
        val screen = launch(AccountDeletionActivity::class.java)
        assertTrue(shown(screen) is AccountDeletionFragment)
        // Both descriptions are set once the rider is loaded (ProfileStateHandler).
        assertTrue(await {
            texts(screen).containsAll(listOf(text(R.string.cby_account_delete_deletion_description), text(R.string.cby_account_delete_unlink_description)))
        })
        // At night the deletion's confirmation words stand out from the dialog (4.5:1)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        val night = launch(AccountDeletionActivity::class.java)
        assertTrue(await { text(R.string.cby_account_deletion_action) in texts(night) })
        tap(night, text(R.string.cby_account_deletion_action))
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val fill = (dialog.view.background as GradientDrawable).color!!.defaultColor
        assertTrue(listOf(WhichButton.POSITIVE, WhichButton.NEGATIVE).all { ColorUtils.calculateContrast(dialog.getActionButton(it).currentTextColor, fill) >= 4.5 })
    }

    @Test
    fun debugSettingsCloseForARiderWhoIsNotStaff() {
        newRider()
        val screen = launch(DebugSettingsActivity::class.java)
        assertTrue(shown(screen) is DebugSettingsFragment)
        assertTrue(await { screen.isFinishing })
    }

    @Test
    fun debugSettingsShowAStaffMemberTheirSections() {
        newRider()
        // The connected rider is staff (UserRenderer.isStaff)
        UserRepository.stateProcessor.onNext(ConnectionState.Connected(refreshedRider().copy(role = UserRole.DEV)))
        val screen = launch(DebugSettingsActivity::class.java)
        assertTrue(shown(screen) is DebugSettingsFragment)
        assertTrue(await { "Settings" in texts(screen) } && !screen.isFinishing)
        val heading = views(screen.window.decorView).filterIsInstance<TextView>().first { it.text == "Settings" }
        // The section's heading stands out from the screen (4.5:1)
        assertTrue(ColorUtils.calculateContrast(heading.currentTextColor, screen.getColor(R.color.theme_background)) >= 4.5)
    }

    @Test
    fun webViewOpensThePriorityLinkAndReturnsTheRequest() {
        newRider()
        // The browser's Custom Tabs service, as Chrome offers it on a phone.
        var session: CustomTabsCallback? = null
        val browser = object : CustomTabsService() {
            override fun warmup(flags: Long) = true
            override fun newSession(token: CustomTabsSessionToken) = true.also { session = token.callback }
            override fun mayLaunchUrl(token: CustomTabsSessionToken, url: Uri?, extras: Bundle?, others: MutableList<Bundle>?) = true
            override fun extraCommand(name: String, args: Bundle?): Bundle? = null
            override fun updateVisuals(token: CustomTabsSessionToken, bundle: Bundle?) = true
            override fun requestPostMessageChannel(token: CustomTabsSessionToken, origin: Uri) = false
            override fun postMessage(token: CustomTabsSessionToken, message: String, extras: Bundle?) = 0
            override fun validateRelationship(token: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = false
            override fun receiveFile(token: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false
        }
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("com.android.chrome"),
            ComponentName("com.android.chrome", "CustomTabsConnectionService"),
            browser.onBind(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)),
        )

        // The service request's confirmation with a priority link (ConfirmationStateObserver).
        val intent = Intent(AppHolder.context, WebViewActivity::class.java)
            .putExtra("args", WebViewActivity.Args("https://web.example/priority", mapOf("serviceRequestId" to "7")))
        val screen = launch(WebViewActivity::class.java, intent)
        val tab = shadowOf(screen).nextStartedActivity
        assertEquals(Uri.parse("https://web.example/priority"), tab.data)
        assertEquals("com.android.chrome", tab.`package`)

        // The rider closes the tab: the screen hands the request back.
        session!!.onNavigationEvent(CustomTabsCallback.TAB_HIDDEN, null)
        assertTrue(await { screen.isFinishing })
        assertEquals("7", shadowOf(screen).resultIntent.getStringExtra("serviceRequestId"))
    }

    @Test
    fun fullScreenImageShowsThePicture() {
        newRider()
        val picture = File(AppHolder.context.cacheDir, "picture.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The profile's picture, as ProfileSectionController.sharePicture opens it.
        val intent = FullScreenImageIntent(AppHolder.context).apply { putExtra("image_extra", Uri.fromFile(picture).toString()) }
        val screen = launch(FullScreenImageActivity::class.java, intent)
        val image = screen.findViewById<ImageView>(R.id.image_view)!!
        assertTrue(await { image.drawable != null })
        // The picture fills the screen.
        assertEquals(screen.window.decorView.width, image.width)
        assertFalse(screen.isFinishing)
    }
}
