package legacy

import android.content.Context
import android.util.Base64
import org.json.JSONException
import org.json.JSONTokener

/**
 * Reads the values that earlier versions of the app kept in the "Hawk2" shared preferences. Each
 * entry reads "<value class>#<element class>#<data type>@<payload>", the payload being the value as
 * JSON text in Base64. A missing entry, or one that does not hold a string, reads as null.
 */
class LegacyTokenStore(context: Context) {

    private val prefs = context.getSharedPreferences("Hawk2", Context.MODE_PRIVATE)

    fun get(key: String): String? {
        val stored = prefs.getString(key, null) ?: return null
        return try {
            val json = String(Base64.decode(stored.substringAfter('@'), Base64.DEFAULT), Charsets.UTF_8)
            JSONTokener(json).nextValue() as? String
        } catch (exception: IllegalArgumentException) {
            null
        } catch (exception: JSONException) {
            null
        }
    }
}
