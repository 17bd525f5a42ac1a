/*
 * Copies an invite's group invite URL into a single inviteCode string.
 */
package app.groups2

import groups.Invite2

class GroupInvite(invite: Invite2) {
    val inviteCode: String = invite.groupInviteUrl
}
