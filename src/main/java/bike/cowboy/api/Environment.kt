package bike.cowboy.api

import prefs.KeyedPreference

/**
 * Backend the app talks to, with the admin site of the same backend. The chosen one is stored under [key]; the one marked default is used
 * when none is stored.
 */
enum class Environment(val serverUrl: String, val adminUrl: String, val isDefault: Boolean = false) : KeyedPreference {
    STAGING("https://api-staging.example", "https://admin-staging.example"),
    STAGING2("https://api-staging2.example", "https://admin-staging2.example"),
    PREPROD("https://api-preprod.example", "https://admin-preprod.example"),
    PRODUCTION("https://api.example", "https://admin.example", isDefault = true);

    override val key: String get() = "environment"
}
