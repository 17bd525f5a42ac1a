/*
 * Turns the renderer's user profile into list items. Index 0 maps each badge to a BadgeItem, any
 * other index maps each group to a GroupRenderer, order is kept, and an empty source yields an
 * empty list.
 */
package app.profile

import app.badges.BadgeItem
import app.groups2.GroupRenderer

class MedalListProvider(private val profile: UserProfileRenderer, val i: Int) :
    () -> List<Any> {
    override fun invoke(): List<Any> {


        when (i) {
            0 -> {
                var list = profile.userProfile.badges

                return list.map { item -> BadgeItem(item) }


            }

            else -> {
                var list = profile.userProfile.groups

                return list.map { item -> GroupRenderer(item) }


            }

        }


    }


}
