package app.community.members

import app.community.GroupMember
import app.core2.AppHolder
import app.format.DateTimeText

class GroupMemberRow(groupMember: GroupMember) {
    val name: String
    val joinedLabel: String
    val status: String
    val userId: String?

    init {
        name = groupMember.username
        // When joinedDate is null, null is passed as the format argument.
        joinedLabel = AppHolder.getContext().getString(2131952556, groupMember.joinedDate?.let { DateTimeText.format(it) })
        status = groupMember.avatarUrl
        userId = groupMember.uid
    }
}
