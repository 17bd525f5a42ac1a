/*
 * Maps the index that PictureSectionBinder assigns to a picture kind and passes it to the owner's
 * callback. Indices 0 and 1 request AVATAR, and 2 or any other value requests COVER.
 */
package app.profile.edit

import android.view.View

class PictureClickListener(
    val owner: PictureSectionBinder,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> owner.onPictureUpdateRequest(AccountInfo.AVATAR)
            1 -> owner.onPictureUpdateRequest(AccountInfo.AVATAR)
            2 -> owner.onPictureUpdateRequest(AccountInfo.COVER)
            else -> owner.onPictureUpdateRequest(AccountInfo.COVER)
        }
    }
}
