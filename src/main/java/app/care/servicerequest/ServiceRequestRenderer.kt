/*
 * Turns one ServiceRequest into values ready for display: strings formatted through the global app
 * context, flags derived from the status, and fields lifted out of the nested technician,
 * appointment and location. Every property is computed once, at construction, so a renderer shows
 * the request as it was when the renderer was made. badgeIcon, detailText and statusIcon choose
 * resources by the status enum's ordinal, so their results change if the order of the status
 * values changes.
 */
package app.care.servicerequest

import bike.cowboy.app.R
import servicedetail.IncludedItemModel
import servicedetail.IncludedItemRenderer
import app.common.util.coordinatesToLatLng
import app.core2.AppHolder
import app.format.DateStyle
import app.format.DateTimeText
import app.openinghours.OpeningHoursSummary
import app.repair.data.ServiceRequest
import app.repair.data.ServiceRequestStatus
import app.returns.ui.ReturnShipmentRenderer
import datastore.isNotEmptyString

class ServiceRequestRenderer (val request: ServiceRequest) {

    /**
     * Uses AppHolder.context, so that context must be set before any renderer is constructed.
     */
    val summary = AppHolder.context.getString(R.string.service_request_summary, request.id)

    val detail = request.appointment?.detail

    val assigneeId = request.technician?.image
    val assigneeName = request.technician?.title
    /**
     * Null unless the technician and the technician's date are both present; otherwise the date is
     * formatted in full date-time style.
     */
    val updatedAt = if (request.technician != null && request.technician.date != null) {
        DateTimeText.formatDate(request.technician.date, DateStyle.DATETIME_FULL)
    } else {
        null
    }
    /**
     * True for just the two statuses that wait on an IBD visit or follow-up.
     */
    val waitingForVisit = request.status == ServiceRequestStatus.WAITING_FOR_IBD_VISIT
        || request.status == ServiceRequestStatus.WAITING_FOR_IBD_FOLLOW_UP
    /**
     * Formats request.updatedAt in short date-time style into the update-date string.
     */
    val createdLabel = AppHolder.context.getString(
        R.string.service_request_update_date,
        DateTimeText.formatDate(request.updatedAt, DateStyle.DATETIME_SHORT)
    )

    /**
     * Null when the location or its opening hours are missing.
     */
    val location = request.location?.openingHours?.let(::OpeningHoursSummary)
    /**
     * True exactly when location above is non-null.
     */
    val hasCoordinates = request.location?.openingHours != null
    val priority = request.button
    /**
     * False only for CLOSED, UNSUCCESSFUL and WAITING_FOR_FOLLOW_UP; every other status, including
     * CANCELLED, counts as active.
     */
    val isActive = request.status != ServiceRequestStatus.CLOSED &&
        request.status != ServiceRequestStatus.UNSUCCESSFUL &&
        request.status != ServiceRequestStatus.WAITING_FOR_FOLLOW_UP
    val slotNumber = request.appointment?.slotNumber
    /**
     * Wraps each included service first in a renderer and then in a model; a null list stays null.
     */
    val itemNames = request.includedServices?.map(::IncludedItemRenderer)?.map(::IncludedItemModel)
    val deliveryInfo = request.returnShipment?.let(::ReturnShipmentRenderer)
    /**
     * True for five waiting statuses, two of which also make waitingForVisit true.
     */
    val isDispatchable = request.status == ServiceRequestStatus.WAITING_FOR_DELIVERY
        || request.status == ServiceRequestStatus.WAITING_FOR_ADDRESS
        || request.status == ServiceRequestStatus.WAITING_FOR_PAYMENT
        || request.status == ServiceRequestStatus.WAITING_FOR_IBD_VISIT
        || request.status == ServiceRequestStatus.WAITING_FOR_IBD_FOLLOW_UP

    val hasSchedule = request.technician != null
    /**
     * Needs both an appointment slot number and the SCHEDULED status; a slot under any other
     * status gives false.
     */
    val isScheduled = request.appointment?.slotNumber != null && request.status == ServiceRequestStatus.SCHEDULED
    /**
     * WAITING_FOR_DELIVERY is also in isPaymentStage, so both flags can be true at once.
     */
    val isDeliveryStage = request.status == ServiceRequestStatus.WAITING_FOR_DELIVERY
        || request.status == ServiceRequestStatus.CLOSED
        || request.status == ServiceRequestStatus.SCHEDULED
        || request.status == ServiceRequestStatus.UNSUCCESSFUL
        || request.status == ServiceRequestStatus.CANCELLED
        || request.status == ServiceRequestStatus.CANCELLING
        || request.status == ServiceRequestStatus.WAITING_FOR_FOLLOW_UP
    val isPaymentStage = request.status == ServiceRequestStatus.WAITING_FOR_DELIVERY
        || request.status == ServiceRequestStatus.WAITING_FOR_PAYMENT
        || request.status == ServiceRequestStatus.READY_TO_BOOK
        || request.status == ServiceRequestStatus.WAITING_FOR_ADDRESS
    val isExpress = request.openForCustomerSurvey
    val hasAddress = request.location?.coordinates != null
    val hasDetails = request.order != null
    val hasValidCode = request.comment.isNotEmptyString()
    val hasEquipment = request.getReadyItems != null
    val hasExtraData = request.tracking != null
    val hasClosure = request.returnShipment != null
    val allowEdit = request.cancellable

    val allowReschedule = request.appointmentLocationUpdatable

    val note = request.comment

    val locationLabel = request.location?.address
    val mapPosition = request.location?.coordinates?.coordinatesToLatLng()
    val address = request.location?.serviceCenterName
    val reference = request.title
    val notes = request.description

    // The icon and text choices below are keyed by the declaration order of the status values.
    fun badgeIcon() = when (request.status.ordinal) {
        // Example: a status declared first has ordinal 0 and gets the delivery icon; ordinals 6
        // and above get no badge.
        0 -> R.drawable.ic_delivery
        1 -> R.drawable.ic_catalog
        // Ordinal 2 is the only case that also checks other data, showing the licence-plate icon
        // when tracking is present.
        2 -> if (request.tracking != null) {
            R.drawable.ic_license_plate
        } else {
            R.drawable.ic_pin
        }
        3, 4 -> R.drawable.ic_report
        5 -> R.drawable.ic_calendar
        else -> null
    }

    fun detailText() = when (request.status.ordinal) {
        // Ordinals 3 and 4 show the service centre name, 6 to 9 show the appointment time in full,
        // and 10 shows the timed event title; any missing nested value gives null.
        3, 4 -> request.location?.serviceCenterName
        6, 7, 8, 9 -> request.appointment?.time?.let {
            DateTimeText.formatDate(it, DateStyle.DATETIME_FULL)
        }
        10 -> request.timedEvent?.title
        else -> null
    }

    fun statusIcon() = when (request.status.ordinal) {
        // Only ordinals 2, 8 and 10 get an icon; all others return null.
        2 -> R.drawable.ic_baseline_check
        8 -> R.drawable.ic_error
        10 -> R.drawable.ic_cancel
        else -> null
    }
}
