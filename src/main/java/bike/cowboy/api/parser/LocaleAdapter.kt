/*
 * Builds a Locale from a string taken whole as the language, and converts back with
 * Locale.toString.
 */
package bike.cowboy.api.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

class LocaleAdapter {
    @FromJson
    fun fromJson(locale: String) = Locale(locale)

    @ToJson
    fun toJson(locale: Locale) = locale.toString()
}
