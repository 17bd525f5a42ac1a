package app.dashboard5

import android.content.Intent
import android.view.View
import app.groups4.GroupSearchFragment
import app.profile.ProfileSectionController
import bike.cowboy.app.features.community.groups.creation.GroupCreationActivity
import bike.cowboy.app.features.components_update.ComponentUpdateSuccessFragment
import bike.cowboy.app.features.community.profile.edit.SocialLinkFragment
import care.confirmation.ui.ServiceRequestCreatedFragment

/**
 * Click listener shared by several screens; [kind] selects what a click does with [target], which
 * is cast to the type that kind expects.
 */
class ActionClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // The group search button opens group creation with no name filled in.
            3 -> {
                val fragment = target as GroupSearchFragment
                val intent = Intent(fragment.requireContext(), GroupCreationActivity::class.java)
                intent.putExtra("args", GroupCreationActivity.Args(null, false))
                fragment.startActivity(intent)
            }
            // The profile header's "edit profile" button runs the header's edit action.
            10 -> (target as ProfileSectionController).editButtonAction()
            // The social link screen's button saves the link as typed.
            15 -> (target as SocialLinkFragment).let {
                it.submitValue(it.binding.textInputLayout.inputEditText.text.toString().trim())
            }
            // The care request created screen's button closes the request flow.
            18 -> (target as ServiceRequestCreatedFragment).requireActivity().finish()
            // The update success screen's button closes the update screen.
            22 -> (target as ComponentUpdateSuccessFragment).requireActivity().finish()
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}
