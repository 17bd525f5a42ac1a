/*
 * Builds an app-level UserProfile3 for one user UUID from the current user state in UserRepository
 * and the profile that the injected CompositeApi returns. loadProfile waits for the current user
 * first and then fetches the profile. It copies plain fields straight across and converts the
 * nested bike, avatars, records, badges, groups and stats into app types. Records go through
 * metersToKilometers before PersonalRecordMapper sees them.
 */
package app.profile3

import account.UserRepository
import app.di.CompositeApi
import app.integrations.UserProfile3
import app.integrations.Avatars
import app.trip.BadgeMapper
import bike.cowboy.api.models.trips.PersonalRecord
import groups.GroupMapper
import mappers.PersonalRecordMapper
import kotlinx.coroutines.rx3.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles fetching and converting user profiles:
 * - Server -> UserProfile3 (app-level)
 */
object UserProfileLoader : KoinComponent {

    /**
     * Koin resolves this lazily on first use, so a CompositeApi binding must be registered before
     * loadProfile runs.
     */
    private val repository: CompositeApi by inject()


    /**
     * Loads a [UserProfile3] and related data.
     */
    suspend fun loadProfile(
        userUUID: String
    ): UserProfile3 {

        // The current user's uuid is needed only for the isPersonalProfile comparison below.
        val user = UserRepository.firstState().await()
        val profile = repository.getUserProfile(userUUID)

        // isPersonalProfile is true only when the fetched profile's uuid equals the current user's
        // uuid.
        return UserProfile3(
            isPersonalProfile = user.uuid == profile.uuid,

            uuid = profile.uuid,

            nickname = profile.nickname,
            
            createdAt = profile.createdAt,
            bike = profile.bike?.let {
                // A null bike or null avatars stay null rather than becoming empty objects.
                UserProfile3.Bike2(
                    nickname = it.nickname,
                    description = it.description
                )
            },

            avatars = profile.avatars?.let {
                Avatars(
                    small = it.small,
                    medium = it.medium,
                    large = it.large
                )
            },


            cover = profile.cover,

            bio = profile.bio,
            countryFlag = profile.countryFlag,
            totalDistance = profile.totalDistance,

            personalRecords = profile.userRecords.map {
                // Both sides of each record are scaled, so a data value of 5000 on either side
                // becomes 5.
                UserProfile3.UserRecord(
                    metersToKilometers(it.me),
                    metersToKilometers(it.other),
                    winner = it.winnerIsMe
                )
            },
            badges = profile.badges.map { BadgeMapper.fromBadge(it) },

            groups = profile.groups.map { GroupMapper.fromGroup(it, null) },

            facebookUrl = profile.facebookUrl,
            instagramUrl = profile.instagramUrl,
            instagramUsername = profile.instagramUsername,
            profileLink = profile.profileLink,

            stats = profile.stats.map {
                // Stats are copied with no unit conversion.
                UserProfile3.UserStat(
                    label = it.label,
                    me = it.me,
                    other = it.other
                )
            }

            )

    }

    /**
     * The record as the app keeps it, with its data value turned from meters into kilometers.
     */
    private fun metersToKilometers(record: PersonalRecord) =
        PersonalRecordMapper.toRecord(record.copy(data = record.data?.let { it / 1000 }))
}
