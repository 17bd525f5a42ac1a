package bike.cowboy.app.features.bike

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import org.robolectric.annotation.GraphicsMode
import com.google.android.material.button.MaterialButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.bike.details.BikeDetailsFragment
import app.componentupdate.ReleaseState
import app.core2.AppHolder
import app.model.AnalyticsListener
import app.model.TrackRegistry
import app.di.CompositeApi
import app.update.BaseException
import app.update.BatteryComponent
import app.update.ReleaseUpdater
import app.update.CockpitComponent
import app.update.Component
import app.update.ControllerComponent
import app.widgets.compose.ActivityTrendWidget
import app.jalbevik.state.GuideMeFragment
import app.theft.TheftStatusRepository
import bike.cowboy.api.models.UserStatus
import bike.cowboy.api.requests.TheftRequest
import bike.cowboy.api.requests.UpdateTheftRequest
import bike.cowboy.app.features.find_my_bike.JalbeVikActivity
import bike.cowboy.app.features.find_my_bike.FindMyBikeFragment
import backend.BackendTest
import backend.SharedBackend
import java.time.OffsetDateTime
import com.afollestad.materialdialogs.actions.getActionButton
import bike.cowboy.app.R
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.bike.details.BikeDetailsActivity
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment
import bike.cowboy.app.features.components_update.ComponentUpdateFragment
import bike.cowboy.app.features.components_update.ComponentUpdateProgressFragment
import bike.cowboy.app.features.components_update.ComponentUpdateSuccessFragment
import bike.cowboy.app.features.subscriptions.SubscriptionActivity
import bike.cowboy.app.features.subscriptions.SubscriptionFragment
import bike.cowboy.app.features.subscriptions.activation.ActivationActivity
import bike.cowboy.app.features.subscriptions.activation.ActivationFragment
import bike.cowboy.app.features.subscriptions.activation.ActivationSuccessfulFragment
import bike.cowboy.app.features.troubleshooting.TroubleshootingActivity
import bike.cowboy.app.features.troubleshooting.TroubleshootingFragment
import bike.cowboy.app.features.widgets.activity_trend.business.ActivityTrendWidgetReceiver
import bike.cowboy.app.features.widgets.activity_trend.business.ActivityTrendWorker
import bike.cowboy.app.features.widgets.battery.business.BatteryMiniWidgetReceiver
import bike.cowboy.app.features.widgets.battery.business.BatteryWidgetReceiver
import bike.cowboy.app.features.widgets.battery.business.WidgetBatteryWorker
import bike.cowboy.app.features.widgets.shared.StateWorker
import bike.cowboy.app.features.widgets.widget_list.WidgetListActivity
import bike.cowboy.api.models.insurance.Subscription
import bike.cowboy.api.requests.RequestPlanActivation
import bike.cowboy.bikedfu.DfuHelper
import bike.cowboy.coreui.State
import bike.BikeStandIn
import bike.sync.BikeActivation
import account.ConnectionState
import account.UserRepository
import subscriptions.toInsuranceSubscription
import bleupdate.ComponentViewModel
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import io.sentry.android.core.RxBridge
import app.uart.BleServiceLocator
import app.ble.BikeBleManager
import java.lang.reflect.Proxy
import dfu.DfuState
import dfu.Finished
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.rxSingle
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import subscriptionmode.SubscriptionMode

/**
 * The bike's screens (details, component update, subscriptions, troubleshooting, widgets), each
 * launched with the intent the app builds for it, for a signed-in rider; the widgets' receivers
 * and workers as the system runs them, and the DFU service's notification target.
 */
class BikeScreensTest : BackendTest() {

    private val context get() = AppHolder.context

    private fun <A : Activity> launch(type: Class<A>, intent: Intent = Intent(context, type)): A {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** The main looper run for a while, as the app's background calls come back to it. */
    private fun idle(millis: Long = 300, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun Activity.fragments(): List<Fragment> = (this as FragmentActivity).supportFragmentManager.fragments

    /** Every text that the screen shows. */
    private fun Activity.texts() = texts(window.decorView)

    /** The rider's answer to the app's permission request: all granted, as the phone reports it. */
    private fun grantRequestedPermissions(screen: Activity) {
        val request = shadowOf(screen).lastRequestedPermission!!
        shadowOf(screen.application).grantPermissions(*request.requestedPermissions)
        // and the package manager, which the app asks too, records the grant
        val pkg = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        val held = pkg.requestedPermissions.orEmpty().toList()
        pkg.requestedPermissions = (held + request.requestedPermissions.filter { it !in held }).toTypedArray()
        pkg.requestedPermissionsFlags = IntArray(pkg.requestedPermissions!!.size) { PackageInfo.REQUESTED_PERMISSION_GRANTED }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** The widget providers that the phone reads from the app's manifest. */
    private fun installWidgetProviders() {
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        for (receiver in listOf(BatteryWidgetReceiver::class.java, BatteryMiniWidgetReceiver::class.java, ActivityTrendWidgetReceiver::class.java)) {
            val name = ComponentName(context, receiver)
            val info = context.packageManager.getReceiverInfo(name, PackageManager.GET_META_DATA)
            val xml = context.resources.getXml(info.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
            while (xml.name != "appwidget-provider") xml.next()
            // the app asks for its own package's providers without a profile
            manager.addInstalledProvidersForProfile(null, AppWidgetProviderInfo().apply {
                provider = name
                providerInfo = info
                descriptionRes = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "description", 0)
                previewImage = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "previewImage", 0)
            })
        }
    }

    /** A worker built as WorkManager builds it for a request, with WorkManager's own executors. */
    private fun <W : ListenableWorker> worker(type: Class<W>): W {
        val workManager = WorkManagerImpl.getInstance(context)
        val configuration = workManager.configuration
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf(type.simpleName), WorkerParameters.RuntimeExtras(), 0, 0,
            configuration.executor, workManager.workTaskExecutor, configuration.workerFactory,
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)
        )
        return type.cast(configuration.workerFactory.createWorkerWithDefaultFallback(context, type.name, parameters)
            ?: error("WorkManager could not build ${type.name} (see WM-WorkerFactory in the log)"))
    }

    private fun uniqueWork(name: String): List<WorkInfo.State> =
        StateWorker.manager.getWorkInfosForUniqueWork(name).get().map { it.state }

    private fun sendToWidget(receiver: Class<*>, action: String) {
        context.sendBroadcast(Intent(action).setComponent(ComponentName(context, receiver)))
        idle()
    }

    @Test
    fun bikeDetailsShowTheBikeSettings() {
        val rider = newRider()
        BikeActivation("F0:0D:00:00:00:07").execute().blockingGet()

        val screen = launch(BikeDetailsActivity::class.java)

        assertTrue(screen.fragments().single() is BikeDetailsFragment)
        // the rider's profile row, from users/me
        assertTrue(screen.texts().containsAll(listOf("Ada R.", rider.info.email)))
        // the referral button
        val referral = screen.findViewById<View>(R.id.btn_cta_two)!!
        assertTrue(scrolledTo(referral) && readable(referral))
    }

    @Test
    fun theBikeTabsReferralErrorShowsAboveTheNavigationBar() {
        newRider()
        BikeActivation("F0:0D:00:00:00:0F").execute().blockingGet()
        // DeepLinkingActivity's ProfileRoot route: the bike tab, scrolled to the referral, which this rider is not offered
        val args = HomeActivity.Args(section = HomeActivity.Args.Section.EnabledSection(false, true))
        val home = launch(HomeActivity::class.java, Intent(context, HomeActivity::class.java).putExtra("args", args))
        val error = context.getString(R.string.referral_error)
        idle(5_000) { error in home.texts() }
        val banner = ArrayList<View>().also { home.window.decorView.findViewsWithText(it, error, View.FIND_VIEWS_WITH_TEXT) }.single()
        assertTrue(readable(banner, home.binding.navigationBar.root))
    }

    @Test
    fun componentUpdateShowsTheBatteryReleaseAndStartsItsUpdate() {
        newRider()
        BikeActivation("F0:0D:00:00:00:08").execute().blockingGet()
        // ComponentDeepLink's intent for the battery
        val screen = componentUpdate(BatteryComponent)

        assertTrue(screen.fragments().single() is ComponentUpdateFragment)
        assertTrue(screen.texts().containsAll(listOf(context.getString(R.string.battery_update), "7", "Better cell balancing")))

        // Update: the app looks for the battery and asks for it to be plugged in (no bike here)
        val update = screen.findViewById<View>(R.id.submit_button)!!
        assertTrue(readable(update))
        update.performClick()
        idle(2_000) { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(context.getString(R.string.dialog_component_not_plugged_in_general, 10) in texts(dialog.window!!.decorView))
    }

    @Test
    fun theControllerUpdateWritesTheReleaseToTheBike() {
        val bike = pairedBike("F0:0D:00:00:00:0D")
        // ComponentDeepLink's intent for the controller
        val screen = componentUpdate(ControllerComponent)
        screen.findViewById<View>(R.id.submit_button)!!.performClick()
        idle(60_000) { screen.fragments().singleOrNull() is ComponentUpdateSuccessFragment }

        assertTrue(screen.fragments().single() is ComponentUpdateSuccessFragment)
        // the release's register (16 = 1), handed to the motor controller
        assertEquals(1, bike.register(BikeStandIn.MOTOR, 16))
        // another release waits: its button shows with an icon
        val another = (screen.fragments().single() as ComponentUpdateSuccessFragment).binding.updateAnotherButton
        assertTrue(await(5) { readable(another) } && another.drawable != null)
        // a tap opens the waiting release's update: the bike's firmware
        another.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ComponentUpdateActivity::class.java.name, next.component?.className)
        assertTrue((next.getParcelableExtra<Parcelable>("args") as ComponentUpdateActivity.Args).component is Component.FirmwareComponent)
        bike.close()
    }

    @Test
    fun theInstallationScreenViewCarriesTheReleaseAndTheBikesUpdateState() {
        val bike = pairedBike("F0:0D:00:00:00:14")
        val starts = mutableListOf<String>()
        val stops = mutableListOf<Pair<String, List<Pair<String, Any?>>>>()
        TrackRegistry.addListener(object : AnalyticsListener {
            override fun setPeopleProperty(value: Any?, propertyName: String) {}
            override fun trackEvent(eventName: String, vararg payload: Pair<String, Any?>) {}
            override fun track(key: String, vararg payload: Pair<String, Any?>) { stops += key to payload.toList() }
            override fun recordTimestamp(screenName: String) { starts += screenName }
        })
        val intent = Intent(context, ComponentUpdateActivity::class.java)
            .putExtra("args", ComponentUpdateActivity.Args(ControllerComponent))
        val controller = Robolectric.buildActivity(ComponentUpdateActivity::class.java, intent).setup()
        val screen = controller.get()
        idle(5_000) { shadowOf(screen).lastRequestedPermission != null }
        grantRequestedPermissions(screen)
        idle()
        screen.findViewById<View>(R.id.submit_button)!!.performClick()
        // the progress screen shows once the bike's update error is read
        idle(30_000) { "screenview.component_update.installation" in starts }
        val release = screen.hostFactory!!.release
        controller.pause()

        val (_, properties) = stops.last { it.first == "screenview.component_update.installation" }
        assertEquals(listOf("component" to release.component, "version" to release.versionName), properties.take(2))
        assertEquals("update_state", properties[2].first)
        assertTrue(properties[2].second is Int)
        bike.close()
    }

    @Test
    fun theCockpitUpdateWritesTheReleaseToTheBike() {
        val bike = pairedBike("F0:0D:00:00:00:0E")
        // ComponentDeepLink's intent for the cockpit
        val screen = componentUpdate(CockpitComponent)
        screen.findViewById<View>(R.id.submit_button)!!.performClick()
        val done = context.getString(R.string.cby_update_component_progress_title_format, 100)
        idle(60_000) { screen.fragments().singleOrNull().let { it is ComponentUpdateSuccessFragment || it is ComponentUpdateFailedFragment } || done in screen.texts() }
        assertTrue(screen.fragments().single() is ComponentUpdateSuccessFragment || done in screen.texts())
        bike.close()
    }

    @Test
    fun noBatteryReleaseIsOfferedForAnotherBatteryHardware() {
        // the bike's battery reports hardware 0; the release is built for hardware 2
        val bike = pairedBike("F0:0D:00:00:00:12")
        val releases = await(rxSingle { ReleaseUpdater.collectReleases() }.toObservable())
        assertTrue(releases.none { it.component == BatteryComponent })
        bike.close()
    }

    @Test
    fun subscriptionShowsTheConnectOffer() {
        newRider()
        // SubscriptionLauncher's intent
        val intent = Intent(context, SubscriptionActivity::class.java)
            .putExtra("args", SubscriptionActivity.Args(null, SubscriptionMode.CONNECT))

        val screen = launch(SubscriptionActivity::class.java, intent)

        assertTrue(screen.fragments().single() is SubscriptionFragment)
        // the rider has no plan: the offer is not open to them
        assertTrue(context.getString(R.string.cby_care_subscription_connect_unavailable_title) in screen.texts())
        // below the toolbar, and no button, which the offer gives no word
        assertTrue(readable(screen.findViewById(R.id.toolbar)!!, screen.findViewById(R.id.empty_title_text_view)!!))
        assertFalse(screen.findViewById<View>(R.id.retry_button)!!.isShown)
    }

    /** A plan of [type] as its seller grants it (the stand-in sells none). */
    private fun grantedPlan(type: String): Subscription = AppHolder.koin.get<Moshi>().adapter(Subscription::class.java).fromJson("""{"id": 7,
        "activated_at": "2026-01-02T10:00:00Z", "purchased_at": "2026-01-01T10:00:00Z", "expires_at": null,
        "next_renewal_at": null, "cowboy_product_page_url": "https://my.example/$type", "next_renewal": null,
        "contract": null, "status": "active", "translated_status": "Active", "plan": {"name": "$type",
        "type": "$type", "price": 4.99, "currency": "EUR", "period": 1, "purchase_link": "https://my.example/buy",
        "app_texts": {"title": "$type", "description": "", "included": [], "purchase_text": "", "asterisk_note": "", "image_url": ""}}}""")!!

    /**
     * The plan's seller, outside the app: the rider with [email] holds a plan of [type] on the stand-in, active and renewing
     * in a month, or, not [held], is offered it (the stand-in sells none; only a test grants one, here in the stand-in's own state).
     */
    private fun grantPlanOnBackend(email: String, type: String, held: Boolean = true) = synchronized(SharedBackend.standIn) {
        val user = usersOnBackend().first { it["email"] == email }
        val plan = mapOf<String, Any?>("id" to 7001, "activated_at" to OffsetDateTime.now().toString(), "purchased_at" to OffsetDateTime.now().toString(),
            "expires_at" to null, "next_renewal_at" to OffsetDateTime.now().plusMonths(1).toString(), "cowboy_product_page_url" to "https://my.example/$type",
            "contract" to null, "next_renewal" to null, "status" to "active", "translated_status" to "Active", "plan" to mapOf("name" to type,
                "type" to type, "price" to 499, "currency" to "EUR", "period" to 1, "purchase_link" to "https://my.example/buy",
                "app_texts" to mapOf("title" to type, "description" to "", "included" to emptyList<Any>(), "purchase_text" to "",
                    "asterisk_note" to "", "image_url" to "")))
        if (held) user["active_subscriptions"] = user["active_subscriptions"] as List<*> + plan.toMutableMap() else user["available_plans"] = listOf(plan["plan"])
    }

    /** A care plan offered to the rider, who holds none: its page shows the offer with no button left without a word (native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anOfferedCarePlanShowsNoBlankButton() {
        grantPlanOnBackend(newRider().info.email, "care", held = false)
        refreshedRider()
        val screen = launch(SubscriptionActivity::class.java, Intent(context, SubscriptionActivity::class.java)
            .putExtra("args", SubscriptionActivity.Args(null, SubscriptionMode.CARE)))
        assertTrue(await(10) { "care" in screen.texts() })
        fun buttons(view: View): List<MaterialButton> = if (view is MaterialButton) listOf(view) else
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { buttons(group.getChildAt(it)) } }.orEmpty()
        assertTrue(buttons(screen.window.decorView).filter { scrolledTo(it) }.all { it.text.isNotBlank() || it.icon != null })
    }

    /** A care plan, granted by its seller: its button asks to cancel it; confirmed, the plan no longer renews. */
    @Test
    fun aCarePlansButtonAsksToCancelIt() {
        grantPlanOnBackend(newRider().info.email, "care")
        refreshedRider()
        val screen = launch(SubscriptionActivity::class.java, Intent(context, SubscriptionActivity::class.java)
            .putExtra("args", SubscriptionActivity.Args(null, SubscriptionMode.CARE)))

        val cancel = screen.findViewById<View>(R.id.start_date_cell)!!
        assertTrue(await(10) { scrolledTo(cancel) && readable(cancel) })
        // The button keeps off the screen's edges, as the page's texts do.
        assertTrue(Rect().also { cancel.getGlobalVisibleRect(it) }.let { it.left > 0 && it.right < screen.window.decorView.width })
        // The plan's headings ("Included in this plan", its status) are drawn as headings: no button's fill.
        for (id in listOf(R.id.heading, R.id.item_list)) screen.findViewById<MaterialButton>(id)!!.let { assertEquals(0, Color.alpha(it.backgroundTintList!!.getColorForState(it.drawableState, 0))) }
        assertFalse("--" in shownTexts(screen.window.decorView))
        // Its status, "Active", stands out from the page (4.5:1)
        val status = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, context.getString(R.string.subscription_status_active), View.FIND_VIEWS_WITH_TEXT) }.single() as TextView
        assertTrue(ColorUtils.calculateContrast(status.currentTextColor, context.getColor(R.color.theme_background)) >= 4.5)
        cancel.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(context.getString(R.string.cby_care_subscription_confirm_cancelation_content) in texts(dialog.view))
        dialog.getActionButton(com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick()
        // Its renewal row has no date left, nor has the footer.
        assertTrue(await(10) { "--" in shownTexts(screen.window.decorView) })
        val footer = screen.requireViewById<TextView>(R.id.forget_me_description)
        assertTrue(footer.text.toString(), scrolledTo(footer) && "null" !in footer.text)
    }

    @Test
    fun activationAsksForTheCodeOfThePlan() {
        newRider()
        // ActivationLauncher's intent, from the subscription screen
        val intent = Intent(context, ActivationActivity::class.java)
            .putExtra("args", ActivationActivity.Args("CODE-1234", SubscriptionMode.CONNECT, false))

        val screen = launch(ActivationActivity::class.java, intent)

        val entry = screen.fragments().single() as ActivationFragment
        assertTrue("CODE-1234" in screen.texts())
        assertEquals(screen.window.decorView.width, entry.requireView().width)
        assertTrue(onScreen(entry.binding.codeInput) && readable(entry.binding.submitButton, entry.binding.closeButton))
    }

    @Test
    fun aCodeGrantedByThePlansSellerShowsThePlanActivated() {
        newRider()
        val intent = Intent(context, ActivationActivity::class.java)
            .putExtra("args", ActivationActivity.Args("CODE-1234", SubscriptionMode.CONNECT, false))
        val screen = launch(ActivationActivity::class.java, intent)
        val entry = screen.fragments().single() as ActivationFragment

        // the stand-in sells no codes: this one is not found, and the rider stays on the code entry
        entry.binding.submitButton.performClick()
        val wrongCode = context.getString(R.string.error_msg_invalid_qr_code)
        idle(5_000) { entry.binding.errorText.text.toString() == wrongCode }
        assertEquals(wrongCode, entry.binding.errorText.text.toString())
        assertTrue(screen.fragments().single() is ActivationFragment)

        // the plan's seller grants the code (the app's own API for every other call)
        val api = AppHolder.koin.get<CompositeApi>()
        val granted = grantedPlan("connect")
        val seller = Proxy.newProxyInstance(CompositeApi::class.java.classLoader, arrayOf(CompositeApi::class.java)) { _, method, args ->
            if (method.name == "activateSubscription") Single.just(granted) else method.invoke(api, *args.orEmpty())
        } as CompositeApi
        loadKoinModules(module { single { seller } })
        // the profile that the app loads again once asked after the activation
        val reloaded = UserRepository.refreshSignal.skip(1).firstOrError()
            .flatMap { UserRepository.stateProcessor.skip(1).firstOrError() }.toObservable().cache().also { it.subscribe({}, {}) }
        entry.binding.submitButton.performClick()
        idle(5_000) { screen.fragments().singleOrNull() is ActivationSuccessfulFragment }

        val success = screen.fragments().single() as ActivationSuccessfulFragment

        // the seller's grant puts the plan on that profile
        val rider = (await(reloaded) as ConnectionState.Connected).user
        UserRepository.stateProcessor.onNext(ConnectionState.Connected(
            rider.copy(insurance = rider.insurance.copy(connectSubscription = granted.toInsuranceSubscription()))))
        idle(5_000) { onScreen(success.binding.contentLayout) }
        assertTrue(onScreen(success.binding.contentLayout))
        assertEquals(screen.window.decorView.width, success.requireView().width)
    }

    @Test
    fun aCodeTypedKeyByKeyIsSentOnceWhole() {
        newRider()
        // ActivationLauncher's intent from the subscription screen's offer, whose args hold no code
        val intent = Intent(context, ActivationActivity::class.java)
            .putExtra("args", ActivationActivity.Args(null, SubscriptionMode.CONNECT, false))
        val screen = launch(ActivationActivity::class.java, intent)
        val entry = screen.fragments().single() as ActivationFragment
        val api = AppHolder.koin.get<CompositeApi>()
        val sent = mutableListOf<String>()
        val recorder = Proxy.newProxyInstance(CompositeApi::class.java.classLoader, arrayOf(CompositeApi::class.java)) { _, method, args ->
            if (method.name == "activateSubscription") sent += (args[0] as RequestPlanActivation).activationCode
            method.invoke(api, *args.orEmpty())
        } as CompositeApi
        loadKoinModules(module { single { recorder } })

        "K7Q2XM".forEach { entry.binding.codeInput.append(it.toString()); idle(50) }

        // the stand-in sells no codes: the whole code is refused once, and the rider reads why
        val wrongCode = context.getString(R.string.error_msg_invalid_qr_code)
        idle(5_000) { entry.binding.errorText.text.toString() == wrongCode }
        assertEquals(listOf("K7Q2XM"), sent)
        assertTrue(readable(entry.binding.errorText))

        // A tap on the field clears it for a second code, which is sent in turn
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            entry.binding.codeInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        idle(100)
        assertTrue(entry.binding.codeInput.isFocused && !entry.binding.errorText.isShown)
        "P3R8WD".forEach { entry.binding.codeInput.append(it.toString()); idle(50) }
        idle(5_000) { sent.size == 2 }
        assertEquals(listOf("K7Q2XM", "P3R8WD"), sent)
    }

    @Test
    fun troubleshootingListsTheStepsAndAsksForBluetooth() {
        newRider()
        BikeActivation("F0:0D:00:00:00:09").execute().blockingGet()

        // LockButtonPresenter's intent
        val screen = launch(TroubleshootingActivity::class.java)

        val steps = (screen.fragments().single() as TroubleshootingFragment).binding
        // The rider scrolls down to the last buttons.
        steps.rightButton.requestRectangleOnScreen(Rect(0, 0, steps.rightButton.width, steps.rightButton.height), true)
        idle()
        assertTrue(readable(steps.leftButton, steps.rightButton))
        assertTrue(context.getString(R.string.lets_get_started_v2) in screen.texts())
        // Its headings keep the screen's side margin
        val heading = screen.findViewById<TextView>(R.id.troubleshooting_connection_binder_2)!!
        assertTrue(IntArray(2).also { heading.getLocationInWindow(it) }[0] + heading.totalPaddingLeft >= 16 * context.resources.displayMetrics.density)
        assertTrue(Manifest.permission.BLUETOOTH_SCAN in shadowOf(screen).lastRequestedPermission!!.requestedPermissions)
    }

    @Test
    fun widgetListShowsAPageForEachWidgetOfTheApp() {
        installWidgetProviders()

        val screen = launch(WidgetListActivity::class.java)

        val pager = screen.findViewById<ViewPager2>(2131364077)!!
        assertEquals(3, pager.adapter!!.itemCount)
        assertTrue(context.getString(R.string.battery_widget_description) in screen.texts())
        // the page's preview shows the widget's picture
        val preview = screen.findViewById<ImageView>(R.id.image_view)!!
        assertTrue(await(5) { preview.drawable != null } && onScreen(preview))
    }

    @Test
    fun aPlacedBatteryWidgetSchedulesItsRefresh() {
        sendToWidget(BatteryWidgetReceiver::class.java, AppWidgetManager.ACTION_APPWIDGET_ENABLED)

        assertEquals(listOf(WorkInfo.State.ENQUEUED), uniqueWork("WidgetBatteryWorker-periodic"))
    }

    @Test
    fun removingTheLastMiniBatteryWidgetCancelsTheRefresh() {
        sendToWidget(BatteryMiniWidgetReceiver::class.java, AppWidgetManager.ACTION_APPWIDGET_ENABLED)
        sendToWidget(BatteryMiniWidgetReceiver::class.java, AppWidgetManager.ACTION_APPWIDGET_DISABLED)

        assertEquals(listOf(WorkInfo.State.CANCELLED), uniqueWork("WidgetBatteryWorker-periodic"))
    }

    @Test
    fun removingTheMiniBatteryWidgetKeepsThePlacedBatteryWidgetRefreshing() {
        shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(1, ComponentName(context, BatteryWidgetReceiver::class.java))
        sendToWidget(BatteryWidgetReceiver::class.java, AppWidgetManager.ACTION_APPWIDGET_ENABLED)
        sendToWidget(BatteryMiniWidgetReceiver::class.java, AppWidgetManager.ACTION_APPWIDGET_ENABLED)
        sendToWidget(BatteryMiniWidgetReceiver::class.java, AppWidgetManager.ACTION_APPWIDGET_DISABLED)

        assertEquals(listOf(WorkInfo.State.ENQUEUED), uniqueWork("WidgetBatteryWorker-periodic"))
    }

    @Test
    fun aPlacedActivityTrendWidgetSchedulesItsHourlyRefresh() {
        sendToWidget(ActivityTrendWidgetReceiver::class.java, AppWidgetManager.ACTION_APPWIDGET_ENABLED)

        assertEquals(listOf(WorkInfo.State.ENQUEUED), uniqueWork("ActivityTrendWorker-periodic"))
    }

    /** The widget list's pin button: once the launcher has pinned the widget, the app confirms it. */
    @Test
    fun aPinnedWidgetIsConfirmed() {
        installWidgetProviders()
        shadowOf(AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(true)
        val screen = launch(WidgetListActivity::class.java)

        screen.findViewById<View>(2131361897)!!.performClick()
        idle()

        assertEquals(context.getString(R.string.widget_verification), ShadowToast.getTextOfLatestToast())
    }

    /**
     * With a trend widget placed on the home screen (bound, and its receiver updated, as the
     * launcher does), the worker stores the rider's trend for it, and the widget draws it as
     * Glance's session does (WorkManager runs no work here).
     */
    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun theActivityTrendWorkerReadsTheRidersTrend() {
        newRider()
        installWidgetProviders()
        val manager = AppWidgetManager.getInstance(context)
        shadowOf(manager).addBoundWidget(1, manager.getInstalledProvidersForPackage(context.packageName, null)
            .single { it.provider.className == ActivityTrendWidgetReceiver::class.java.name })
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(context, ActivityTrendWidgetReceiver::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        idle()

        val result = runBlocking { worker(ActivityTrendWorker::class.java).doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        manager.updateAppWidget(1, runBlocking { ActivityTrendWidget().compose(context, GlanceAppWidgetManager(context).getGlanceIdBy(1)) })
        assertTrue(context.getString(R.string.trend_title) in texts(shadowOf(manager).getViewFor(1)))
    }

    @Test
    fun theBatteryWorkerReadsTheRidersBike() {
        // The worker reads the battery from the connected bike; the read comes back on the main looper.
        pairedBike("F0:0D:00:00:00:0A")

        val result = worker(WidgetBatteryWorker::class.java).startWork()
        idle(30_000) { result.isDone }

        assertEquals(ListenableWorker.Result.success(), result.get(1, TimeUnit.SECONDS))
    }

    /** The update screen of [component], as ComponentDeepLink's intent opens it, with its Bluetooth permissions granted. */
    private fun componentUpdate(component: Component): ComponentUpdateActivity {
        val intent = Intent(context, ComponentUpdateActivity::class.java)
            .putExtra("args", ComponentUpdateActivity.Args(component))
        val screen = launch(ComponentUpdateActivity::class.java, intent)
        idle(5_000) { shadowOf(screen).lastRequestedPermission != null }
        grantRequestedPermissions(screen)
        idle()
        return screen
    }

    /**
     * The battery's update screen, launched as ComponentDeepLink launches it, with its permissions
     * granted, and the battery found and connected as the app's prepareUpdate reports it: the
     * progress screen takes over.
     */
    private fun batteryUpdateInProgress(address: String): ComponentUpdateActivity {
        newRider()
        BikeActivation(address).execute().blockingGet()
        val screen = componentUpdate(BatteryComponent)
        ViewModelProvider(screen)[ComponentViewModel::class.java].liveData.value = State.Success(ReleaseState.CONNECTED)
        idle()
        return screen
    }

    @Test
    fun componentUpdateShowsItsProgressThenItsSuccess() {
        val screen = batteryUpdateInProgress("F0:0D:00:00:00:0B")
        assertTrue(screen.fragments().single() is ComponentUpdateProgressFragment)

        // the DFU library's progress, as the app's listener hands it on
        screen.updatable.state.value = State.Success(DfuState.Progress(40, 1, 1))
        idle()
        assertTrue(context.getString(R.string.cby_update_component_progress_title_format, 40) in screen.texts())

        screen.updatable.state.value = State.Success(Finished)
        idle(3_000) { screen.fragments().singleOrNull() is ComponentUpdateSuccessFragment }
        val success = screen.fragments().single() as ComponentUpdateSuccessFragment
        assertTrue(shownTexts(success.requireView()).containsAll(listOf(R.string.cby_component_update_title_completed,
            R.string.cby_component_update_description_completed_firmware, R.string.cby_component_update_action_success).map { context.getString(it) }))
        // its button closes the update
        success.binding.actionButton.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFailedComponentUpdateOffersToTryAgain() {
        val screen = batteryUpdateInProgress("F0:0D:00:00:00:0C")
        assertTrue(screen.fragments().single() is ComponentUpdateProgressFragment)

        // a DFU error, as the app's update hands it to the screen
        screen.updatable.state.value = State.Error(BaseException.UserVisibleException(null, null))
        idle(3_000) { screen.fragments().singleOrNull() is ComponentUpdateFailedFragment }

        assertTrue(screen.fragments().single() is ComponentUpdateFailedFragment)
        assertTrue(context.getString(R.string.component_update_failed_default_action) in screen.texts())
        assertTrue(readable(screen.toolbar, screen.findViewById<View>(R.id.btn_retry)!!))
    }

    @Test
    fun findMyBikeShowsItsLocationButtonAndTheGuideTheBikesSignal() {
        val bike = pairedBike("F0:0D:00:00:00:10")
        runBlocking {
            TheftStatusRepository.updateStolenStatus(true)
            TheftStatusRepository.theftServiceLazy.value.updateTheft(UpdateTheftRequest(TheftRequest(UserStatus.LOST.status)))
        }
        // HomeEventHandler, the find-my-bike follow-up's button: the location button carries its icon
        val screen = launch(JalbeVikActivity::class.java)
        val finder = screen.fragments().single() as FindMyBikeFragment
        assertTrue(readable(finder.binding.locationButton) && finder.binding.locationButton.drawable != null)
        // The guide, the bike connected, reads the bike's signal (the stand-in's -70 dBm)
        FindMyBikeFragment.openGuide(finder)
        val strong = context.getString(R.string.cby_find_my_bike_guide_signal_strong)
        val signal = { (screen.fragments().last() as? GuideMeFragment)?.binding?.signalStrengthTextView }
        idle(30_000) { signal()?.text?.toString() == strong }
        assertTrue(readable(signal()!!) && signal()!!.text.toString() == strong)
        // The words stand out from the level's colour drawn over the window (4.5:1), by day and at night
        val standsOut = { guide: GuideMeFragment ->
            val level = guide.binding.backgroundNight.let { ColorUtils.setAlphaComponent(fill(it), (it.alpha * 255).toInt()) }
            ColorUtils.calculateContrast(guide.binding.signalStrengthTextView.currentTextColor,
                ColorUtils.compositeColors(level, guide.requireContext().getColor(R.color.theme_background))) >= 4.5
        }
        assertTrue(standsOut(screen.fragments().last() as GuideMeFragment))
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        val night = launch(JalbeVikActivity::class.java)
        FindMyBikeFragment.openGuide(night.fragments().single() as FindMyBikeFragment)
        val nightGuide = { night.fragments().last() as? GuideMeFragment }
        idle(30_000) { nightGuide()?.binding?.signalStrengthTextView?.text?.toString() == strong }
        assertTrue(standsOut(nightGuide()!!))
        bike.close()
    }

    @Test
    fun aSignalReadingThatComesBackBeforeItsSubscriberStillReachesIt() {
        // StateMapper enqueues the guide's RSSI request in doOnSubscribe, before the Single wires the
        // request: a reading that comes back in between still reaches the guide.
        val bike = pairedBike("F0:0D:00:00:00:11")
        val request = (BleServiceLocator().bleClient.value as BikeBleManager).connection.rssiRequest()
        val reading = Single.create(RxBridge(request, 5))
        request.enqueue()
        idle()
        assertEquals(-70, await(reading.toObservable()))
        bike.close()
    }

    @Test
    fun theDfuNotificationOpensTheComponentUpdate() {
        val service = Robolectric.buildService(DfuHelper.DfuService::class.java).create().get()

        val target = DfuHelper.DfuService::class.java.getDeclaredMethod("getNotificationTarget")
            .apply { isAccessible = true }.invoke(service)

        assertEquals(ComponentUpdateActivity::class.java, target)
    }
}
