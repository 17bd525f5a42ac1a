/*
 * Converts an API Group plus an optional inviter into the parcelable Group2, passing scalar fields
 * straight through and mapping the creator, random members and top members with the CoreUtils and
 * RxHelpers helpers.
 */
package groups

import bike.cowboy.api.models.trips.groups.Group
import com.bumptech.glide.RxHelpers
import com.bumptech.glide.CoreUtils

object GroupMapper {

    @JvmStatic
    fun fromGroup(group: Group, inviter: Inviter2?): Group2 {
        // A null chatUrlType, or one that matches no GroupPlatform value, becomes a null chatType;
        // topMembers stays null when the source list is null.
        return Group2(
            group.id,
            group.isCowboyDefined,
            group.name,
            group.description,
            group.creationDate,
            group.creatorNickname,
            group.creator?.let { CoreUtils.toGroupMemberModel(it) },
            group.imageUrl,
            group.coverUrl,
            group.memberCount,
            group.isMember,
            group.isPublic,
            group.topMembers?.map { RxHelpers.toCompetitor(it) },
            group.randomMembers.map { CoreUtils.toGroupMemberModel(it) },
            inviter,
            group.isCountry,
            group.isOwner,
            group.chatUrlType?.let { type -> GroupPlatform.values().firstOrNull { it.value == type } },
            group.chatUrl
        )
    }
}
