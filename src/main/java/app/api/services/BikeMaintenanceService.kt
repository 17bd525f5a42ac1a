/*
 * Declares Retrofit calls that list bike maintenance records and create a new one at the same
 * bike_maintenances path. Both are suspend functions, so callers run them from a coroutine and
 * receive the decoded bodies directly.
 */
package app.api.services

import bike.cowboy.api.models.BikeMaintenance
import bike.cowboy.api.reponses.BikeMaintenanceResponse
import bike.cowboy.api.requests.BikeMaintenanceRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface BikeMaintenanceService {
    @GET("bike_maintenances")
    @Headers("X-Authentication-Required: true")
    suspend fun getBikeMaintenances(): BikeMaintenanceResponse

    @POST("bike_maintenances")
    @Headers("X-Authentication-Required: true")
    suspend fun postBikeMaintenance(@Body maintenanceRequest: BikeMaintenanceRequest): BikeMaintenance
}
