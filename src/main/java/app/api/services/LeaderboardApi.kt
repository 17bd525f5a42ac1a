/*
 * Retrofit interface for leaderboard groups, badges, personal records and rankings. Group and
 * badge calls return an RxJava Single or Completable. The two ranking calls are suspend functions
 * that return the body directly and throw Retrofit's HttpException on a non-2xx response. Every
 * call sends the X-Authentication-Required header. Group creation and update are multipart
 * uploads, while the other calls pass IDs in the path and filters in the query.
 */
package app.api.services

import bike.cowboy.api.models.trips.BadgeListResponse
import bike.cowboy.api.models.trips.Leaderboard
import bike.cowboy.api.models.trips.groups.Group
import bike.cowboy.api.models.trips.groups.Invite
import bike.cowboy.api.models.trips.groups.SharedGroup
import bike.cowboy.api.reponses.BadgesResponse
import bike.cowboy.api.reponses.GroupMembersResponse
import bike.cowboy.api.reponses.GroupResponse
import bike.cowboy.api.reponses.GroupsResponse
import bike.cowboy.api.reponses.PersonalRecordsResponse
import bike.cowboy.api.reponses.ShareBadgeResponse
import bike.cowboy.api.reponses.TopRidersResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface LeaderboardApi {

    @Headers("X-Authentication-Required: true")
    @Multipart
    @POST("leaderboards/groups")
    fun createGroup(
        @PartMap partsMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part groupPicture: MultipartBody.Part,
    ): Single<Group>

    /**
     * Both picture parts are non-null, so every update sends both a group picture part and a cover
     * picture part.
     */
    @Headers("X-Authentication-Required: true")
    @Multipart
    @PUT("leaderboards/groups/{id}")
    fun updateGroup(
        @Path("id") groupId: Int,
        @PartMap partsMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part groupPicture: MultipartBody.Part,
        @Part coverPicture: MultipartBody.Part,
    ): Single<Group>

    @Headers("X-Authentication-Required: true")
    @GET("leaderboards/groups/{id}")
    fun getGroup(@Path("id") groupId: Int): Single<Group>

    @Headers("X-Authentication-Required: true")
    @DELETE("leaderboards/groups/{id}")
    fun deleteGroup(@Path("id") groupId: Int): Completable

    @Headers("X-Authentication-Required: true")
    @GET("leaderboards/groups/{id}/members")
    fun getGroupMembers(
        @Path("id") groupId: Int,
        @Query("page") page: Int
    ): Single<GroupMembersResponse>

    @Headers("X-Authentication-Required: true")
    @GET("leaderboards/groups/{id}/invitations")
    fun getGroupInvitations(@Path("id") groupId: Int): Single<Invite>

    /**
     * A null page drops the page parameter from the query string.
     */
    @Headers("X-Authentication-Required: true")
    @GET("leaderboards/groups")
    fun searchGroups(
        @Query("search") query: String,
        @Query("page") page: Int?,
    ): Single<GroupsResponse>

    @Headers("X-Authentication-Required: true")
    @GET("leaderboards/groups/onboarding")
    fun getOnboardingGroups(): Single<GroupsResponse>

    @Headers("X-Authentication-Required: true")
    @GET("leaderboards/groups/invitations/preview")
    fun previewInvitation(
        @Query("invite_code") invitationCode: String
    ): Single<SharedGroup>

    /**
     * The invite code travels in the query string, and the POST has no body.
     */
    @Headers("X-Authentication-Required: true")
    @POST("leaderboards/groups/invitations")
    fun joinGroupByInvite(
        @Query("invite_code") invitationCode: String
    ): Single<GroupResponse>

    @Headers("X-Authentication-Required: true")
    @GET("leaderboards/groups/memberships")
    fun getMyGroups(): Single<GroupsResponse>

    @Headers("X-Authentication-Required: true")
    @GET("leaderboards/groups/valid_chat_url")
    fun validateChatUrl(
        @Query("chat_url") chatURL: String,
    ): Completable

    /**
     * A list query repeats the key for each element: [3, 7] gives group_ids[]=3&group_ids[]=7, and
     * an empty list sends no group_ids[] at all.
     */
    @Headers("X-Authentication-Required: true")
    @DELETE("leaderboards/groups/memberships")
    fun leaveGroups(
        @Query("group_ids[]") groupIds: List<Int>
    ): Completable

    /**
     * Despite the get prefix this is a POST, with the IDs only in the query string, expanded the
     * same way as in leaveGroups.
     */
    @Headers("X-Authentication-Required: true")
    @POST("leaderboards/groups/memberships")
    fun getGroupsByIds(
        @Query("group_ids[]") groupIds: List<Int>
    ): Single<GroupsResponse>

    @Headers("X-Authentication-Required: true")
    @GET("users/me/badges/recent")
    fun getRecentBadges(): Single<BadgesResponse>

    @Headers("X-Authentication-Required: true")
    @GET("users/me/badges")
    fun getBadges(): Single<BadgeListResponse>

    @Headers("X-Authentication-Required: true")
    @GET("users/me/badges/{id}/share")
    fun shareBadge(@Path("id") badgeId: Int, @Query("type") shareChannel: String): Single<ShareBadgeResponse>

    @Headers("X-Authentication-Required: true")
    @GET("users/me/personal_records")
    fun getPersonalRecords(): Single<PersonalRecordsResponse>

    /**
     * Either argument may be null, in which case Retrofit leaves that parameter out of the query.
     */
    @Headers("X-Authentication-Required: true")
    @GET("leaderboards/last_period")
    suspend fun getLastPeriodTopRiders(
        @Query("id") groupId: Int?,
        @Query("period") timePeriod: String?,
    ): TopRidersResponse

    /**
     * Here the period is required, and only the group id can be left out by passing null.
     */
    @Headers("X-Authentication-Required: true")
    @GET("leaderboards")
    suspend fun getLeaderboard(
        @Query("period") timePeriod: String,
        @Query("id") groupId: Int?,
    ): Leaderboard
}
