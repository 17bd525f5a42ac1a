package com.bumptech.glide

import bike.cowboy.api.models.trips.groups.GroupMember
import groups.GroupMember2

/** Maps API models to the models the app keeps. */
object CoreUtils {
    /** A group member as the app keeps it: the nickname becomes the username. */
    @JvmStatic
    fun toGroupMemberModel(member: GroupMember): GroupMember2 = GroupMember2(
        uid = member.uid,
        username = member.nickname,
        avatarUrl = member.avatar,
        joinedDate = member.joinedDateTime,
    )
}
