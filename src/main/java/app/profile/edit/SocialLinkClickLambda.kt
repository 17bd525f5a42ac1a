/*
 * Opens the social link editor in the owner's activity. Index 0 opens Instagram with
 * socialLink.postcode, and any other index opens Facebook with socialLink.addressLine.
 */
package app.profile.edit

import app.auth.lambdas.UserRenderer
import bike.cowboy.app.features.community.profile.edit.ProfileEditionActivity

class SocialLinkClickLambda(
    val owner: ProfileEditSectionsHolder,
    val socialLink: UserRenderer,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            // Because of the safe cast, nothing happens when the host activity is not a
            // ProfileEditionActivity.
            0 -> (owner.fragment.requireActivity() as? ProfileEditionActivity)
                ?.showSocialLinkFragment(SocialPlatform.INSTAGRAM, socialLink.postcode)
            else -> (owner.fragment.requireActivity() as? ProfileEditionActivity)
                ?.showSocialLinkFragment(SocialPlatform.FACEBOOK, socialLink.addressLine)
        }
    }
}
