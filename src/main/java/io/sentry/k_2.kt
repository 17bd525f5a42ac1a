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

    /**
     * A service request from the backend form. The status name is matched in upper case; an
     * unknown status throws IllegalArgumentException. Nested parts are copied field by field.
     */
    @JvmStatic
    fun G(request: bike.cowboy.api.models.cms.ServiceRequest): app.repair.data.ServiceRequest = app.repair.data.ServiceRequest(
        id = request.id,
        status = app.repair.data.ServiceRequestStatus.valueOf(request.status.uppercase()),
        title = request.title,
        button = request.button?.let { app.repair.data.ServiceRequestCallToAction(it.title, it.link) },
        technician = request.technician?.let { app.repair.data.ServiceRequestTechnician(it.title, it.date, it.image) },
        survey = request.survey?.let { repair.Survey(it.score, it.comment) },
        openForCustomerSurvey = request.openForCustomerSurvey,
        description = request.description,
        getReadyItems = request.getReady?.let { ready ->
            app.repair.data.GetReady(ready.title, ready.listItems.map { app.repair.data.GetReadyItem(it.title, it.text) })
        },
        tracking = request.tracking?.let { app.repair.data.Tracking(it.links, it.title) },
        includedServices = request.includedServices,
        location = request.location?.let {
            app.repair.data.Location(
                io.sentry.vendor.Conversions.toModelCoordinates(it.coordinates),
                it.address,
                it.serviceCenterName,
                it.openingHours?.let(::F),
            )
        },
        order = request.order?.let { app.repair.data.Order(it.id, it.total, it.status, it.paymentMethod, it.date, it.link) },
        comment = request.comment,
        cancellable = request.cancellable,
        appointmentLocationUpdatable = request.appointmentLocationUpdatable,
        updatedAt = request.updatedAt,
        // The appointment's id stands in its slot number, its start in its time and its address in
        // its detail.
        appointment = request.appointment?.let { app.repair.data.Appointment(it.address, it.id, it.startsAt) },
        timedEvent = request.timedEvent?.let { app.repair.data.ServiceRequestTimedEvent(it.title) },
        returnShipment = request.returnShipment?.let { shipment ->
            app.repair.data.ReturnShipment(
                shipment.returnLabelLink,
                shipment.collectionPointLink,
                shipment.returnItems.map { app.repair.data.ReturnItem(it.itemName, it.quantity, it.imageUrl) },
            )
        },
    )
}
