/*
 * Applies a chosen theme mode through NightModeManager, then reports it to every registered
 * tracking listener: first as a people property call with the mode and device.night_mode, then as
 * a settings update event of type theme.
 */
package app.nightmode

import app.model.CommunityFeature
import app.model.EventContext
import app.model.TrackRegistry

/**
 * apply returns its receiver, so the caller gets modeKey back unchanged once the mode is applied
 * and all listeners are notified.
 */
suspend fun modeSettingsCoroutine(modeKey: String): String =
    modeKey.apply {
        NightModeManager.setNightMode(modeKey)
        TrackRegistry.listeners.forEach { listener ->
            listener.setPeopleProperty(
                modeKey,
                "device.night_mode"
            )
        }
        val eventContext = EventContext.Companion
        val feature = CommunityFeature.ONBOARDING
        TrackRegistry.listeners.forEach { listener ->
            listener.trackEvent(
                "action.settings.update",
                Pair("type", "theme"),
                Pair("valueUpdate", modeKey),
                Pair("context", "settings")
            )
        }
    }
