package app.bootstrap

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * DataStore keys read and written across the app. keyFlagA to keyFlagD and keyName are also
 * copied over from the legacy preferences at startup.
 */
object PreferenceKeys {
    @JvmField
    val STATE_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("debug_state")

    @JvmField
    val startupFlag: Preferences.Key<Boolean> = booleanPreferencesKey("startup_flag")

    @JvmField
    val shareFlag: Preferences.Key<Boolean> = booleanPreferencesKey("share_flag")

    @JvmField
    val stolen: Preferences.Key<Boolean> = booleanPreferencesKey("stolen")

    @JvmField
    val theftStatus: Preferences.Key<String> = stringPreferencesKey("theft_status")

    @JvmField
    val status: Preferences.Key<String> = stringPreferencesKey("status")

    @JvmField
    val isFindMyBikeMinimised: Preferences.Key<Boolean> = booleanPreferencesKey("is_minimised")

    @JvmField
    val keyFlagA: Preferences.Key<Boolean> = booleanPreferencesKey("key_flag_a")

    @JvmField
    val keyFlagB: Preferences.Key<Boolean> = booleanPreferencesKey("key_flag_b")

    @JvmField
    val keyFlagC: Preferences.Key<Boolean> = booleanPreferencesKey("key_flag_c")

    @JvmField
    val keyFlagD: Preferences.Key<Boolean> = booleanPreferencesKey("key_flag_d")

    @JvmField
    val keyName: Preferences.Key<String> = stringPreferencesKey("key_name")

    /** Whether the map was showing when the bike was locked; the next unlock opens it again. */
    @JvmField
    val showMapOnUnlock: Preferences.Key<Boolean> = booleanPreferencesKey("show_map_on_unlock")

    /** Whether navigation gives spoken guidance; saved by VoiceNavigationSaver, read when guidance starts. */
    @JvmField
    val voiceNavigation: Preferences.Key<Boolean> = booleanPreferencesKey("voice_navigation")

    /** Whether ride milestones are on; the milestone screens read it back. */
    @JvmField
    val rideMilestonesKey: Preferences.Key<Boolean> = booleanPreferencesKey("ride_milestones")

    /** The chosen night mode: "auto", "always" or "never". */
    @JvmField
    val theme: Preferences.Key<String> = stringPreferencesKey("theme")
}
