/*
 * Drives one tag-scoped set of state dialogs (loading, success, empty) through a shared
 * DialogManager in response to CellEditCallback events. Every state change first dismisses all
 * dialogs this controller may have shown and cancels any pending delayed loading dialog. It then
 * shows the dialog for the new state under a tag built from the controller's tag and the state
 * name. The loading dialog appears only after a 300 ms timer, so a state reported before then
 * replaces it without it ever showing.
 */
package app.dialog3

import androidx.fragment.app.FragmentActivity
import bike.cowboy.app.R.string as StringResources
import com.bumptech.glide.RxHelpers
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import ui.visibility.CellEditCallback

/**
 * Any dialog parameter may be passed as null; that state then only clears the other dialogs.
 */
class StatefulDialogController(activity: FragmentActivity,
                               private val dialogInstanciator: DialogManager,
                               private val tag: String = "default",
                               val loadingDialog: MaterialDialog? = MaterialDialog(activity).apply {
                                   message(StringResources.cby_common_progress)
                               },
                               private val successDialog: MaterialDialog? = MaterialDialog(activity).apply {
                                   title(StringResources.cby_common_success)
                                   positiveButton(StringResources.cby_common_ok)
                               },
                               private val emptyDialog: MaterialDialog? = MaterialDialog(activity).apply {
                                   positiveButton(StringResources.cby_common_ok)
                               },
                               private val errorDialog: MaterialDialog? = MaterialDialog(activity).apply {
                                   title(StringResources.cby_common_error)
                                   message(StringResources.cby_common_error_default)
                                   positiveButton(StringResources.cby_common_ok)
                               }) : CellEditCallback {

    // Lists every state suffix, including both error ones, so dismissAll clears each tag this
    // controller could have used.
    private val stateTags = arrayOf(TAG_LOADING, TAG_SUCCESS, TAG_EMPTY, TAG_ERROR_NETWORK, TAG_ERROR)
    // Holds the 300 ms loading timer subscription; dismissAll disposes it, so a later state
    // cancels a loading dialog that has not appeared yet.
    private var pendingDisposable: Disposable? = null

    override fun onReset() = dismissAll()

    override fun onLoading() {
        dismissAll()
        // show the loading dialog only after a short delay
        pendingDisposable = RxHelpers.subscribeSingleLoggingErrors(
                Single.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
        ) { showState(loadingDialog, TAG_LOADING) }
    }

    override fun onEmpty() {
        showState(emptyDialog, TAG_EMPTY)
    }

    override fun onSuccess(result: Any?) {
        showState(successDialog, TAG_SUCCESS)
    }

    private fun dismissAll() {
        pendingDisposable?.dispose()
        // With tag "upload", this dismisses "dialog_upload_loading" through "dialog_upload_error";
        // distinct tags keep controllers that share one DialogManager apart.
        stateTags.forEach { dialogInstanciator.dismiss("dialog_${tag}_$it") }
    }

    fun showState(dialog: MaterialDialog?, state: String) {
        dismissAll()
        dialog?.let { dialogInstanciator.showDialog(it, "dialog_${tag}_$state") }
    }

    companion object {

        private const val TAG_LOADING = "loading"
        private const val TAG_SUCCESS = "success"
        private const val TAG_EMPTY = "empty"
        private const val TAG_ERROR_NETWORK = "error_network"
        private const val TAG_ERROR = "error"
    }
}
