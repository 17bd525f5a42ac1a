/*
 * Retrofit interface for service bookings: service requests, appointments, service centers,
 * technicians, services, availability, products and customer surveys. Most calls are suspend
 * functions that return the decoded body and throw Retrofit's HttpException on a non-2xx response.
 * getServices, getAvailability and getProducts instead return an RxJava Single. All calls send the
 * X-Authentication-Required header. Paths starting with a slash are resolved from the host root,
 * and the others relative to the base URL's path.
 */
package app.api.services

import bike.cowboy.api.models.cms.Appointment
import bike.cowboy.api.models.cms.Availability
import bike.cowboy.api.models.cms.NearestTechnicians
import bike.cowboy.api.models.cms.ServiceCenter
import bike.cowboy.api.models.cms.ServiceRequest
import bike.cowboy.api.models.cms.Services
import bike.cowboy.api.models.cms.Survey
import bike.cowboy.api.models.cms.SurveyRequest
import bike.cowboy.api.reponses.ProductResponse
import bike.cowboy.api.reponses.ServiceRequestResponse
import bike.cowboy.api.requests.AppointmentRequest
import bike.cowboy.api.requests.ServiceRequestRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.time.ZonedDateTime

/**
 * validateServiceRequest and deleteServiceRequest are suspend functions with no declared return,
 * so they finish once a 2xx response arrives and ignore its body. updateAppointment and
 * rescheduleAppointment take the same AppointmentRequest body but use different endpoints: a PUT
 * on the appointment itself versus a POST to its reschedule path. Nullable query arguments of
 * getServices and getAvailability are left out of the URL when null. Omitting isManualInput sends
 * user_inputted_address=false, while passing null drops it. startsAt and endsAt default to null,
 * so by default no time window is sent.
 */
interface ServiceRequestApi {
    /**
     * Update appointment.
     */
    @PUT("cms/appointments/{appointment_id}")
    @Headers("X-Authentication-Required: true")
    suspend fun updateAppointment(
        @Path("appointment_id") appointmentId: Int,
        @Body updateAppointmentRequest: AppointmentRequest,
    ): Appointment

    /**
     * Create appointment.
     */
    @POST("cms/appointments")
    @Headers("X-Authentication-Required: true")
    suspend fun createAppointment(
        @Body createAppointmentRequest: AppointmentRequest
    ): Appointment

    /**
     * Get appointment by ID.
     */
    @GET("cms/appointments/{id}")
    @Headers("X-Authentication-Required: true")
    suspend fun getAppointment(@Path("id") appointmentId: Int): Appointment

    /**
     * Get service request by ID.
     */
    @GET("cms/service_requests/{id}")
    @Headers("X-Authentication-Required: true")
    suspend fun getServiceRequest(@Path("id") serviceRequestId: Int): ServiceRequest

    /**
     * Get service request list.
     */
    @GET("cms/service_requests")
    @Headers("X-Authentication-Required: true")
    suspend fun getServiceRequests(): List<ServiceRequest>

    /**
     * Get oldest active service request.
     */
    @GET("cms/service_requests/oldest_active")
    @Headers("X-Authentication-Required: true")
    suspend fun getOldestActiveServiceRequest(): ServiceRequest

    /**
     * Create a new service request.
     */
    @POST("/cms/service_requests")
    @Headers("X-Authentication-Required: true")
    suspend fun createServiceRequest(
        @Body serviceRequestRequest: ServiceRequestRequest
    ): ServiceRequestResponse

    /**
     * Validates a service request.
     */
    @POST("/cms/service_requests/{id}/validate")
    @Headers("X-Authentication-Required: true")
    suspend fun validateServiceRequest(@Path("id") id: Int)

    /**
     * Delete service request.
     */
    @DELETE("/cms/service_requests/{id}")
    @Headers("X-Authentication-Required: true")
    suspend fun deleteServiceRequest(@Path("id") id: Int)

    /**
     * Reschedule an appointment.
     */
    @POST("cms/appointments/{appointment_id}/reschedule")
    @Headers("X-Authentication-Required: true")
    suspend fun rescheduleAppointment(
        @Path("appointment_id") appointmentId: Int,
        @Body updateAppointmentRequest: AppointmentRequest
    ): Appointment

    /**
     * Gets the list of service centers.
     */
    @GET("/cms/service_centers")
    @Headers("X-Authentication-Required: true")
    suspend fun getServiceCenters(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): List<ServiceCenter>

    /**
     * Takes the same required latitude and longitude pair as getServiceCenters, but returns a
     * single NearestTechnicians result rather than a list. Like the other suspend calls, it throws
     * on a non-2xx status instead of returning null.
     */
    @GET("cms/technicians/nearest")
    @Headers("X-Authentication-Required: true")
    suspend fun getNearestTechnicians(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): NearestTechnicians

    /**
     * Gets the available services.
     */
    @GET("cms/services")
    @Headers("X-Authentication-Required: true")
    fun getServices(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("address") address: String?,
        @Query("user_inputted_address") isManualInput: Boolean? = false,
    ): Single<Services>

    /**
     * Gets the available technician slots.
     */
    @GET("cms/technicians/slots_available")
    @Headers("X-Authentication-Required: true")
    fun getAvailability(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("repair_id") repairId: Int?,
        @Query("service_type") serviceType: String?,
        @Query("starts_at") startsAt: ZonedDateTime? = null,
        @Query("ends_at") endsAt: ZonedDateTime? = null
    ): Single<Availability>

    /**
     * Gets the list of products of the given type.
     */
    @GET("cms/products")
    @Headers("X-Authentication-Required: true")
    fun getProducts(@Query("type") type: String): Single<ProductResponse>

    /**
     * Create a customer survey for an appointment.
     */
    @POST("cms/appointments/{appointment_id}/customer_surveys")
    @Headers("X-Authentication-Required: true")
    suspend fun createCustomerSurvey(
        @Path("appointment_id") appointmentId: Int,
        @Body surveyRequest: SurveyRequest
    ): Survey

}
