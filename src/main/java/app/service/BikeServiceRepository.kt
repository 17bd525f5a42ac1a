/*
 * A singleton facade that sends appointment, service request, service center and bike maintenance
 * calls to a CompositeApi taken from Koin's global context, and turns the responses into app
 * models. Koin must be started before the object is first used, because the global context is read
 * when the object initializes. Most calls are suspend functions; the nearest-centers query instead
 * returns an RxJava Single.
 */
package app.service

import app.di.CompositeApi
import app.appointments.map
import app.repair.data.AppointmentDetail
import app.repair.data.ServiceCenter2
import app.requests.toAppointmentRequest

import bike.cowboy.api.requests.BikeMaintenanceRequest
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Position

import io.reactivex.rxjava3.core.Single
import io.sentry.k_2
import io.sentry.util.FragmentHelpers
import io.sentry.vendor.Conversions

import java.time.LocalDate

import org.koin.core.context.GlobalContext

object BikeServiceRepository {
    /**
     * Koin's inject returns a Lazy, so the CompositeApi itself is resolved only on the first read
     * of service.
     */
    private val serviceLazy = GlobalContext.get().inject<CompositeApi>()
    val service: CompositeApi
        get() = serviceLazy.value

    suspend fun createAppointment(appointment: AppointmentDetail) =
        service.createAppointment(appointment.toAppointmentRequest())
            .map(createAppointment = true)

    suspend fun updateAppointment(appointment: AppointmentDetail) = run {
        val appointmentId = appointment.appointmentId

        // A timeslot change goes through reschedule and is mapped with createAppointment = true,
        // like a new booking; other edits use the plain update mapped with false. A null
        // appointmentId throws before any request is sent.
        if (appointment.hasChangedTimeslots) service.rescheduleAppointment(
            appointmentId!!,
            appointment.toAppointmentRequest(),
        ).map(createAppointment = true)
        else service.updateAppointment(
            appointmentId!!,
            appointment.toAppointmentRequest()
        ).map(createAppointment = false)
    }

    suspend fun fetchAppointment(appointmentId: Int) =
        service.getAppointment(appointmentId).map(createAppointment = false)

    suspend fun getServiceRequestById(id: Int) = k_2.G(service.getServiceRequest(id))

    /**
     * Validation must come first so that the request fetched afterwards reflects the server state
     * after validation.
     */
    suspend fun syncServiceRequest(id: Int) = run {
        service.validateServiceRequest(id)
        getServiceRequestById(id)
    }

    suspend fun getServiceRequests() = service.getServiceRequests().map { k_2.G(it) }

    /**
     * Returns null when there is no active request, and k_2.G is then not called.
     */
    suspend fun getActiveServiceRequest() = service.getOldestActiveServiceRequest()?.let { k_2.G(it) }

    /**
     * The ServiceCenter2 arguments are positional, so their order must match its constructor.
     */
    suspend fun getServiceCenters(coordinates: Coordinates) =
        service.getServiceCenters(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude
        ).map { center ->
            ServiceCenter2(
                center.name,
                center.accessNotes,
                center.isCertifiedReseller,
                center.isCertifiedRepairCenter,
                center.phoneNumber,
                center.bookingUrl,
                center.websiteUrl,
                center.formattedAddress,
                center.city,
                Conversions.toModelCoordinates(center.coordinates),
                k_2.F(center.openingPeriods),
            )
        }

    suspend fun getBikeMaintenanceByDate(date: LocalDate) =
        FragmentHelpers.toBikeMaintenance(service.postBikeMaintenance(BikeMaintenanceRequest(date)))

    /**
     * first() throws NoSuchElementException when the response holds no maintenances.
     */
    suspend fun getBikeMaintenance() =
        FragmentHelpers.toBikeMaintenance(service.getBikeMaintenances().bikeMaintenances.first())

    /**
     * Null position fields are passed through as null query values. The services offered there
     * are mapped by ServiceResponseMapper.SERVICES_MAPPER.
     */
    fun observeNearestCenters(position: Position?, filter: Boolean?): Single<*> =
        service.getServices(
            latitude = position?.coordinates?.latitude,
            longitude = position?.coordinates?.longitude,
            address = position?.address,
            isManualInput = filter,
        ).map(ServiceResponseMapper.SERVICES_MAPPER)
}
