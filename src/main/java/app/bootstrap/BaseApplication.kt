/*
 * Bootstraps the process, unless it is the ProcessPhoenix restart process, where onCreate returns
 * at once. Otherwise it publishes the application and Koin container into global holders, builds
 * BuildInfo and BuildVariant, and configures Crashlytics and Timber from them. It then launches
 * background coroutines on the shared app scope, registers power-save receivers, adds analytics
 * listeners and wires Rx subscriptions that pass account, bike, permission, place and trip changes
 * to analytics and update handlers. Order matters: initDependencies must start Koin before
 * GlobalContext.get(), and buildVariant must be assigned before startAppCenter reads its secret.
 */
package app.bootstrap

import app.assets.NetworkInitializer
import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Debug
import android.os.PowerManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import app.account.AccountManager
import app.analytics.AnalyticsEvents
import analytics.LogAnalyticsTracker as SessionPlugin
import analytics.MixpanelAnalytics as UserPlugin
import analytics.PermissionEventReporter
import analytics.ScreenOnlyTracker as ScreenPlugin
import analytics.UserAttributesReporter
import app.autounlock.AutoUnlock
import app.battery.LoginSyncCoroutine
import app.battery.TripUsageConfig
import app.common.runTask
import app.core.AppContext
import app.core2.AppHolder
import app.device.DeviceChecks
import app.startup.EnvironmentManager
import app.coroutines.PushTokenFetchJob
import app.crash.setUpNotificationChannel
import app.flow.DashboardFlowLauncher
import app.lifecycle2.AppLifecycleObserver
import app.lifecycle2.AppStateHolder as AppState
import app.logging.CrashlyticsTree
import app.logging.LogcatTree
import app.drawing.AppUtils
import permissions.BluetoothPermissions as Permissions
import permissions.PermissionStates as PermissionState
import app.places.PlacesRepository
import app.flow.InRideNotification as InRideNotifications
import app.milestones2.ForegroundFilter
import app.startup.AppStartup
import app.trips3.CombinedTripUpdates
import app.autounlock.RxErrorLogger as RxErrorHandler
import app.session.SessionCollector
import app.settings.di.BikeSettingsStreams as UserSettings
import app.settings.analytics.AnalyticsSetup
import app.settings.analytics.BuildInfoHolder
import app.model.TrackRegistry as TrackingPlugins
import app.nightmode.NightModeManager
import app.nightmode.nightModeSwitchCoroutine
import app.tasks2.registerReceiverCompat
import app.updates.UpdateEvents
import account.UserRepository
import account.UserStreamOps
import bike.sync.BikeStreams
import bike.cowboy.app.features.auto_unlock.receivers.AutoUnlockSystemReceiver
import com.google.android.libraries.navigation.NavigationApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import rxdogtag2.RxDogTag
import timber.log.Timber

/**
 * onCreate is final, so every subclass only supplies dependency setup and runs this same startup
 * order.
 */
abstract class BaseApplication : Application() {
    /**
     * Both are assigned in onCreate; reading them earlier, or in the phoenix process where
     * onCreate returns early, throws UninitializedPropertyAccessException.
     */
    lateinit var buildVariant: BuildVariant
    lateinit var buildInfo: BuildInfo

    /**
     * Must start Koin so that GlobalContext.get() right after it succeeds; AppContext.application
     * and AppHolder.ctx are already set when it runs.
     */
    abstract fun initDependencies()

    final override fun onCreate() {
        super.onCreate()
        // Nothing is set up inside ProcessPhoenix's restart process
        val myPid = android.os.Process.myPid()
        // runningAppProcesses may be null, in which case the check is skipped and full startup
        // proceeds.
        val runningAppProcesses = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        if (runningAppProcesses != null) {
            for (info in runningAppProcesses) {
                // Only the entry matching this pid counts; if its name ends with :phoenix, none of
                // the setup below runs.
                if (info.pid == myPid && info.processName.endsWith(":phoenix")) return
            }
        }
        // The global holders are set before initDependencies so code run during dependency setup
        // can reach the application.
        AppContext.application = this
        AppHolder.ctx = this
        initDependencies()
        // Both holders end up sharing the same Koin instance.
        AppContext.koin = GlobalContext.get()
        AppHolder.koin = AppContext.koin

        // The BuildInfo constructor reads the build properties and package info, so that work
        // happens here on the main thread.
        buildInfo = BuildInfo(this)
        buildVariant = BuildVariant(buildInfo)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        val bi = BuildInfoHolder(buildInfo, buildVariant)
        FirebaseCrashlytics.getInstance().apply {
            // Reading .value computes BuildConfigValue index 2 on first use; the cast is needed
            // because the lazy is typed Any.
            setCrashlyticsCollectionEnabled(bi.buildVariant.isCrashReportingEnabled.value as Boolean)
            setCustomKey("build-version-code", bi.buildInfo.versionCode)
            // The installer lookup returns null when no installer is recorded, hence the Unknown
            // fallback.
            setCustomKey("source-installer", (AppContext.context().packageManager.getInstallerPackageName(AppContext.context().packageName) ?: "Unknown"))
            // With details on this Play Store release build, versionName 2.1 and versionCode 210
            // give "2.1 (210) ".
            setCustomKey("build-name", (bi.buildInfo.buildVersionName(true)))
            setCustomKey("build-time", "${bi.buildInfo.buildDate} ${bi.buildInfo.buildHour}")
            setCustomKey("build-git-sha", (bi.buildInfo.gitSha.orEmpty()))
            setCustomKey("phone-model", Build.MODEL)
            setCustomKey("phone-manufacturer", Build.MANUFACTURER.uppercase(Locale.getDefault()))
            setCustomKey("locale", Locale.getDefault().toString())
        }.also {
            // Logcat output is planted only when index 3 is true; crash-reporting builds also get
            // a Crashlytics tree, and both can be planted together.
            if (bi.buildVariant.isNonReleaseBuild.value as Boolean)
                Timber.plant(LogcatTree())
            if (bi.buildVariant.isCrashReportingEnabled.value as Boolean)
                Timber.plant(CrashlyticsTree { false })
        }

        // Analytics collection is enabled only off test devices and outside the dev flavor; a
        // second BuildInfo is constructed here rather than reusing buildInfo.
        if (!DeviceChecks.isTestDevice()) {
            val context = AppContext.context()
            if (!BuildInfo(context).isDevPlayStore) {
                runTask { AnalyticsSetup.enableCollection() }
            }
        }

        val appScope = AppContext.appScope
        // App Center starts on the IO dispatcher so it does not block onCreate; the withContext
        // scope becomes the receiver of startAppCenter.
        appScope.launch { withContext(Dispatchers.IO) { startAppCenter(this@BaseApplication) } }

        // Various libraries that need initialization
        NetworkInitializer.imageLoaderSetup()
        // Rx errors with no subscriber to receive them go to RxErrorHandler, and RxDogTag adds the
        // subscription site to their stack traces.
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
        RxDogTag.install()
        // BuildConfigValue indices 0, 1, 4 and 5 read EnvironmentManager.currentEnvironment, and
        // each BuildVariant lazy caches the first value it computes.
        runTask { EnvironmentManager.restore() }

        appScope.launch { SessionCollector().collect() }
        // TripUsageConfig is built with this variant and handed to the login sync coroutine.
        TripUsageConfig(this, buildVariant).also { battery ->
            appScope.launch { LoginSyncCoroutine(battery).run() }
        }

        // Two receivers listen for the same power-save action: AutoUnlockSystemReceiver here and
        // NightModeManager.powerSaveReceiver below.
        registerReceiverCompat(AppContext.context(), AutoUnlockSystemReceiver(), IntentFilter().apply {
            addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        })
        // The stored night mode is applied now and again whenever power save mode changes.
        appScope.launch { nightModeSwitchCoroutine() }
        registerReceiverCompat(AppContext.context(), NightModeManager.powerSaveReceiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))

        TrackingPlugins.addListener(SessionPlugin())
        TrackingPlugins.addListener(ScreenPlugin())
        // userPlugin is kept in a local so account changes can also reach it through
        // UserAttributesReporter.
        val userPlugin = UserPlugin()
        TrackingPlugins.addListener(userPlugin)
        // No value returned by subscribeLoggingErrors is kept, here or in the calls below, so none
        // of these subscriptions is disposed during onCreate.
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(AccountManager.accountChanges(), UserAttributesReporter(userPlugin, 0))
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(AppState.observeState(), PermissionEventReporter.foregroundHandler)
        // throttleLatest with emitLast true passes at most one bike update per second and keeps
        // the latest, e.g. updates at 0, 200 and 700 ms deliver the first at once and the 700 ms
        // one at 1 s.
        val bikeUpdates = BikeStreams.observeBikes().throttleLatest(1L, TimeUnit.SECONDS, true)
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(bikeUpdates) { AnalyticsEvents.onBikeUpdated(it) }
        appScope.launch { AnalyticsEvents.trackAppOpen() }
        // distinctUntilChanged drops repeated identical permission snapshots.
        val permissionChanges = PermissionState.permissionUpdates.toObservable().distinctUntilChanged()
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(permissionChanges, PermissionEventReporter.authorizationMapper)
        val batteryStateMapper = UserStreamOps.connectedTypeTest
        // The state is deduplicated both before and after mapping to a connection state, so only
        // real changes reach toBike.
        val connectionChanges = UserRepository.stateChanges().map(batteryStateMapper).distinctUntilChanged()
        // flatMapMaybe drops connection states for which toBike yields no bike.
        val bikeIds = connectionChanges
            .map { AnalyticsEvents.toConnectionState(it) }
            .distinctUntilChanged()
            .flatMapMaybe { AnalyticsEvents.toBike(it) }
            .map { AnalyticsEvents.toBikeId(it) }
        // switchMap disposes the previous bike's observation whenever a new id arrives, so only
        // the latest bike's states reach stateRouter.
        val bikeStates = bikeIds.switchMap { AnalyticsEvents.observeBike(it) }
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(bikeStates, PermissionEventReporter.stateRouter)

        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(AccountManager.user()) { UpdateEvents.onUserChanged(it) }
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(PlacesRepository.placesStream()) { UpdateEvents.onPlacesChanged(it) }
        // Only changes of bike state, not every bike emission, reach onBikeStatusChanged.
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(BikeStreams.observeBikes().map { it.state }.distinctUntilChanged()) { UpdateEvents.onBikeStatusChanged(it) }
        runTask { UpdateEvents.checkForUpdates() }

        // Below Android 12 auto-unlock state is derived here from four streams; combineLatest
        // emits only once each has emitted, then on every change of any.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val foregroundChanges = AppState.observeState().map(ForegroundFilter).distinctUntilChanged()
            val proximityChanges = AutoUnlock.proximity.distinctUntilChanged()
            val autoUnlockState = Observable.combineLatest(
                foregroundChanges,
                proximityChanges,
                AccountManager.user(),
                UserSettings.enabledWithDefault()
            ) { foreground, proximity, user, settings -> AutoUnlock.combine(foreground, proximity, user, settings) }
            com.bumptech.glide.RxHelpers.subscribeLoggingErrors(autoUnlockState) { AutoUnlock.apply(it) }
        }

        appScope.launch { PushTokenFetchJob().run() }

        // Ids are deduplicated and the first one skipped, so ids A, A, B call onAccountSwitched
        // once, with B.
        val accountIds = AccountManager.accountChanges().map { AccountManager.idOf(it) }.distinctUntilChanged()
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(accountIds.skip(1L)) { AccountManager.onAccountSwitched(it) }

        // cast to Any only widens the element type for onRidesChanged.
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(CombinedTripUpdates().get().cast(Any::class.java)) { UpdateEvents.onRidesChanged(it) }
        // skip(1) ignores the user present at subscription time, so only later emissions count as
        // switches.
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(AccountManager.user().skip(1L)) { UpdateEvents.onUserSwitched(it) }

        appScope.launch { UpdateEvents.sync() }
        // cleanUp runs on the IO dispatcher while sync runs in the app scope's own context.
        appScope.launch(Dispatchers.IO) { UpdateEvents.cleanUp() }

        // AppStartup is constructed and the instance is not kept.
        AppStartup()

        // setUpNotificationChannel is a suspend block passed directly as the coroutine body.
        appScope.launch(block = setUpNotificationChannel)

        // Cancels any work enqueued under the unique name reconnect; with none enqueued nothing
        // changes.
        WorkManager.getInstance(AppContext.context()).cancelUniqueWork("reconnect")

        // Before Android 13 the branch always runs; on 13 and later it runs only when
        // POST_NOTIFICATIONS is granted.
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Permissions.hasPermission(Manifest.permission.POST_NOTIFICATIONS) else true) {
            val context = AppContext.context()
            // Channel name and description come from string resources referenced by raw id.
            val name = context.getString(2131952996)
            val description = context.getString(2131952995)
            // Creates the channel with id in_ride and badges turned off.
            AppUtils.createNotificationChannel2(context, "in_ride", name, description) { setShowBadge(false) }
            if (NavigationApi.areTermsAccepted(AppContext.context() as Application) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Permissions.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
            }
            // Any previous dashboard job is cancelled before the new one is stored, so this path
            // leaves at most one collector running.
            InRideNotifications.job?.cancel(null)
            InRideNotifications.job = appScope.launch { with(DashboardFlowLauncher(this@BaseApplication)) { collectDashboard() } }
        }

        Debug.stopMethodTracing()
    }
}
