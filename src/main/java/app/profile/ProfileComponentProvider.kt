/*
 * Creates the collaborators of a UserProfileFragment on demand, one per type code, and returns
 * them as Any for the caller to cast. Type 0 is an action rather than an object: it launches the
 * profile edit screen. Type 1 passes a new provider with type 0 to a ProfileSectionController as
 * its edit button action. Type 6 combines views from the fragment binding with objects read from
 * two of the fragment's lazies.
 */
package app.profile

import android.content.Intent
import app.badges2.BadgeSheet
import app.core2.AppHolder
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.beldeno.SnickersPresenter
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate
import bike.cowboy.app.features.community.profile.UserProfileFragment
import bike.cowboy.app.features.community.profile.edit.ProfileEditionActivity

class ProfileComponentProvider(
    private val fragment: UserProfileFragment,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any = when (type) {

        0 -> {
            fragment.activityLauncher.launch(Intent(AppHolder.context,
                ProfileEditionActivity::class.java))
            // invoke must return a value, so the launch yields Unit.
            Unit
        }
        // The edit action is not run here; the controller holds it and can invoke it later.
        1 -> {
            ProfileSectionController(
                fragment.binding.profileBinding,
                ProfileComponentProvider(fragment, 0)
            )
        }
        2 -> {
            BadgeSheet(fragment, fragment.relationshipViewModel, fragment.binding.bottomSheet)
        }
        3 -> {
            DialogManager(fragment)
        }
        4 -> {
            ErrorViewHandler(fragment.binding.errorView.root)
        }
        5 -> {
            SnickersPresenter(
                fragment, fragment.binding.snickersContainer
            )
        }
        // Building this resolves the fragment's linksSectionProvider and loadingView lazies.
        6 -> {
            // The lazies are cast, so building type 6 throws if linksSectionProvider does not hold
            // a DialogManager or loadingView does not hold an ErrorViewHandler.
            StateHandler(
                ViewVisibilityDelegate(
                    loadingView = fragment.binding.animationView,
                    contentView = fragment.binding.recyclerView,
                    errorView = fragment.binding.errorView.root
                ), ErrorHandler(
                    ApiErrorHandler(
                        fragment,
                        fragment.linksSectionProvider.value as DialogManager
                    ), fragment.loadingView.value as ErrorViewHandler
                )
            )
        }
        7 -> {
            ProfileView(fragment.binding.footerSection)
        }
        else -> {
            // Every code above 7, and any negative one, falls through to the group section holder.
            ProfileViewHolder(fragment.binding.groupSection)
        }
    }
}
