/*
 * Pushes a user's account, bike, subscription and settings attributes to every TrackRegistry
 * listener, and flushes Mixpanel when the app goes to the background. The kind code picks which of
 * the two to do. Both paths share the MixpanelAnalytics instance: the User path sets its enabled
 * flag, and the lifecycle path flushes its mixpanel client.
 */
package analytics

import app.integrations.User
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.core2.AppHolder
import app.lifecycle2.AppLifecycle
import app.model.TrackRegistry
import datastore.isTrue

/**
 * Kind 0 expects a User and any other kind an AppLifecycle; an argument of another type
 * throws ClassCastException at the cast.
 */
class UserAttributesReporter(
    private val state: MixpanelAnalytics,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as User

                // Mixpanel identify runs only for users with a bike, using the user id as a
                // string. Users without a bike are not identified here.
                value.bike?.let {
                    AppHolder.koin.get<MixpanelAPI>().identify(value.id.toString(), true)
                }
                // enabled follows bike ownership and is re-evaluated for every User passed in.
                state.enabled = value.bike != null

                // Report account attributes
                TrackRegistry.listeners.forEach { it.setPeopleProperty(value.info.email, "account.email") }
                // Missing names are sent as empty strings, not null.
                TrackRegistry.listeners.forEach { it.setPeopleProperty(value.info.firstName.orEmpty(), "account.first_name") }
                TrackRegistry.listeners.forEach { it.setPeopleProperty(value.info.lastName.orEmpty(), "account.last_name") }
                TrackRegistry.listeners.forEach { it.setPeopleProperty(value.role.name, "account.role") }

                // Without a bike, no bike.* properties are sent, so values already sent earlier
                // are not overwritten here.
                value.bike?.apply {
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(id.toString(), "bike.id") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(firmware.orEmpty(), "bike.firmware_version") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(model.name, "bike.model") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(macAddress, "bike.mac_address") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(model.description, "bike.grade") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(availableFeatures.hasCowboyConnect, "bike.has_cowboy_connect") }
                }

                // Each subscription becomes a Boolean: true when present and false when null.
                value.insurance.apply {
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(maintenanceSubscription != null, "subscription.cowboy_care") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(theftSubscription != null, "subscription.theft_insurance") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(connectSubscription != null, "subscription.cowboy_connect") }
                }

                value.config.apply {
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(distanceUnit, "settings.preferred_units.distance") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(weightUnit, "settings.preferred_units.weight") }
                    TrackRegistry.listeners.forEach { it.setPeopleProperty(temperatureUnit, "settings.preferred_units.temperature") }
                }


                // bikeConfig is null when there is no bike or no current settings. Then
                // auto_unlock and theft_alerts are sent as null, and auto_lock as the string
                // "null" because toString on a null receiver returns it. Crash_detection is still
                // sent as the result of isTrue.
                val bikeConfig = value.bike?.currentSettings
                TrackRegistry.listeners.forEach { it.setPeopleProperty(value.social.isSocialEnabled, "settings.community_features") }
                TrackRegistry.listeners.forEach { it.setPeopleProperty(bikeConfig?.isAutoUnlockEnabled, "settings.auto_unlock") }
                TrackRegistry.listeners.forEach { it.setPeopleProperty(bikeConfig?.autoLockTimer.toString(), "settings.auto_lock") }
                TrackRegistry.listeners.forEach { it.setPeopleProperty(bikeConfig?.isDalmeRoEnabled, "settings.theft_alerts") }
                TrackRegistry.listeners.forEach { it.setPeopleProperty((bikeConfig?.isSafetyEnabled).isTrue(), "settings.crash_detection") }
            }

            else -> {
                // On 'background' we flush all pending events to send to mixpanel
                if (value as AppLifecycle == AppLifecycle.BACKGROUND) {
                    // Only BACKGROUND flushes. FOREGROUND and every other lifecycle value are
                    // ignored.
                    state.mixpanel.value.flush()
                }
            }
        }
    }
}
