/*
 * Prepares an AppointmentDetail for display by computing, once at construction, a long relative
 * date, a start-to-end time range, its position and a list of ServiceLine2 rows. Later changes to
 * the appointment are not reflected in these values.
 */
package care.confirmation.ui

import app.core2.AppHolder
import app.format.DateStyle
import app.format.DateTimeText
import app.repair.data.AppointmentDetail
import app.repair.data.ServiceLine as ServiceLine2
import bike.cowboy.app.R

class AppointmentItem(
    val appointment: AppointmentDetail
) {
    /**
     * Null when the appointment has no start time.
     */
    val dateText: String? = appointment.startsAt?.let {
        DateTimeText.formatDate(it, DateStyle.DATE_LONG_RELATIVE)
    }

    /**
     * A missing start or end leaves that side of the range as empty text.
     */
    val timeText: String = "${appointment.startsAt?.let {
        DateTimeText.formatDate(it, DateStyle.TIME_SHORT)
    }.orEmpty()} → ${appointment.endsAt?.let { DateTimeText.formatDate(it, DateStyle.TIME_SHORT) }.orEmpty()}"

    val position = appointment.position

    /**
     * The service-type row is added first only when serviceTypeName is non-null, and the two fixed
     * rows always follow, giving two or three rows.
     */
    val details = buildList {
        appointment.serviceTypeName?.let {
            add(ServiceLine2(it, AppHolder.context.getString(R.string.dateTime_american2)))
        }
        addAll(
            listOf(
                ServiceLine2(
                    AppHolder.context.getString(R.string.guideline_dual_colour),
                    AppHolder.context.getString(R.string.dateTime_american2)
                ),
                ServiceLine2(
                    AppHolder.context.getString(R.string.source_sans_pro_bold),
                    AppHolder.context.getString(R.string.app_features_design_selectable)
                )
            )
        )
    }
}
