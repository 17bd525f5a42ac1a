/*
 * Builds one section of the edit-profile sheet, chosen by index, from the views held by
 * ProfileEditSectionsHolder. Most indices return a StatefulView or a SectionCoordinator, while
 * index 5 starts another screen.
 */
package app.profile.edit

import bike.cowboy.app.R
import android.content.Intent
import app.core2.AppHolder
import app.ui.rows.ColoredText
import app.ui.rows.SectionCoordinator
import app.ui.widgets.StatefulView
import app.util.BleScanner
import bike.cowboy.app.features.profile.ProfileActivity

class ProfileSectionCellLambda(
    val owner: ProfileEditSectionsHolder,
    val index: Int,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> StatefulView(owner.binding.secondarySection)
        1 -> StatefulView(
            owner.binding.bodySection,
            styleAttr = R.string.auth_register_description
        )
        2 -> StatefulView(
            owner.binding.headerSection,
            styleAttr = R.string.validation_display_name
        )
        // The detail section is the only one that also sets a value text color, an icon and a
        // footnote.
        3 -> StatefulView(owner.binding.detailSection, styleAttr = R.string.dashboard_label_email).apply {
            setValueTextColor(R.attr.cby_colorTextPrimary)
            setIconRes(R.drawable.shape_rounded_bg_gray_small)
            setFootnoteRes(R.string.unified_account_setting_contact_info_description)
        }
        4 -> StatefulView(owner.binding.summarySection, styleAttr = R.string.dashboard_label_your_gallery).apply {
            setIconRes(R.drawable.unified_account_setting_ic_white_camera_bg_dark)
        }
        // Index 5 builds no view. It passes the current activity and an Intent for
        // ProfileActivity, built from AppHolder.context, to
        // BleScanner.startActivityAndFinishAffinity. It then returns Unit, so a lazy backed by it
        // would hold Unit.
        5 -> {
            BleScanner.startActivityAndFinishAffinity(
                owner.fragment.requireActivity(),
                Intent(AppHolder.context, ProfileActivity::class.java)
            )
            Unit
        }
        else -> SectionCoordinator(owner.binding.messagePanel).apply {
            bindColoredText(ColoredText(R.string.unified_account_setting_merge_profile_message))
        }
    }
}
