/*
 * Formats second counts in three ways: as clock-style H:MM:SS text, as a days-hours-minutes label
 * rounded to the minute, or as a UTC clock time. formatDurationSpannable takes its unit labels
 * from durationParts, which picks short single-string labels or plural labels through
 * formatQuantityLabel. formatClock reuses one SimpleDateFormat and sets its zone and pattern on
 * each call.
 */
package app.format

import android.text.SpannableStringBuilder
import androidx.annotation.PluralsRes
import app.core2.AppHolder
import app.core2.StringRes
import app.core2.TimeFormatResourceIds
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.TimeZone
import kotlin.time.Duration.Companion.hours

object DurationFormatter {
    /**
     * Formatting in UTC keeps the epoch-based Date from being shifted by the device zone, so the
     * seconds read as elapsed time.
     */
    val utcTimeZone = TimeZone.getTimeZone("UTC")
    private val sharedDateFormat = SimpleDateFormat()

    /**
     * Hours are left out when zero and never padded, minutes are padded to minuteFormat digits,
     * and seconds to two. Example: 3725 s with minuteFormat 2 gives 1:02:05, and 65 s gives 01:05,
     * or 1:05 with minuteFormat 1.
     */
    fun formatHms(duration: Duration, minuteFormat: Int): String {
        val sb = StringBuilder()

        val hours = duration.toHours()
        val minutes = duration.minusHours(hours).toMinutes()
        val seconds = duration.minusHours(hours).minusMinutes(minutes).seconds

        if (hours != 0L) {
            sb.append(hours)
            sb.append(":")
        }

        sb.append(minutes.toString().padStart(minuteFormat, '0'))
        sb.append(":")
        sb.append(seconds.toString().padStart(2, '0'))
        return sb.toString()
    }

    fun formatDurationSpannable(seconds: Int, short: Boolean = true): SpannableStringBuilder {
        // Integer arithmetic rounds to the nearest minute: 89 s gives 60, and 90 s gives 120.
        val roundedSeconds = (seconds + 30) / 60 * 60
        val useShort = roundedSeconds < 1.hours.inWholeSeconds || short
        val (minute, hour, day) = durationParts(roundedSeconds, useShort)
        val duration = Duration.ofSeconds(roundedSeconds.toLong())

        val sb = StringBuilder()
        val days = duration.toDays()
        val hours = duration.minusDays(days).toHours()
        val minutes = duration.minusDays(days).minusHours(hours).toMinutes()
        val secondsPart =
            duration.minusDays(days).minusHours(hours).minusMinutes(minutes).seconds

        if (days > 0) {
            // When short is false, the plural label is formatted with the amount, so the number is
            // not written separately.
            val daysValue = if (short) days.toString() else ""
            sb.append("$daysValue$day ")
        }
        if (hours > 0) {
            val hoursValue = if (short) hours.toString() else ""
            sb.append("$hoursValue$hour ")
        }
        if (minutes > 0 || minutes == 0L) {
            // Round to the nearest minute
            val remainder = if (secondsPart.toInt() >= 30) 1 else 0
            val rounded = minutes + remainder
            sb.append("${rounded}$minute")
        }

        val finalString = sb.toString().ifEmpty {
            "0s"
        }
        return SpannableStringBuilder(finalString)
    }

    fun formatDuration(seconds: Int, short: Boolean): String {
        val duration = Duration.ofSeconds(seconds.toLong())
        return if (short) formatHms(duration, 2) else formatHms(duration, 1)
    }

    fun formatClock(seconds: Int): String {
        // The Date is a UTC time of day, so HH wraps past 24 hours: 90000 s gives 01:00:00, and
        // 125 s gives 02:05.
        val clockFmt = if (seconds >= 3600) "HH:mm:ss" else "mm:ss"
        sharedDateFormat.timeZone = utcTimeZone
        sharedDateFormat.applyPattern(clockFmt)
        return sharedDateFormat.format(Date(seconds * 1000L))
    }

    /**
     * amount serves as both the plural quantity and the format argument, cut to Int.
     */
    fun formatQuantityLabel(
        @androidx.annotation.StringRes short: Int,
        @PluralsRes long: Int,
        amount: Long,
        useShort: Boolean,
    ) = if (useShort) AppHolder.context.getString(short)
    else AppHolder.context.resources.getQuantityString(long, amount.toInt(), amount.toInt())

    /**
     * The plural form of the hour label follows the hours left after whole days, and the day
     * label follows the whole days of the total duration.
     */
    fun durationParts(seconds: Int, short: Boolean): Triple<String, String, String> {
        val duration = Duration.ofSeconds(seconds.toLong())
        val minute = AppHolder.context.getString(StringRes.cby_common_unit_time_minute)
        val hour = formatQuantityLabel(
            StringRes.cby_common_unit_time_hour,
            TimeFormatResourceIds.cby_common_time_hours_format,
            duration.minusDays(duration.toDays()).toHours(),
            short
        )
        val day = formatQuantityLabel(
            StringRes.cby_common_unit_time_day,
            TimeFormatResourceIds.cby_common_time_days_format,
            duration.toDays(),
            short
        )
        return Triple(minute, hour, day)
    }
}
