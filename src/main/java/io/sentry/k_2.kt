package io.sentry

import app.repair.data.OpeningHours
import app.repair.data.OpeningHoursColors
import app.repair.data.OpeningHoursDay
import bike.cowboy.bikeconnect.exceptions.GattException
import io.reactivex.rxjava3.core.Completable
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.error.GattError

/**
 * The app's own mappers from backend models to the care screens' models, and a BLE request as a
 * Completable.
 */
object k_2 {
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
