/*
 * Runs one of two picture actions for one slot, chosen by delegateState; both first dismiss the
 * fragment's bottom sheet. State 0 passes the slot to the ResultCallback from the fragment's
 * initializer and routes the outcome to UploadResultHandler, which uploads the file or shows an
 * error. Any other state builds a confirmation dialog whose positive click runs CombinedLambda,
 * then shows it through the fragment's DialogManager.
 */
package app.groupupdate

import app.dialog3.DialogManager
import app.dispatch4.CombinedLambda
import app.groups.picture.ResultCallback
import app.model.TrackRegistry
import bike.cowboy.app.R.string as StringResources
import app.profile.edit.AccountInfo
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Lambda

class DialogUtils0(
    private val updateFragment: SocialUpdateFragment,
    private val imageType: AccountInfo,
    private val delegateState: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (delegateState) {
            // Picks a new picture for the given slot.
            0 -> {
                updateFragment.binding.bottomSheet.dismiss()
                // The lazy value must be a ResultCallback or the cast throws; onResult receives
                // the slot and a handler that uploads a picked File or shows a failure message.
                val value = updateFragment.initializer.value as ResultCallback
                value.onResult(
                    imageType,
                    UploadResultHandler(
                        updateFragment,
                        imageType
                    )
                )

                // Only avatar edits send the analytics event, and only after a group has been
                // stored in userProfile; a null userProfile skips tracking.
                if (imageType == AccountInfo.AVATAR) {
                    updateFragment.userProfile?.let { groupRenderer ->
                        val name = groupRenderer.name

                        // Every registered listener receives the same event name and the group's
                        // name.
                        TrackRegistry.listeners.forEach {
                            it.trackEvent("action.groups.edit_icon", "group_name" to name)
                        }
                    }
                }
            }

            // Asks for confirmation before acting on the picture.
            else -> {
                updateFragment.binding.bottomSheet.dismiss()
                val tabHandler =
                    updateFragment.avatarPicker.value as DialogManager
                val alertView = updateFragment.requireContext()
                val mActivity = MaterialDialog(alertView).apply {
                    negativeButton(StringResources.cby_common_cancel)
                    positiveButton(
                        com.google.android.libraries.navigation.internal.kd.A_2.k(
                            StringResources.cby_common_ok,
                            this,
                            null,
                            6,
                            2131953107
                        )
                    )
                    // The positive click runs CombinedLambda variant 15 with the fragment and
                    // slot, and passes it the dialog.
                    positiveButton(click = { CombinedLambda(
                        15,
                        updateFragment,
                        imageType
                    )(it) }
                    )
                }
                // The dialog is shown through the lazily created DialogManager rather than
                // directly.
                tabHandler.showDefault(mActivity)
            }
        }

        return Unit
    }
}
