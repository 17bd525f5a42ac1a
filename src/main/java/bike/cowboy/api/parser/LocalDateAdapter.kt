/*
 * Converts LocalDate to and from JSON strings; reading uses the ISO format of LocalDate.parse, and
 * writing uses the yyyy-MM-dd formatter below.
 */
package bike.cowboy.api.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter {
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    @FromJson
    fun fromJson(date: String): LocalDate = LocalDate.parse(date)

    @ToJson
    fun toJson(localDate: LocalDate): String = formatter.format(localDate)
}
