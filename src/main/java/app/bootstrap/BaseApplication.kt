package app.bootstrap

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
import app.analytics.ScreenPlugin
import app.analytics.SessionPlugin
import app.analytics.UserPlugin
import app.autounlock.AutoUnlock
import app.battery.BatteryMonitor
import app.battery.BatteryStateMapper
import app.bike.BikeStatusObservable
import app.bike.CurrentBikeSource
import app.common.runTask
import app.connection.ConnectionState
import app.core.AppContext
import app.device.DeviceChecks
import app.startup.EnvironmentManager
import app.firmware.FirmwareUpdates
import app.lifecycle2.AppLifecycleObserver
import app.lifecycle.AppState
import app.logging.CrashlyticsTree
import app.logging.LogcatTree
import app.maintenance.MaintenanceTasks
import app.notifications.createNotificationChannel
import app.permissions.PermissionState
import app.permissions.Permissions
import app.places.PlacesRepository
import app.power.PowerSaveMonitor
import app.ride.InRideNotifications
import app.rides.RideRepository
import app.rx.RxErrorHandler
import app.session.SessionManager
import app.settings.UserSettings
import app.settings.analytics.AnalyticsSetup
import app.settings.analytics.BuildInfoHolder
import app.sync.SyncScheduler
import app.system.registerReceiverCompat
import app.tracking.TrackingPlugins
import app.updates.UpdateEvents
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
 * onCreate is final, so subclasses can only add setup through initDependencies and cannot change
 * the order below.
 */
abstract class BaseApplication : Application() {
    lateinit var buildVariant: BuildVariant
    lateinit var buildInfo: BuildInfo

    abstract fun initDependencies()

    final override fun onCreate() {
        super.onCreate()
        // Nothing is set up inside ProcessPhoenix's restart process
        val myPid = android.os.Process.myPid()
        val runningAppProcesses = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        if (runningAppProcesses != null) {
            for (info in runningAppProcesses) {
                // Only this process's own entry is checked. A null process list skips the check
                // and runs the full setup.
                if (info.pid == myPid && info.processName.endsWith(":phoenix")) return
            }
        }
        // AppContext.application must be set before initDependencies. Koin must be started inside
        // initDependencies, because GlobalContext.get() throws if it was not.
        AppContext.application = this
        initDependencies()
        AppContext.koin = GlobalContext.get()

        // buildVariant reads buildInfo, so it is built second, and both exist before any lazy
        // config value is read below.
        buildInfo = BuildInfo(this)
        buildVariant = BuildVariant(buildInfo)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        val bi = BuildInfoHolder(buildInfo, buildVariant)
        FirebaseCrashlytics.getInstance().apply {
            // This is the first read of the lazy crash-reporting flag, so its value is computed
            // here and cached.
            setCrashlyticsCollectionEnabled(bi.buildVariant.isCrashReportingEnabled.value as Boolean)
            setCustomKey("build-version-code", bi.buildInfo.versionCode)
            setCustomKey("source-installer", (AppContext.context().packageManager.getInstallerPackageName(AppContext.context().packageName) ?: "Unknown"))
            setCustomKey("build-name", (bi.buildInfo.buildVersionName(true)))
            setCustomKey("build-time", "${bi.buildInfo.buildDate} ${bi.buildInfo.buildHour}")
            setCustomKey("build-git-sha", (bi.buildInfo.gitSha))
            setCustomKey("phone-model", Build.MODEL)
            setCustomKey("phone-manufacturer", Build.MANUFACTURER.uppercase(Locale.getDefault()))
            setCustomKey("locale", Locale.getDefault().toString())
        }.also {
            // Logcat logging is for non-release variants only, and the Crashlytics tree is planted
            // only when crash reporting is on.
            if (bi.buildVariant.isNonReleaseBuild.value as Boolean)
                Timber.plant(LogcatTree())
            if (bi.buildVariant.isCrashReportingEnabled.value as Boolean)
                Timber.plant(CrashlyticsTree { FirebaseCrashlytics.getInstance() })
        }

        if (!DeviceChecks.isTestDevice()) {
            val context = AppContext.context()
            // Analytics collection stays off on test devices and in the dev flavor.
            if (!BuildInfo(context).isDevPlayStore) {
                runTask { AnalyticsSetup.enableCollection() }
            }
        }

        val appScope = AppContext.appScope
        // AppCenter starts on the IO dispatcher, so the main thread does not wait for it.
        appScope.launch { withContext(Dispatchers.IO) { startAppCenter(this@BaseApplication) } }

        // Various libraries that need initialization
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
        // RxDogTag only tags subscriptions made after it is installed, so it goes in before the
        // subscriptions below.
        RxDogTag.install()
        // BuildConfigValue picks staging or production from the current environment, and each lazy
        // value keeps its first answer.
        runTask { EnvironmentManager.restore() }

        appScope.launch { SessionManager.start() }
        BatteryMonitor(this, buildVariant).also { battery ->
            appScope.launch { battery.start() }
        }

        registerReceiverCompat(AppContext.context(), PowerSaveMonitor.receiver, IntentFilter().apply {
            addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        })
        appScope.launch { PowerSaveMonitor.observe() }

        TrackingPlugins.add(SessionPlugin())
        TrackingPlugins.add(ScreenPlugin())
        val userPlugin = UserPlugin()
        TrackingPlugins.add(userPlugin)
        com.bumptech.glide.e_2.I(AccountManager.accountChanges()) { userPlugin.onAccountChanged(it) }
        com.bumptech.glide.e_2.I(AppState.foreground()) { AnalyticsEvents.onForegroundChanged(it) }
        // This sends at most one bike update per second, keeping the newest of each window, and
        // the final item is still emitted when the source completes.
        val bikeUpdates = AnalyticsEvents.bikeRepository.bikeUpdates().throttleLatest(1L, TimeUnit.SECONDS, true)
        com.bumptech.glide.e_2.I(bikeUpdates) { AnalyticsEvents.onBikeUpdated(it) }
        appScope.launch { AnalyticsEvents.trackAppOpen() }
        val permissionChanges = PermissionState.updates.V().distinctUntilChanged()
        com.bumptech.glide.e_2.I(permissionChanges) { AnalyticsEvents.onPermissionsChanged(it) }
        val batteryStateMapper = BatteryStateMapper()
        // Repeated states are dropped, so the bike lookups below run only when the connection
        // state actually changes.
        val connectionChanges = ConnectionState.observe().map(batteryStateMapper).distinctUntilChanged()
        val bikeIds = connectionChanges
            .map { AnalyticsEvents.toConnectionState(it) }
            .distinctUntilChanged()
            .P { AnalyticsEvents.toBike(it) }
            .map { AnalyticsEvents.toBikeId(it) }
        // switchMap drops the previous bike's state stream as soon as the bike id changes.
        val bikeStates = bikeIds.switchMap { AnalyticsEvents.observeBike(it) }
        com.bumptech.glide.e_2.I(bikeStates) { AnalyticsEvents.onBikeStateChanged(it) }

        com.bumptech.glide.e_2.I(AccountManager.user()) { UpdateEvents.onUserChanged(it) }
        com.bumptech.glide.e_2.I(PlacesRepository.observe()) { UpdateEvents.onPlacesChanged(it) }
        com.bumptech.glide.e_2.I(BikeStatusObservable(CurrentBikeSource).observe()) { UpdateEvents.onBikeStatusChanged(it) }
        runTask { UpdateEvents.checkForUpdates() }

        // Auto-unlock is wired only below Android 12 (API 31).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val foregroundChanges = AppState.foreground().map { AutoUnlock.isForeground(it) }.distinctUntilChanged()
            val proximityChanges = AutoUnlock.proximity.distinctUntilChanged()
            // combineLatest emits nothing until all four sources have emitted once, then emits
            // again on any change.
            val autoUnlockState = Observable.combineLatest(
                foregroundChanges,
                proximityChanges,
                AccountManager.user(),
                UserSettings.observe()
            ) { foreground, proximity, user, settings -> AutoUnlock.combine(foreground, proximity, user, settings) }
            com.bumptech.glide.e_2.I(autoUnlockState) { AutoUnlock.apply(it) }
        }

        appScope.launch { MaintenanceTasks.run() }

        val accountIds = AccountManager.accountChanges().map { AccountManager.idOf(it) }.distinctUntilChanged()
        // skip(1) ignores the current account at startup, so only later switches are reported.
        com.bumptech.glide.e_2.I(accountIds.skip(1L)) { AccountManager.onAccountSwitched(it) }

        com.bumptech.glide.e_2.I(RideRepository.observe()) { UpdateEvents.onRidesChanged(it) }
        // The first user emission is skipped here as well, so only a change of user counts as a
        // switch.
        com.bumptech.glide.e_2.I(AccountManager.user().skip(1L)) { UpdateEvents.onUserSwitched(it) }

        appScope.launch { UpdateEvents.sync() }
        appScope.launch(Dispatchers.IO) { UpdateEvents.cleanUp() }

        SyncScheduler.schedule()

        appScope.launch { FirmwareUpdates.check() }

        // This cancels unique work named "reconnect" and does nothing if none is queued.
        WorkManager.getInstance(AppContext.context()).cancelUniqueWork("reconnect")

        // Below Android 13 the notification permission counts as granted. From Android 13 on, the
        // channel and the in-ride observer need POST_NOTIFICATIONS.
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Permissions.isGranted(Manifest.permission.POST_NOTIFICATIONS) else true) {
            val context = AppContext.context()
            val name = context.getString(2131952996)
            val description = context.getString(2131952995)
            createNotificationChannel(context, "in_ride", name, description) { InRideNotifications.configureChannel(it) }
            if (NavigationApi.areTermsAccepted(AppContext.context() as Application) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Permissions.isGranted(Manifest.permission.POST_NOTIFICATIONS)
            }
            // Any earlier in-ride job is cancelled, so only one observer runs.
            InRideNotifications.job?.cancel(null)
            InRideNotifications.job = appScope.launch { InRideNotifications.observe(this@BaseApplication) }
        }

        Debug.stopMethodTracing()
    }
}
