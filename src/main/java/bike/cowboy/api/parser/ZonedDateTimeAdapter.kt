package bike.cowboy.api.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZonedDateTimeAdapter {
    /**
     * Numeric offset without a colon, e.g. "2021-03-04T10:15:30.000+0100".
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    // Falls back to the numeric-offset pattern when the value is not ISO-8601.
    @FromJson fun fromJson(time: String): ZonedDateTime {
        return try {
            ZonedDateTime.parse(time)
        } catch(e: Exception) {
            // If this parse also fails, its exception propagates to the caller.
            ZonedDateTime.parse(time, formatter)
        }
    }

    @ToJson fun toJson(zonedDateTime: ZonedDateTime): String {
        // Output is always ISO, so values written here take the first parse path when read back.
        return DateTimeFormatter.ISO_ZONED_DATE_TIME.format(zonedDateTime)
    }
}
