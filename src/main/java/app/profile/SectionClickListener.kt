package app.profile

import android.view.View
import app.profile.edit.AccountInfo as PictureType

/**
 * A tap on a header picture records which picture was seen and shows it full screen: code 1 is the
 * avatar picture, any other code the cover.
 */
class SectionClickListener(
    private val profile: UserProfileRenderer,
    private val controller: ProfileSectionController,
    private val url: String?,
    private val code: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        ProfileSectionController.trackPictureView(profile.isPrivate, if (code == 1) PictureType.AVATAR else PictureType.COVER)
        controller.sharePicture(url)
    }
}
