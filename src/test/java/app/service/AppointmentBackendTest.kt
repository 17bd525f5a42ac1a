/*
 * Books, reads back and moves a repair appointment. A service request is created and synced, free
 * slots near the place are fetched, and picking builds the detail the slot picker would hand on.
 * After booking and after rescheduling, slots are fetched again to check the taken slot is
 * withheld from its technician and the freed one is offered.
 */
package app.service

import app.care.servicerequest.ServiceRequestBuilder
import app.care.servicerequest.ServicesViewModel
import app.care.servicerequest.fetchById
import app.repair.data.Appointment2
import app.repair.data.AppointmentDetail
import app.repair.data.AvailableTimeSlots
import app.repair.data.ServicePackage
import app.repair.data.ServiceRequestStatus
import backend.BackendTest
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity.Companion.toAppointmentDetail
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Position
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Appointments: cms/technicians/slots_available and cms/appointments. */
class AppointmentBackendTest : BackendTest() {

    private val place = brussels()

    /** The time-slot screen's request (TimeSlotsFragment): the free slots, by day. */
    private fun slots(appointment: AppointmentDetail) = BikeServiceRepository.service
        .getAvailability(place.coordinates.latitude, place.coordinates.longitude, appointment.repairId, appointment.serviceType, null, null)
        .map(ServiceResponseMapper.AVAILABILITY_MAPPER)
        .blockingGet() as AvailableTimeSlots

    /** What the slot picker's button hands on (TimeSlotsClickHandler.onClick). */
    private fun AppointmentDetail.picking(slot: Appointment2): AppointmentDetail {
        // Whether the detail's current technician can also take the chosen slot.
        val same = slot.technicianIds.contains(technicianId)
        // Keeps that technician if so, else the slot's first one, or null if it lists none;
        // technician 4 with slot technicians [2, 4] stays 4, with [2, 3] becomes 2.
        return copy(startsAt = slot.startsAt, endsAt = slot.endsAt, technicianId = if (same) technicianId else slot.technicianIds.firstOrNull(),
            isSameTechnician = same, hasChangedTimeslots = true)
    }

    /**
     * True when any slot on any day starts at the same instant and lists the given technician.
     */
    private fun AvailableTimeSlots.offers(slot: Appointment2, technician: Int) =
        days.flatMap { it.timeSlots }.any { it.startsAt.isEqual(slot.startsAt) && technician in it.technicianIds }

    @Test
    fun aBookedSlotIsTakenReadBackAndMovedOnReschedule() = runBlocking {
        newRider()
        val request = ServiceRequestBuilder(serviceRequestDraft(place)).build()!!
        // Validated and read again before any slots are asked for it.
        BikeServiceRepository.syncServiceRequest(request.id)
        val detail = AppointmentDetail(repairId = request.id, position = place, serviceType = "maintenance",
            serviceTypeName = "Maintenance", customerComment = "Ring twice")

        val first = slots(detail).days.first().timeSlots.first()
        val booked = BikeServiceRepository.createAppointment(detail.picking(first))
        assertEquals(request.id, booked.repairId)
        assertEquals(ServiceRequestStatus.SCHEDULED, booked.status)
        assertTrue(booked.startsAt.isEqual(first.startsAt) && booked.endsAt.isEqual(first.endsAt))
        assertEquals(first.technicianIds.first(), booked.technician.id)
        assertEquals("Rue de la Loi 16, Brussels", booked.address)
        assertEquals("Ring twice", booked.comment)
        assertTrue(booked.isUpcoming)
        // Once booked, the first slot is no longer offered to that technician.
        assertFalse(slots(detail).offers(first, booked.technician.id))

        // The request's screen shows it (k_2.G: the appointment's id as its slot number)
        val shown = BikeServiceRepository.getServiceRequestById(request.id)
        assertEquals(ServiceRequestStatus.SCHEDULED, shown.status)
        assertEquals(booked.id, shown.appointment?.slotNumber)

        // Changing the time (TimeSlotsActivity loads it by id; the summary confirms the new slot)
        val read = fetchById(shown.appointment!!.slotNumber!!)
        // Loaded by that id, the appointment still starts at the first slot.
        assertTrue(read.startsAt.isEqual(first.startsAt))
        // The first slot of the second listed day, so the new time differs from the booked one.
        val later = slots(detail).days[1].timeSlots.first()
        // Rescheduling goes through the same picking step, starting from the stored appointment's
        // detail.
        val moved = BikeServiceRepository.updateAppointment(read.toAppointmentDetail().picking(later))
        // The update keeps the appointment's id instead of creating a new appointment.
        assertEquals(booked.id, moved.id)
        assertTrue(moved.startsAt.isEqual(later.startsAt))
        assertTrue(BikeServiceRepository.fetchAppointment(booked.id).startsAt.isEqual(later.startsAt))
        // The freed slot is offered again to that technician, while the new slot is taken.
        assertTrue(slots(detail).offers(first, booked.technician.id))
        assertFalse(slots(detail).offers(later, moved.technician.id))
    }
}
