/*
 * Handles clicks for a GroupPictureFragment by index. Index 0 passes AVATAR and a
 * GroupPictureResultHandler to the pickImageLauncher value, cast to ResultCallback. Any other
 * index uploads with no file.
 */
package app.groups.picture

import android.view.View
import app.profile.edit.AccountInfo as AvatarInfo

class GroupPictureClickListener(
    private val owner: GroupPictureFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val pickImageLauncher = owner.pickImageLauncher
                (
                    pickImageLauncher.value as ResultCallback
                    ).onResult(
                    AvatarInfo.AVATAR,
                    GroupPictureResultHandler(owner),
                )
            }

            else -> owner.uploadPicture(null)
        }
    }
}
