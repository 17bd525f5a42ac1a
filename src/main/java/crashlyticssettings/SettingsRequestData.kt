package crashlyticssettings

/** What a crash report settings request says about the app and this install. */
class SettingsRequestData(
    val googleAppId: String,
    val instanceId: String,
    val buildVersion: String,
    val displayVersion: String,
    val source: Int,
)
