package dashboard

import app.beldeno.SnickersPresenter
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.privacy.PrivacySettingsFragment
import app.privacy.PrivacySettingsPresenter
import app.privacy.PrivacyViewModel
import app.ui.insurance.ActivationCell
import bike.cowboy.app.R
import app.integrations.ConnectedRideStatus
import ui.view.liveDataWithContext

/**
 * Builds a switch row of the privacy settings screen; [kind] selects the row, and with it what
 * [first] and [second] must hold.
 */
class ActionLambda<T>(
    private val presenter: PrivacySettingsPresenter,
    private val resolver: ApiErrorHandler,
    private val first: Any,
    private val second: Any,
    private val kind: Int,
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // The community features row: first is the dialog manager, second the snackbar presenter.
        1 -> PrivacySettingsFragment(
            presenter.binding.header,
            presenter.lifecycleOwner,
            resolver,
            first as DialogManager,
            second as SnickersPresenter,
            presenter.leaderboardViewModel,
        )
        // The analytics row: first is the snackbar presenter, second the analytics view model.
        else -> {
            val analytics = second as PrivacyViewModel
            ActivationCell(
                presenter.binding.content,
                presenter.lifecycleOwner,
                resolver,
                first as SnickersPresenter,
                analytics,
                analytics.listen(),
                liveDataWithContext { ConnectedRideStatus.AVAILABLE },
                R.string.settings_privacy_analytics_item_footnote,
                2131952390,
                2131952384,
            )
        }
    } as T
}
