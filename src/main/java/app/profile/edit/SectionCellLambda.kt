/*
 * Serves PictureSectionHolder's lazies by index. Indices 0 and 1 run the avatar or cover callback
 * if one is set, 2 builds the delete panel, and any other value builds the upload panel.
 */
package app.profile.edit

import bike.cowboy.app.R
import app.ui.widgets.StatefulView
import ui.view.getRootContext

class SectionCellLambda(
    val owner: PictureSectionHolder,
    val index: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> {
            owner.onAvatarSelected?.invoke()
            Unit
        }
        1 -> {
            owner.onCoverSelected?.invoke()
            Unit
        }
        2 -> StatefulView(owner.binding.secondPanel).apply {
            setLabelRes(R.string.unified_account_setting_delete_profile_picture_message)
            // The delete label is tinted with the theme's colorError, resolved against the
            // binding's root context.
            binding.labelTextView.setTextColor(io.sentry.util.ContextHelpers.themeAttribute(R.attr.colorError, getRootContext(binding)))
        }
        else -> StatefulView(owner.binding.firstPanel).apply {
            setLabelRes(R.string.label_upload_from_gallery)
        }
    }
}
