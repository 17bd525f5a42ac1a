package io.sentry

import app.format.DateTimeText
import app.repair.data.OpeningHours
import app.repair.data.OpeningHoursColors
import app.repair.data.OpeningHoursDay
import bike.cowboy.bikeconnect.exceptions.GattException
import io.reactivex.rxjava3.core.Completable
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.error.GattError
import app.trips4.Period2
import java.time.temporal.Temporal

/**
 * The app's own mappers from backend models to the care screens' models, and a BLE request as a
 * Completable.
 */
object k_2 {
    /**
     * The label of a chart period from start to end (inclusive): the day, the two days of a week,
     * the month, the year, or both dates for all time.
     */
    @JvmStatic
    fun i(period: Period2, start: Temporal, end: Temporal): String = when (period) {
        Period2.DAY -> DateTimeText.formatWithPattern(start, "EEEE d MMMM")
        Period2.WEEK -> DateTimeText.formatWithPattern(start, "d MMM") + " – " + DateTimeText.formatWithPattern(end, "d MMM")
        Period2.MONTH -> DateTimeText.formatWithPattern(start, "MMMM yyyy")
        Period2.YEAR -> DateTimeText.formatWithPattern(start, "yyyy")
        Period2.ALL -> DateTimeText.formatWithPattern(start, "d MMM yyyy") + " – " + DateTimeText.formatWithPattern(end, "d MMM yyyy")
    }

    /**
     * Enqueues the request on subscribe; completes when it is done and fails with its GATT status.
     */
    @JvmStatic
    fun E(request: Request): Completable = Completable.create { emitter ->
        request.done { emitter.onComplete() }
            .fail { _, status -> emitter.tryOnError(GattException(status, GattError.parse(status))) }
            .enqueue()
    }

    /**
     * A service centre's opening hours from the backend form; days keep their order.
     */
    @JvmStatic
    fun F(hours: bike.cowboy.api.models.cms.OpeningHours): OpeningHours = OpeningHours(
        isOpenAllTime = hours.isOpenAllTime,
        isOpenNow = hours.isOpenNow,
        isClosingSoon = hours.isClosingSoon,
        translatedOpeningStatus = hours.translatedOpeningStatus,
        colors = OpeningHoursColors(
            openColor = hours.colors.openColor,
            closedColors = hours.colors.closedColor,
            closingSoonColor = hours.colors.closesSoonColor,
        ),
        days = hours.days.map { day ->
            OpeningHoursDay(
                dayNumber = day.dayNumber,
                isCurrentDay = day.isCurrentDay,
                isOpenToday = day.isOpenThisDay,
                isOpenAllDay = day.isOpenAllDay,
                translatedDayName = day.translatedDayName,
                translatedDayShortName = day.translatedDayShort,
                openingPeriods = day.openingPeriods,
            )
        },
    )
}
