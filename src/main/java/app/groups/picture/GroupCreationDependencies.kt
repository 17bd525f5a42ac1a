/*
 * Builds one dependency of a GroupDescriptionFragment per call and returns it as Any, so each
 * caller must cast to the type its index yields. The index is fixed at construction. Index 0 needs
 * only the fragment. Every other index calls requireActivity, which throws if the fragment is not
 * attached.
 */
package app.groups.picture

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity
import bike.cowboy.app.features.community.groups.creation.GroupDescriptionFragment

class GroupCreationDependencies(private val owner: GroupDescriptionFragment, private val index: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> DialogManager(owner)
            1 -> owner.requireActivity() as ScreenCallbacks
            2 -> (owner.requireActivity() is GroupUpdateActivity) || owner.requireActivity() is GroupDetailsActivity
            else -> {
                val requireActivity = owner.requireActivity()
                val value = owner.doneAction
                // The dialog controller and the ApiErrorHandler both receive
                // owner.doneAction.value. The resulting ErrorHandler is then paired with the
                // controller in a StateHandler.
                val statefulDialogController = StatefulDialogController(requireActivity, value.value, onDismiss = null)
                val value2 = value.value
                ErrorHandler(
                    ApiErrorHandler(owner, value2)
                ).let { StateHandler(statefulDialogController, it) }
            }
        }
    }
}
