package app.groups

import androidx.core.view.isVisible
import app.profile.ActionClickListener
import app.profile.ProfileSectionController
import datastore.isNotEmptyString

/**
 * Shows the group's discussion links in the header: each icon shows only for a non-empty link and
 * opens it on a tap. Facebook and WhatsApp share one icon, since a group has one discussion
 * platform.
 */
fun ProfileSectionController.setSocialLinks(
    webLink: String?,
    facebookLink: String?,
    whatsappLink: String? = null,
) {
    with(binding) {
        bannerImage.isVisible = webLink.isNotEmptyString()
        bannerImage.setOnClickListener(ActionClickListener(this@setSocialLinks, webLink, 0))
        val chatLink = facebookLink ?: whatsappLink
        overlayImage.isVisible = chatLink.isNotEmptyString()
        overlayImage.setOnClickListener(ActionClickListener(this@setSocialLinks, chatLink, 0))
    }
}
