/*
 * Retrofit interface of suspend calls for trip challenges and milestones: reading and posting
 * level attempts and milestones, reading the challenge list, and reading one trip's milestones.
 * Each call throws Retrofit's HttpException on a non-2xx response, and the two posts discard the
 * response body.
 */
package app.api.services

import bike.cowboy.api.reponses.ChallengesResponse
import bike.cowboy.api.reponses.LevelAttemptsResponse
import bike.cowboy.api.reponses.MilestonesResponse
import bike.cowboy.api.reponses.TripMilestonesResponse
import bike.cowboy.api.requests.ChallengesRequest
import bike.cowboy.api.requests.MilestonesRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TripChallengesApi {
    @GET("/trips/{id}/challenges/level_attempts")
    @Headers("X-Authentication-Required: true")
    suspend fun getLevelAttempts(@Path("id") id: Long): LevelAttemptsResponse

    /**
     * This is the only call in this interface sent without the X-Authentication-Required header.
     */
    @GET("/trips/challenges")
    suspend fun getChallenges(): ChallengesResponse

    @Headers("X-Authentication-Required: true")
    @POST("/trips/milestones")
    suspend fun postMilestones(@Body milestonesRequest: MilestonesRequest)

    /**
     * All three current totals are required integers sent as query parameters.
     */
    @GET("/trips/milestones")
    @Headers("X-Authentication-Required: true")
    suspend fun getMilestones(
        @Query("current_distance") distance: Int,
        @Query("current_calories") calories: Int,
        @Query("current_moving_time") movingTime: Int): MilestonesResponse

    @GET("/trips/{id}/milestones")
    @Headers("X-Authentication-Required: true")
    suspend fun getTripMilestones(@Path("id") tripId: Long): TripMilestonesResponse

    @Headers("X-Authentication-Required: true")
    @POST("/trips/challenges/level_attempts")
    suspend fun postLevelAttempts(@Body challengesRequest: ChallengesRequest)
}
