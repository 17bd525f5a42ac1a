/*
 * Packs six behaviours behind one (Any?) -> Any function type, chosen by a kind code fixed at
 * construction and exposed as companion instances. Kind 0 sends a snapshot of device settings and
 * permission state to every TrackRegistry listener when the app reaches the foreground. Kind 1
 * reports a BLE error, kind 2 turns a (permission, granted) pair into an action.set_authorization
 * event, and kind 3 routes a lock (id, state) pair to a BindingFactory subject. Kinds 0 to 3
 * return Unit, while the formatting kinds return a String. The argument is cast without checks, so
 * a value of the wrong type throws ClassCastException.
 */
package analytics

import android.Manifest
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationManagerCompat
import bike.state.LockState.CONNECTING as Connecting
import bike.state.LockState
import app.core2.AppHolder
import app.lifecycle2.AppLifecycle
import app.drawing.AppUtils
import permissions.hasPermission
import rum.rumFeatureConfig
import tracking.AuthorizationContent
import tracking.AuthorizationStatus
import tracking.BluetoothAuthorization
import tracking.CameraAuthorization
import tracking.LocationAccuracyAuthorization
import tracking.LocationAuthorization
import tracking.NotificationsAuthorization
import app.model.TrackRegistry
import java.util.Locale

/**
 * kind picks the branch in invoke. Any value other than 0 to 4 falls to the else branch, which
 * formats exactly like kind 4.
 */
class PermissionEventReporter(private val kind: Int) : (Any?) -> Any {

    companion object {
        val foregroundHandler = PermissionEventReporter(0)
        val bluetoothErrorHandler = PermissionEventReporter(1)
        val authorizationMapper = PermissionEventReporter(2)
        val stateRouter = PermissionEventReporter(3)
        /**
         * Kinds 4 and 5 give the same output. LogAnalyticsTracker uses 5 for events and 4 for stop
         * views.
         */
        val keyValueToString = PermissionEventReporter(4)
        val keyValueToStringFallback = PermissionEventReporter(5)
    }

    /**
     * Side-effect branches fall through to the final return Unit. Only the formatting branches
     * return early.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // Any lifecycle value other than FOREGROUND does nothing. A non-AppLifecycle
                // argument throws at the cast.
                if (value as AppLifecycle == AppLifecycle.FOREGROUND) {

                    // When the app returns to 'foreground', we take a snapshot of
                    // the current state of permissions.

                    // Report system information
                    val fontScale = AppHolder.context.resources.configuration.fontScale
                    // fontScale is sent as the raw Float from the current configuration, for
                    // example 1.3 when the user has enlarged system text.
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(fontScale, "device.font_scale") }
                    // toLanguageTag gives the BCP 47 form of the default locale, such as "fr-BE".
                    val language = Locale.getDefault().toLanguageTag()
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(language, "device.language") }
                    // A fixed literal, sent unchanged on every foreground.
                    TrackRegistry.listeners.forEach { it.setPeopleProperty("Sun Jul 16 00:10:00 CET 13", "revision_date") }

                    // Report notification state
                    val notificationsEnabled = NotificationManagerCompat.from(AppHolder.context).areNotificationsEnabled()
                    // This is the app-wide notification switch. Per-channel values follow below.
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(notificationsEnabled, "settings.notifications") }

                    // Each listed channel that passes AppUtils' existence check gets its own
                    // property keyed by channel id. For example, channel "rides" gives
                    // settings.notifications.channel.rides.
                    NotificationManagerCompat.from(AppHolder.context).notificationChannels
                        .forEach { channel ->
                            if (AppUtils.notificationChannelExists(AppHolder.context, channel.id)) {
                                val propertyName = "settings.notifications.channel.${channel.id}"
                                val exists = AppUtils.notificationChannelExists(AppHolder.context, channel.id)
                                TrackRegistry.listeners.forEach { it.setPeopleProperty(exists, propertyName) }
                            }
                        }

                    // Report authorization status
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(CameraAuthorization.NOT_DETERMINED, "authorization.camera") }
                    // Every authorization property is first reset to NOT_DETERMINED. Properties
                    // the loop below never writes then still hold a defined value: bluetooth below
                    // S, notifications below TIRAMISU, and accuracy when background location is
                    // denied and fine location is absent from the list.
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(LocationAuthorization.NOT_DETERMINED, "authorization.location") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(LocationAccuracyAuthorization.NOT_DETERMINED, "authorization.location.accuracy") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(BluetoothAuthorization.NOT_DETERMINED, "authorization.bluetooth") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(NotificationsAuthorization.NOT_DETERMINED, "authorization.notifications") }

                    // The list grows with API level: 3 entries below Q, 4 on Q and R, 5 on S and
                    // S_V2, and 6 from TIRAMISU on.
                    val permissions = buildList<String> {
                        add(Manifest.permission.CAMERA)
                        add(Manifest.permission.ACCESS_COARSE_LOCATION)
                        add(Manifest.permission.ACCESS_FINE_LOCATION)
                        if (SDK_INT >= Build.VERSION_CODES.Q)
                            add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        if (SDK_INT >= Build.VERSION_CODES.S)
                            add(Manifest.permission.BLUETOOTH_CONNECT)
                        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            add(Manifest.permission.POST_NOTIFICATIONS)
                    }
                    // Order matters here. Background location is checked after fine location and,
                    // when granted, writes the same "authorization.location.accuracy" property, so
                    // from Q onward its result is the one kept.
                    for (permission in permissions) {
                        // A single status per permission drives both the listener property and the
                        // RUM attribute below.
                        val status = permission.hasPermission()
                        // Track authorization
                        when (permission) {
                            Manifest.permission.CAMERA -> {
                                val authorization = if (status) CameraAuthorization.AUTHORIZED else CameraAuthorization.DENIED
                                TrackRegistry.listeners.forEach { it.setPeopleProperty(authorization, "authorization.camera") }
                            }
                            // Coarse location only yields AUTHORIZED_WHEN_IN_USE or DENIED. The
                            // "always" level is written under the accuracy key by the background
                            // branch.
                            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                                val authorization = if (status) LocationAuthorization.AUTHORIZED_WHEN_IN_USE else LocationAuthorization.DENIED
                                TrackRegistry.listeners.forEach { it.setPeopleProperty(authorization, "authorization.location") }
                            }
                            Manifest.permission.ACCESS_FINE_LOCATION -> {
                                val authorization = if (status) LocationAccuracyAuthorization.AUTHORIZED_WHEN_IN_USE else LocationAccuracyAuthorization.DENIED
                                TrackRegistry.listeners.forEach { it.setPeopleProperty(authorization, "authorization.location.accuracy") }
                            }
                            // The SDK checks inside these branches match the conditions used to
                            // build the list, so the branches only run on levels where the
                            // permission was added.
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                                if (SDK_INT >= Build.VERSION_CODES.Q) {
                                    // A denied background permission writes nothing, which leaves
                                    // the fine-location value in place.
                                    if (status)
                                        TrackRegistry.listeners.forEach { it.setPeopleProperty(LocationAccuracyAuthorization.AUTHORIZED_ALWAYS, "authorization.location.accuracy") }
                                }
                            }
                            Manifest.permission.BLUETOOTH_CONNECT -> {
                                if (SDK_INT >= Build.VERSION_CODES.S) {
                                    val authorization = if (status) BluetoothAuthorization.AUTHORIZED else BluetoothAuthorization.DENIED
                                    TrackRegistry.listeners.forEach { it.setPeopleProperty(authorization, "authorization.bluetooth") }
                                }
                            }
                            Manifest.permission.POST_NOTIFICATIONS -> {
                                if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    val authorization = if (status) NotificationsAuthorization.AUTHORIZED else NotificationsAuthorization.DENIED
                                    TrackRegistry.listeners.forEach { it.setPeopleProperty(authorization, "authorization.notifications") }
                                }
                            }
                        }
                        // Track feature
                        val featureName = permission.split(".").last().lowercase()
                        // rumFeatureConfig may be null, and then the attribute is skipped.
                        // featureName is the last dot segment in lowercase, so
                        // android.permission.ACCESS_FINE_LOCATION gives
                        // user.permissions.access_fine_location.
                        rumFeatureConfig?.addAttribute(status, "user.permissions.$featureName")
                    }
                }
            }
            1 -> {
                // On BLE error, we track an event with the error message.
                val error = value as Exception
                // A null message still sends the event, with reason set to null.
                val message = error.message
                TrackRegistry.listeners.forEach {
                    it.trackEvent("event.bluetooth_troubleshooting.ble_error", "reason" to message)
                }
            }
            2 -> {
                // Report permission updates
                val pair = value as Pair<*, *>
                // The first element must be a String and the second a Boolean, or the casts throw.
                val value0 = pair.first as String
                val value1 = pair.second as Boolean
                // Produces a (content, status) pair or null. An unknown permission, or a
                // version-gated one below its API level, reaches else and sends nothing. For
                // example, (ACCESS_BACKGROUND_LOCATION, true) on Q gives LOCATION to
                // AUTHORIZED_ALWAYS.
                when {
                    value0 == Manifest.permission.CAMERA ->
                        AuthorizationContent.CAMERA to if (value1) AuthorizationStatus.AUTHORIZED else AuthorizationStatus.DENIED
                    value0 == Manifest.permission.ACCESS_COARSE_LOCATION ->
                        AuthorizationContent.LOCATION to if (value1) AuthorizationStatus.AUTHORIZED_WHEN_IN_USE else AuthorizationStatus.DENIED
                    value0 == Manifest.permission.ACCESS_FINE_LOCATION ->
                        AuthorizationContent.LOCATION_ACCURACY to if (value1) AuthorizationStatus.AUTHORIZED_WHEN_IN_USE else AuthorizationStatus.DENIED
                    SDK_INT >= Build.VERSION_CODES.Q && value0 == Manifest.permission.ACCESS_BACKGROUND_LOCATION ->
                        AuthorizationContent.LOCATION to if (value1) AuthorizationStatus.AUTHORIZED_ALWAYS else AuthorizationStatus.DENIED
                    SDK_INT >= Build.VERSION_CODES.S && value0 == Manifest.permission.BLUETOOTH_CONNECT ->
                        AuthorizationContent.BLUETOOTH to if (value1) AuthorizationStatus.AUTHORIZED else AuthorizationStatus.DENIED
                    SDK_INT >= Build.VERSION_CODES.TIRAMISU && value0 == Manifest.permission.POST_NOTIFICATIONS ->
                        AuthorizationContent.NOTIFICATIONS to if (value1) AuthorizationStatus.AUTHORIZED else AuthorizationStatus.DENIED
                    else -> null
                }?.also { (permission, state) ->
                    TrackRegistry.listeners.forEach {
                        // One event per listener, carrying the keys of the mapped content and
                        // status enums.
                        it.trackEvent(
                            "action.set_authorization",
                            "content" to permission?.key,
                            "value" to state.key
                        )
                    }
                }
            }
            3 -> {
                val pair = value as Pair<*, *>
                // The id may arrive as any Number and is narrowed with toInt, so a Long outside
                // Int range is truncated.
                val id = (pair.first as Number).toInt()
                val state = pair.second as LockState
                // Usable states win. The connecting subject is only signalled for a state that is
                // not usable and equals CONNECTING, and all other states signal nothing.
                if (state.isUsable) {
                    BindingFactory.usableSubject.onNext(id)
                } else if (state == Connecting) {
                    BindingFactory.connectingSubject.onNext(id)
                }
            }
            4 -> {
                val pair = value as Pair<*, *>
                // For example, ("speed" to 12) gives speed(12), and a null second element gives
                // speed(null).
                return "${pair.first}(${pair.second})"
            }
            else -> {
                val pair = value as Pair<*, *>
                return "${pair.first}(${pair.second})"
            }
        }
        return Unit
    }
}
