/*
 * Builds one dependency of a GroupPictureFragment per call, chosen by the construction-time index
 * and returned as Any for the caller to cast. Index 0 needs no activity, and indexes 1 and 2 cast
 * the host activity. Index 3 uses the binding's snickers container, and all other indexes build a
 * StateHandler.
 */
package app.groups.picture

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.beldeno.SnickersPresenter
import app.state.StateHandler

class GroupPictureDependencies(private val owner: GroupPictureFragment, private val index: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> DialogManager(owner)
            1 -> owner.requireActivity() as ScreenCallbacks
            2 -> owner.requireActivity() as ResultCallback
            3 -> SnickersPresenter(owner, owner.binding.snickersContainer)
            else -> {
                val requireActivity = owner.requireActivity()
                val value = owner.permissionLauncher
                val statefulDialogController = StatefulDialogController(requireActivity, value.value as DialogManager, successDialog = null)
                val value2 = value.value as DialogManager
                ErrorHandler(
                    ApiErrorHandler(owner, value2)
                ).let { StateHandler(statefulDialogController, it) }
            }
        }
    }
}
