/*
 * Connects the header's four picture views to one picture-update callback, so the avatar views
 * report AVATAR and the cover views report COVER.
 */
package app.profile.edit

import app.ui.binding.HeaderBinding2
import app.ui.kit.Coordinator

class PictureSectionBinder(
    val binding: HeaderBinding2,
    val onPictureUpdateRequest: (AccountInfo) -> Unit,
) : Coordinator {
    /**
     * Listeners are attached only here, not at construction, so no clicks are reported until this
     * runs.
     */
    fun bindClickListeners() {
        binding.avatarView.setOnClickListener(PictureClickListener(this, 0))
        binding.avatarEditView.setOnClickListener(PictureClickListener(this, 1))
        binding.coverView.setOnClickListener(PictureClickListener(this, 2))

        binding.coverEditView.setOnClickListener(PictureClickListener(this, 3))
    }
}
