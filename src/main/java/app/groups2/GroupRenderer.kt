/*
 * Turns a group model into values ready for display. Most fields are read or formatted once at
 * construction through the app-wide context, so their strings match that context as it was when
 * the renderer was built. Icons, role labels, avatars and member rows are worked out again on
 * every call. The platform chooses the share source, the icon pair and the role label.
 */
package app.groups2

import android.graphics.drawable.Drawable
import app.assets.AssetReference
import app.assets.AssetUrls
import app.community.members.GroupMemberRow
import app.core2.AppHolder
import app.format.DateStyle
import app.format.DateTimeText
import app.model.SharePlatform
import datastore.isNotEmptyString
import datastore.isTrue
import groups.Group2
import groups.GroupPlatform
import io.sentry.util.ContextHelpers
import java.io.Serializable
import strings.StringUtils

class GroupRenderer(
    val group: Group2
) {
    val groupId: Int = group.id
    val name: String = group.name
    val isDefaultName = group.isPublic
    /**
     * For default-named groups the name is passed as a format argument into a string resource;
     * other names are shown as they are.
     */
    val displayName: String = if (isDefaultName) AppHolder.context.getString(2131952414, name) else name
    val subtitle: String? = group.imageUrl
    val inviteCode: String? = group.description
    val coverUrl: String? = group.coverUrl
    
    /**
     * Runs getMemberAvatars once, on the first read of memberAvatars, and hands back that same
     * value on later reads.
     */
    private val lazyAvatar: Lazy<Any?> = lazy { getMemberAvatars() }

    val memberAvatars: Any? get() = lazyAvatar.value
    
    /**
     * The member count is used both to pick the plural form and as the number filled into it.
     */
    val memberCountText: String = run {
        val count = group.memberCount
        AppHolder.context.resources.getQuantityString(2131820597, count, count)
    }
        
    val adminCountText: String = run {
        val count = group.memberCount
        AppHolder.context.resources.getQuantityString(2131820595, count, count)
    }
        
    val summaryText: String = run {
        // For default-named groups the prefix is empty; other groups build it from a string
        // resource followed by a middle-dot separator.
        val membersLeftText = if (isDefaultName) "" else StringUtils.join(AppHolder.context.getString(2131952588), " \u00b7 ")
        // One member is left out of the count, so 3 members give 2, and a memberCount of 0 gives
        // -1.
        val count = group.memberCount - 1
        StringUtils.join(membersLeftText, AppHolder.context.resources.getQuantityString(2131820596, count, count))
    }
        
    val createdText: String = run {
        val dateStr = DateTimeText.formatDate(group.creationDateTime, DateStyle.DATE_RELATIVE)
        AppHolder.context.getString(2131952539, dateStr)
    }
        
    val isArchived: Boolean = group.isMember
        
    val hasMultipleMembers: Boolean = group.memberCount > 1
        
    val isMuted: Boolean = group.isCountry
        
    val isPinned: Boolean = group.isOwner
        
    val platform: GroupPlatform? = group.chatType
    
    /**
     * Any platform other than WHATSAPP, null included, maps to FACEBOOK.
     */
    val source: SharePlatform =
        if (platform == GroupPlatform.WHATSAPP) SharePlatform.WHATSAPP else SharePlatform.FACEBOOK
        
    val role: String? = group.chatUrl
    
    /**
     * Falls back to a bundled default cover asset when the group has no coverUrl.
     */
    val coverImage: String = group.coverUrl ?: AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("group_default_cover.webp"))

    /**
     * Only the two known platforms have separate selected and unselected icons; null or any other
     * platform gets one fixed icon whatever the selection.
     */
    fun getIcon(selected: Boolean): Drawable {
        val context = AppHolder.context
        val resId = when (platform) {
            GroupPlatform.WHATSAPP -> if (selected) 2131231347 else 2131231345
            GroupPlatform.FACEBOOK -> if (selected) 2131231085 else 2131231083
            else -> 2131231039
        }
        return ContextHelpers.drawable(resId, context)
    }
    
    /**
     * Platforms without a label return an empty string without looking up any resource.
     */
    fun getRoleLabel(): String {
        val context = AppHolder.context
        val resId = when (platform) {
            GroupPlatform.WHATSAPP -> 2131952500
            GroupPlatform.FACEBOOK -> 2131952409
            else -> return ""
        }
        return context.getString(resId)
    }
    
    /**
     * The avatar source is chosen in order: the group imageUrl, then the avatars of topMembers
     * when that list exists and is non-empty, else a drawable resource id. For example, two top
     * members and no imageUrl give a list of two avatars.
     */
    fun getMemberAvatars(): Serializable {
        return (group.imageUrl
            ?: group.topMembers?.takeIf { it.isNotEmpty().isTrue() }?.map { it.avatar }
            ?: 2131231094) as Serializable
    }

    fun hasRole(): Boolean {
        return group.chatUrl.isNotEmptyString()
    }

    /**
     * Builds a new mutable list on every call, with one row per random member, in the group's
     * order.
     */
    fun getEntries(): ArrayList<GroupMemberRow> {
        return group.randomMembers.mapTo(ArrayList()) { GroupMemberRow(it) }
    }
}
