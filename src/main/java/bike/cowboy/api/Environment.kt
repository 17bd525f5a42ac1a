package bike.cowboy.api

import prefs.KeyedPreference

/**
 * Backend the app talks to. The chosen one is stored under [key]; the one marked default is used
 * when none is stored.
 */
enum class Environment(val serverUrl: String, val isDefault: Boolean = false) : KeyedPreference {
    STAGING("https://api-staging.example"),
    STAGING2("https://api-staging2.example"),
    PREPROD("https://api-preprod.example"),
    PRODUCTION("https://api.example", isDefault = true);

    override val key: String get() = "environment"
}
