/*
 * Wraps a Kotlin lambda as an RxJava Function so that response-to-model conversions can be passed
 * straight to map(). The companion holds shared instances. Group responses go through
 * GroupMapper.fromGroup, and badge responses through BadgeMapper.fromBadge. Every group conversion
 * passes a null inviter except sharedGroup, which builds an Inviter2 from the response's inviter
 * name. The type parameters are inferred from each lambda, so an instance only fits a stream whose
 * element type matches its input.
 */
package app.profile3

import groups.GroupMapper
import groups.Inviter2
import groups.Invite2
import app.trip.BadgeCategory2
import app.trip.BadgeMapper
import bike.cowboy.api.models.trips.BadgeCategory
import bike.cowboy.api.models.trips.BadgeListResponse
import bike.cowboy.api.models.trips.groups.Group
import bike.cowboy.api.models.trips.groups.Invite
import bike.cowboy.api.models.trips.groups.SharedGroup
import bike.cowboy.api.reponses.BadgesResponse
import bike.cowboy.api.reponses.GroupResponse
import bike.cowboy.api.reponses.GroupsResponse
import bike.cowboy.api.reponses.ShareBadgeResponse
import io.reactivex.rxjava3.annotations.NonNull
import io.reactivex.rxjava3.functions.Function

/**
 * apply only forwards to the stored lambda. Any exception the lambda throws propagates, and RxJava
 * turns it into an error on the stream.
 */
class TripsResponseMapper<T : Any, R : Any>(private val mapperFunction: (T) -> R) : Function<T, R> {
    override fun apply(@NonNull t: T): R {
        return mapperFunction(t)
    }

    companion object {
        val myGroups = TripsResponseMapper { response: GroupsResponse ->
            response.groups.map { group: Group -> GroupMapper.fromGroup(group, null) } }
        val defaultGroup = TripsResponseMapper { group: Group -> GroupMapper.fromGroup(group, null) }
        val groups = TripsResponseMapper { response: GroupsResponse ->
            response.groups.map { group: Group -> GroupMapper.fromGroup(group, null) } }
        val groupInfo = TripsResponseMapper { group: Group -> GroupMapper.fromGroup(group, null) }
        val groupsResponse = TripsResponseMapper { response: GroupsResponse ->
            response.groups.map { group: Group -> GroupMapper.fromGroup(group, null) } }
        /**
         * Unlike the other list mappers, this one only keeps groups whose isCountry is true and
         * returns the API Group objects unmapped. For example, three groups with one country group
         * yield a one-element List<Group>.
         */
        val countryGroups = TripsResponseMapper { response: GroupsResponse ->
            response.groups.filter { it.isCountry }
        }
        /**
         * Takes a bare List<Group> rather than a GroupsResponse wrapper, for endpoints that return
         * the list directly.
         */
        val groupsList = TripsResponseMapper { groups: List<Group> ->
            groups.map { group: Group -> GroupMapper.fromGroup(group, null) } }
        val groupsFeed = TripsResponseMapper { response: GroupsResponse ->
            response.groups.map { group: Group -> GroupMapper.fromGroup(group, null) } }
        /**
         * Returns the raw BadgeCategory list, which badgeCategories can then convert.
         */
        val badgeList = TripsResponseMapper { response: BadgeListResponse ->
            response.categories }
        val badges = TripsResponseMapper { response: BadgesResponse ->
            response.badges.map { BadgeMapper.fromBadge(it) } }
        /**
         * Each category becomes one BadgeCategory2 that keeps its title and subtitle and maps its
         * badges one by one. For example, a category with three badges yields a BadgeCategory2
         * holding three mapped badges.
         */
        val badgeCategories = TripsResponseMapper { categories: List<BadgeCategory> ->
            categories.map { category ->
                BadgeCategory2(category.title, category.subtitle, category.badges.map { badge ->
                    BadgeMapper.fromBadge(badge) }) } }
        val groupResponse = TripsResponseMapper { response: GroupResponse ->
            GroupMapper.fromGroup(response.group, null) }
        val group = TripsResponseMapper { group: Group ->
            GroupMapper.fromGroup(group, null) }
        /**
         * Only the group share URL is kept from the invite.
         */
        val invite = TripsResponseMapper { invite: Invite -> Invite2(invite.groupShareUrl) }
        val sharedGroup = TripsResponseMapper { response: SharedGroup ->
            GroupMapper.fromGroup(response.group, Inviter2(response.inviter.name))}
        /**
         * Reduces the response to its image URL alone.
         */
        val shareBadge = TripsResponseMapper { response: ShareBadgeResponse -> response.imageUrl }
    }
}
