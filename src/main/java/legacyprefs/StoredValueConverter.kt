package legacyprefs

import android.content.Context
import android.util.Base64
import org.json.JSONException
import org.json.JSONTokener

/**
 * Reads a value that earlier versions of the app kept in the "Hawk2" shared preferences as text.
 * Each entry reads "<value class>#<element class>#<data type>@<payload>", the payload being the
 * value as JSON text in Base64, so a stored 5 reads "5" and a stored true reads "true". A missing
 * or unreadable entry reads as null.
 */
class StoredValueConverter(context: Context) {

    private val prefs = context.getSharedPreferences("Hawk2", Context.MODE_PRIVATE)

    fun convert(key: String): String? {
        val stored = prefs.getString(key, null) ?: return null
        return try {
            val json = String(Base64.decode(stored.substringAfter('@'), Base64.DEFAULT), Charsets.UTF_8)
            JSONTokener(json).nextValue()?.toString()
        } catch (exception: IllegalArgumentException) {
            null
        } catch (exception: JSONException) {
            null
        }
    }
}
