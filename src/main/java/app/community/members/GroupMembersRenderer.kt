/*
 * Holds one page of member rows grouped by section title, plus whether more pages follow.
 */
package app.community.members

data class GroupMembersRenderer(val members: Map<String, List<GroupMemberRow>>, val isLastPage: Boolean)
