package io.sentry

import app.repair.data.OpeningHours
import app.repair.data.OpeningHoursColors
import app.repair.data.OpeningHoursDay

/**
 * The app's own mappers from backend models to the care screens' models.
 */
object k_2 {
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
