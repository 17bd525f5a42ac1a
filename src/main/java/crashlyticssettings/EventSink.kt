package crashlyticssettings

import android.content.Context
import com.google.firebase.crashlytics.internal.settings.Settings
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/**
 * Everything one crash report settings fetch works with: the request, the fetcher, the parser,
 * the cache file and where the result goes.
 */
interface EventSink {
    val requestData: SettingsRequestData
    val fetcher: SettingsFetcher
    val settingsParser: SettingsParser
    val cache: SettingsCache
    val context: Context

    /** The settings in force. */
    val settingsRef: AtomicReference<Settings>

    /** Completed with the settings once they are fetched. */
    val resultSourceRef: AtomicReference<Any>

    fun interface SettingsParser {
        fun parseSettings(json: JSONObject): Settings
    }

    class SettingsCache(val file: File)
}
