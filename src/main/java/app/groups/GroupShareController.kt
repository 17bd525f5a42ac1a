/*
 * Runs group actions from a fragment: copying share text to the clipboard, confirmation dialogs,
 * leaving a group, and loading a group list by order position or by invite link. One lazily
 * created DialogManager shows the dialogs and also backs the error handling in the shared
 * StateHandler. Server calls become LiveData through the GroupViewModel and are observed on the
 * fragment's view lifecycle.
 */
package app.groups

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment
import livedata.LiveDataObservers as LiveDataObserver
import app.group.GroupViewModel
import app.group.ResultMapper
import app.dialog3.DialogManager
import bike.cowboy.app.R.string as StringResources
import app.profile3.GroupRepository
import app.profile3.ResultConsumer
import app.profile3.TripsResponseMapper
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import com.afollestad.materialdialogs.MaterialDialog
import app.state.StateHandler

class GroupShareController(
    val fragment: Fragment,
    val groupsViewModel: GroupViewModel
) {

    fun copyToClipboard(sharingContent: String, callback: () -> Unit) {
        val activity = fragment.requireActivity()
        val clipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // The callback runs only when the clipboard service is a ClipboardManager; otherwise both
        // the copy and the callback are skipped without any notice.
        clipboardManager?.let {
            // The string resource passed to getString becomes the clip's label, and sharingContent
            // is the copied text.
            it.setPrimaryClip(ClipData.newPlainText(fragment.getString(2131952584), sharingContent))
            callback()
        }
    }

    val dialogHelper by lazy {
        DialogManager(fragment)
    }

    val stateHandlerLinker by lazy {
        // This is created on first use and depends on dialogHelper, so API errors show through the
        // same fragment dialogs.
        StateHandler(errorHandler = ErrorHandler(ApiErrorHandler(fragment, dialogHelper)))
    }

    fun showConfirmDialog(callback: () -> Unit, titleId: Int) {
        dialogHelper.run {
            showDefault(MaterialDialog(fragment.requireActivity()).apply {
                negativeButton(StringResources.cby_common_cancel)
                title(titleId)
                // Only the positive button runs the callback; cancelling just closes the dialog.
                positiveButton(StringResources.cby_common_ok) { callback() }
            })
        }
    }

    /**
     * Asks before leaving the group. Once confirmed, the membership is deleted, and [onLeft] runs
     * when the server has answered with success.
     */
    fun confirmLeave(onLeft: () -> Any, groupId: Int) {
        dialogHelper.showDefault(MaterialDialog(fragment.requireActivity()).apply {
            title(StringResources.cby_community_groups_leave_title)
            message(StringResources.cby_community_groups_leave_message)
            negativeButton(StringResources.cby_common_cancel)
            positiveButton(StringResources.cby_community_groups_leave_action) {
                val left = groupsViewModel.run {
                    // The API takes a list of ids, so the single group is wrapped in a one-element
                    // list.
                    GroupRepository.api().leaveGroups(listOf(groupId)).completableToLiveData()
                }
                LiveDataObserver.observe(left, fragment.viewLifecycleOwner, StateCallbackInvoker(arrayOf(stateHandlerLinker), onLeft))
            }
        })
    }

    fun loadShareLink(
        linkKey: String?,
        orderPosition: Int,
        listCallback: (MutableList<Any?>) -> Unit
    ) {
        // Without an invite key, the order is updated with just orderPosition. With a key, the
        // user joins through the invite and the response is mapped into list items.
        val target = if (linkKey == null) {
            groupsViewModel.updateOrder(listOf(orderPosition))
        } else {
            val myData = groupsViewModel.singleToLiveData(
                GroupRepository.api().joinGroupByInvite(linkKey)
                    .map(TripsResponseMapper.groupResponse)
                    .doOnSuccess(ResultConsumer.inviteLoaded)
                    .map(ResultMapper.wrapEntryAsItem),
                null,
                null
            )
            myData
        }
        // Both branches feed the same ListLoadCallback, which applies each state to
        // stateHandlerLinker and passes any loaded list to listCallback.
        LiveDataObserver.observe(
            target,
            fragment.viewLifecycleOwner,
            ListLoadCallback(arrayOf(stateHandlerLinker), listCallback)
        )
    }
}
