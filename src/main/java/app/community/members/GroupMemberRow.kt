/*
 * Flattens a group member into the display strings and ids that one list row needs, all computed
 * once when the row is built.
 */
package app.community.members

import groups.GroupMember2 as GroupMember
import app.core2.AppHolder
import app.format.DateStyle
import app.format.DateTimeText

class GroupMemberRow(groupMember: GroupMember) {
    val name: String
    val joinedLabel: String
    val status: String?
    val userId: String?

    init {
        name = groupMember.username
        // The join date is formatted relative to now and inserted into a string resource; a member
        // with no join date passes null as the format argument.
        joinedLabel = AppHolder.context.getString(2131952556, groupMember.joinedDate?.let { DateTimeText.formatDate(it, DateStyle.DATE_RELATIVE) })
        // status holds the member's avatar URL, which MemberListItem later loads as the row icon.
        status = groupMember.avatarUrl
        userId = groupMember.uid
    }
}
