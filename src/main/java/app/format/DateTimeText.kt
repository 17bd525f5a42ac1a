/*
 * Turns dates, times and elapsed times into display text. The form depends on the DateStyle passed
 * in and on how close the date is to the device's current day. formatDate and relativeTime share
 * isNearDay, isToday, isYesterday and relativeDayName, so formatDate shows a date from yesterday
 * through tomorrow as a day name instead of a numbered date. Localized strings come from
 * AppHolder.context. The four shared formatters are built once, with the locale that is default
 * when the object initializes.
 */
package app.format

import android.text.format.DateUtils
import androidx.annotation.PluralsRes
import app.core2.AppHolder
import app.core2.StringRes
import app.core2.TimeFormatResourceIds
import datastore.toEpochMillis
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.Temporal
import java.util.Locale
import kotlin.time.Duration.Companion.days

object DateTimeText {
    /**
     * The locale is read once at initialization, so these four formatters keep it after the
     * default locale changes, while formatWithPattern and relativeDayName read it on each call.
     */
    val mediumDateFormatter = DateTimeFormatter
        .ofLocalizedDate(FormatStyle.MEDIUM)
        .withLocale(Locale.getDefault())

    val shortDateFormatter = DateTimeFormatter
        .ofLocalizedDate(FormatStyle.SHORT)
        .withLocale(Locale.getDefault())

    val shortTimeFormatter = DateTimeFormatter
        .ofLocalizedTime(FormatStyle.SHORT)
        .withLocale(Locale.getDefault())

    val mediumTimeFormatter = DateTimeFormatter
        .ofLocalizedTime(FormatStyle.MEDIUM)
        .withLocale(Locale.getDefault())

    /**
     * getQuantityString picks the plural form for quantity, and String.format then puts quantity
     * into that form's placeholder, so the resource must hold one format argument that accepts an
     * Int.
     */
    fun formatQuantity(@PluralsRes id: Int, quantity: Int): String {
        return String.format(
            AppHolder.context.resources.getQuantityString(
                id,
                quantity,
            ), quantity
        )
    }

    /**
     * Time styles need a temporal with time-of-day fields and the other styles one that
     * LocalDate.from can read, or formatting throws; a ZonedDateTime serves all of them. Dates
     * from yesterday through tomorrow show relativeDayName in place of the date.
     */
    fun formatDate(temporal: Temporal, type: DateStyle): String {
        when (type) {
            DateStyle.DATETIME_SHORT -> {
                val timeString = shortTimeFormatter.format(temporal)
                return if (isNearDay(temporal)) {
                    val title1 = relativeDayName(temporal)
                    "$title1 · $timeString"
                } else {
                    val dateString = mediumDateFormatter.format(temporal)
                    "$dateString · $timeString"
                }
            }

            DateStyle.DATE_VERY_SHORT -> {
                return if (isNearDay(temporal)) {
                    relativeDayName(temporal)
                } else shortDateFormatter.format(temporal)
            }

            DateStyle.DATETIME_FULL -> {
                val timeString = shortTimeFormatter.format(temporal)
                return if (isNearDay(temporal)) {
                    val title1 = relativeDayName(temporal)
                    "$title1 · $timeString"
                } else {
                    val dayOfWeek = formatWithPattern(temporal, "eeee")
                    val dateString = mediumDateFormatter.format(temporal)
                    "$dayOfWeek · $dateString · $timeString"
                }
            }

            DateStyle.TIME_SHORT -> {
                return shortTimeFormatter.format(temporal)
            }

            DateStyle.TIME_FULL -> {
                return mediumTimeFormatter.format(temporal)
            }

            DateStyle.DATE_RELATIVE -> {
                return if (isNearDay(temporal)) {
                    relativeDayName(temporal)
                } else mediumDateFormatter.format(temporal)
            }

            DateStyle.DATE_LONG_RELATIVE -> {
                return if (isNearDay(temporal)) {
                    relativeDayName(temporal)
                } else {
                    val dayOfWeek = formatWithPattern(temporal, "eeee")
                    val dateString = mediumDateFormatter.format(temporal)
                    "$dayOfWeek · $dateString"
                }
            }
        }
    }

    fun formatWithPattern(temporal: Temporal, pattern: String): String {
        return DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(temporal)
    }

    fun dayOfMonth(time: ZonedDateTime): String {
        return time.dayOfMonth.toString()
    }

    /**
     * Today, yesterday and tomorrow get their own strings, and any other date falls back to its
     * full weekday name; formatDate calls this only after isNearDay, so from there the fallback is
     * not reached.
     */
    fun relativeDayName(temporal: Temporal): String {
        return when {
            isToday(temporal) -> {
                AppHolder.context.getString(StringRes.cby_common_today)
            }

            isYesterday(temporal) -> {
                AppHolder.context.getString(StringRes.cby_common_yesterday)
            }

            LocalDate.now().plusDays(1)
                .compareTo(LocalDate.from(temporal)) == 0 -> {
                AppHolder.context.getString(StringRes.cby_common_date_tomorrow)
            }

            else -> {
                val pattern = "eeee"
                DateTimeFormatter
                    .ofPattern(pattern, Locale.getDefault())
                    .format(temporal)
            }
        }
    }

    /**
     * Only the DayOfWeek is formatted, as its short name.
     */
    fun shortDayOfWeek(time: ZonedDateTime): String {
        return DateTimeFormatter
            .ofPattern("EEE", Locale.getDefault())
            .format(time.dayOfWeek)
    }

    fun monthYear(time: ZonedDateTime): String {
        return DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()).format(time)
    }

    /**
     * Cases are tried in order: today and yesterday show day name and time, then delta picks a
     * unit, with integer division rounding down. Example: 20 days back gives 20 / 7 = 2 weeks, 100
     * days gives 100 / 28 = 3 months, and 800 days gives 800 / 364 = 2 years. A time ahead of now,
     * unless later today, has a negative delta and falls into the DateUtils branch.
     */
    fun relativeTime(dateTime: ZonedDateTime): String {
        val now = System.currentTimeMillis()
        val delta = now - dateTime.toEpochMillis()

        return when {
            isToday(dateTime) -> formatDate(dateTime, DateStyle.DATETIME_SHORT)
            isYesterday(dateTime) -> formatDate(dateTime, DateStyle.DATETIME_SHORT)
            // DateUtils writes the span itself, abbreviated and at minute resolution, for anything
            // under a week that is not today or yesterday.
            delta < 7.days.inWholeMilliseconds -> {
                DateUtils.getRelativeTimeSpanString(
                    dateTime.toEpochMillis(),
                    now,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE,
                ).toString()
            }

            delta <= 28.days.inWholeMilliseconds -> {
                val value = formatQuantity(
                    TimeFormatResourceIds.cby_common_time_relative_weeks_format,
                    (delta / 7.days.inWholeMilliseconds).toInt()
                )
                value
            }

            delta < 364.days.inWholeMilliseconds -> {
                val value = formatQuantity(
                    TimeFormatResourceIds.cby_common_time_relative_months_format,
                    (delta / 28.days.inWholeMilliseconds).toInt()
                )
                value
            }

            else -> {
                val value = formatQuantity(
                    TimeFormatResourceIds.cby_common_time_years_format,
                    (delta / 364.days.inWholeMilliseconds).toInt()
                )
                value
            }
        }
    }

    /**
     * LocalDate.from keeps the temporal's own zone, so a ZonedDateTime in another zone is compared
     * by its local date there, not converted to the device zone.
     */
    fun isNearDay(temporal: Temporal): Boolean {
        return isToday(temporal) ||
                LocalDate.now().plusDays(1).compareTo(LocalDate.from(temporal)) == 0 ||
                isYesterday(temporal)
    }

    fun isToday(temporal: Temporal): Boolean {
        return LocalDate.now().compareTo(LocalDate.from(temporal)) == 0
    }

    fun isYesterday(temporal: Temporal): Boolean {
        return LocalDate.now().minusDays(1).compareTo(LocalDate.from(temporal)) == 0
    }
}
