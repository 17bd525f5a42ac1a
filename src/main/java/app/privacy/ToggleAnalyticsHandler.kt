/*
 * Reacts to the community toggle. Switching it off shows a confirmation dialog, and the change,
 * together with the settings update event, is applied only from the positive button. Switching it
 * on applies the change at once and passes a callback that starts LeaderboardProfileActivity with
 * CommunityFeature.SETTINGS.
 */
package app.privacy

import com.afollestad.materialdialogs.MaterialDialog
import android.content.Intent
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import com.google.android.libraries.navigation.internal.kd.A_2
import app.core2.AppHolder
import app.model.CommunityFeature
import ui.view.getRootContext
import bike.cowboy.app.R.string as StringResources

class ToggleAnalyticsHandler(
    private val fragment: PrivacySettingsFragment
) : Function1<Boolean, Unit> {
    override fun invoke(selected:Boolean) {
        when {
            !selected -> {
                fragment.setInteractive(true)

                val dialog = MaterialDialog(fragment.cellBinding.getRootContext())
                dialog.negativeButton(StringResources.cby_common_cancel)
                dialog.title(A_2.k(StringResources.cby_common_ok, dialog, {}, 6, 2131952531))
                dialog.message(2131952530)
                // applyToggle runs only from the positive button; cancelling the dialog never
                // reaches the view model.
                dialog.positiveButton {
                    fragment.applyToggle(
                        fragment.leaderboardViewModel,
                        false,
                        onDisabled = SendSettingsUpdateAction.instance
                    )
                }
                fragment.dialogs.showDefault(dialog)
            }

            else -> {
                // The lambda is passed as applyToggle's callback rather than run here, so the
                // activity starts only when ActivationCell invokes it.
                fragment.applyToggle(fragment.leaderboardViewModel, selected, {
                    val context = fragment.cellBinding.getRootContext()
                    context.startActivity(Intent(AppHolder.context, LeaderboardProfileActivity::class.java).apply {
                        putExtra("args", LeaderboardProfileActivity.Args(CommunityFeature.SETTINGS))
                    })
                })
            }
        }
    }
}
