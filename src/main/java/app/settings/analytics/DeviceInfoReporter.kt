/*
 * Attaches phone, app, user and bike details to d_2.a as tags and attributes, and forwards log
 * calls to its handler. The init block records fixed values once, then subscribes to user,
 * battery, pairing, bike, connection, app, network, auto-unlock and theme streams, whose sinks and
 * TelemetryReporter instances update values on each emission. g adds the tag and battery level to
 * each log and turns PROPERTY logs into attributes.
 */
package app.settings.analytics

import account.SessionState
import account.UserRepository
import android.app.LocaleManager
import android.companion.CompanionDeviceManager
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.os.LocaleList
import androidx.collection.arrayMapOf
import app.auth.lambdas.UserRenderer
import app.battery3.BatteryUpdater
import app.bootstrap.BuildInfo
import app.ble.BleConnectionManager
import app.core2.AppHolder
import app.dispatch4.CombinedLambda
import app.lifecycle2.AppStateHolder
import app.cybenia.PairingPreferences
import app.nightmode.NightModeManager
import app.settings.di.BikeSettingsStreams
import app.tasks2.diskSpace
import app.tasks2.toFlow
import bike.cowboy.bikecontroller.versions.DeviceInfoManager
import bike.state.BikeStateRepository
import bike.sync.BikeStreams
import com.bumptech.glide.d_2
import com.bumptech.glide.RxHelpers
import datastore.preferenceFlow
import kotlinx.coroutines.launch
import network.NetworkStateHolder
import storage.AppDataStore
import java.util.Locale
import java.util.TimeZone

class DeviceInfoReporter : on.b_2() {
    /**
     * Lazy, so the companion device service is only looked up on first access of value.
     */
    internal val companionDeviceManager: Lazy<CompanionDeviceManager> = lazy(CompanionDeviceProvider.instance)
    private val batteryManager: BatteryManager

    init {
        // Only Connected states with a non-null user reach setUser; other states leave the
        // reported user unchanged.
        RxHelpers.subscribeLoggingErrors(UserRepository.stateChanges()) {
            (it as? SessionState.Connected)?.user?.let { user1 -> setUser(UserRenderer(user1)) }
        }

        val bikeRepository = AppHolder.koin.get<BikeStateRepository>()

        val appInfo=BuildInfo(AppHolder.context)

        // Every d_2.a call uses ?. so nothing is recorded while it is null; addAttribute takes the
        // value first and the name second.
        d_2.a?.addTag("version_app", appInfo.versionName)
        d_2.a?.addTag("version_app_code", appInfo.versionCode.toString())
        // Stored lowercased, so a manufacturer of "Google" is reported as "google".
        d_2.a?.addAttribute(
            Build.MANUFACTURER.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                .lowercase(),
            "phone.manufacturer"
        )
        d_2.a?.addAttribute(
            Build.MODEL.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                .lowercase(),
            "phone.model"
        )
        d_2.a?.addTag("version_os", Build.VERSION.RELEASE.toString().lowercase())
        // From Android 13 the app's own locales are used, falling back to the default locale when
        // none are set; earlier versions report the default list, e.g. "en-US,fr-FR".
        d_2.a?.addAttribute(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppHolder.context.getSystemService(LocaleManager::class.java)
                    .applicationLocales.toLanguageTags()
                    .ifEmpty { Locale.getDefault().toLanguageTag() }
            } else LocaleList.getDefault().toLanguageTags(),
            "phone.locale"
        )
        d_2.a?.addAttribute(diskSpace(AppHolder.context), "phone.disk_space")
        d_2.a?.addAttribute(TimeZone.getDefault().id, "phone.timezone")

        val scope = AppHolder.appScope

        scope.launch { BatteryUpdater.batteryLevel().collect(SettingsSink.BATTERY_SINK) }

        scope.launch { BatteryUpdater.pluggedInState.collect(SettingsSink.PLUGGED_IN_SINK) }

        // Hands this reporter and the bike repository to the observer of the bike list.
        RxHelpers.subscribeLoggingErrors(BikeStreams.observeBikes(), CombinedLambda(7, this, bikeRepository))

        scope.launch {
            preferenceFlow(AppDataStore.dataStore(), PairingPreferences.KEY, false)
                .collect(SettingsSink.SETTINGS_SINK)
        }

        // Each stream below feeds a shared TelemetryReporter instance that sets one tag or
        // attribute from the emitted value.
        RxHelpers.subscribeLoggingErrors(
            AppHolder.koin.get<BleConnectionManager>().bleClient.listenConnectionState(),
            TelemetryReporter.bikeState
        )
        RxHelpers.subscribeLoggingErrors(bikeRepository.listenLockState(), TelemetryReporter.lockState)
        RxHelpers.subscribeLoggingErrors(
            AppHolder.koin.get<DeviceInfoManager>().listenBikeInfo(),
            TelemetryReporter.firmwareVersion
        )
        RxHelpers.subscribeLoggingErrors(bikeRepository.listenConnections(), TelemetryReporter.lastConnection)

        RxHelpers.subscribeLoggingErrors(AppStateHolder.observeState(), TelemetryReporter.appState)
        RxHelpers.subscribeLoggingErrors(NetworkStateHolder.observeState(), TelemetryReporter.networkState)
        // distinctUntilChanged skips repeated equal values, so the attribute is only rewritten
        // when the flag changes.
        val observable = BikeSettingsStreams.autoUnlockActive.distinctUntilChanged()
        RxHelpers.subscribeLoggingErrors(observable, TelemetryReporter.autoUnlock)
        scope.launch { toFlow(NightModeManager.nightModeStore).collect(SettingsSink.THEME_SINK) }

        // Assigned last in init; g reads it on every log call.
        batteryManager = AppHolder.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    private fun setUser(renderer: UserRenderer) {
        // The user is only reported while od.b_2.b() returns true; otherwise the update is
        // dropped.
        if (od.b_2.b()) {
            val user = renderer.user
            val id = user.id.toString()
            val name = renderer.displayName()
            val email = renderer.email()
            val extraInfo = mapOf(
                "easy_rider" to renderer.settings().isEasyRider(),
                "role" to user.role.name.lowercase()
            )
            od.b_2.a(null).j(id, name, email, extraInfo)
        }
    }

    /**
     * Initialized after the init block, since property initializers and init blocks run in
     * declaration order; g uses it for the build check.
     */
    val appInfo=BuildInfo(AppHolder.context)

    override fun g(level: Int, tag: String?, message: String, t: Throwable?) {
        val batteryPer = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // Logs are dropped entirely on dev Play Store builds while the phone is charging.
        if (appInfo.isDevPlayStore && batteryManager.isCharging) return
        if (od.b_2.b()) {
            // Added after the logger's attributes, so these keys override any same-named ones; a
            // capacity of 57 yields "phone.battery" = "57%".
            val extra = arrayMapOf(
                "tag" to tag,
                "phone.battery" to "$batteryPer%"
            )
            val logger = d_2.a
            if (logger != null) {
                val attributes = LinkedHashMap<String, Any?>()
                attributes.putAll(logger.attributes)
                attributes.putAll(extra)
                // Tags are copied into a new set so the handler gets a snapshot rather than the
                // logger's live set.
                val tags = HashSet(logger.tags)
                logger.handler.handleLog(level, message, t, attributes, tags, null)
            }
            // "PROPERTY" messages have the form "<name> -> <value>"
            if (tag == "PROPERTY") {
                // For "speed -> 25" the attribute "speed" gets "25"; a message without "-> " is
                // used whole as both name and value.
                d_2.a?.addAttribute(
                    message.substringAfterLast("-> "),
                    message.substringBeforeLast(" ->")
                )
            }
        }
    }
}
