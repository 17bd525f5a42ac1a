/*
 * Holds the privacy settings screen's binding and creates each row's controller lazily from
 * SettingsItemSupplier or ActionLambda, each chosen by an integer kind. openUrl starts an
 * ACTION_VIEW activity for a URL using the binding's root context, and it prints and reports any
 * failure instead of throwing.
 */
package app.privacy

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import dashboard.ActionLambda
import app.ui.binding.ToolbarSnickersBinding
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import ui.view.getRootContext
import app.ui.kit.Coordinator
import app.map.render.LeaderboardViewModel
import reporting.ErrorReporter
import app.ui.rows.CellListRenderer
import app.beldeno.SnickersPresenter
import app.ui.insurance.ActivationCell
import app.ui.rows.SectionCoordinator
import app.ui.widgets.StatefulView

class PrivacySettingsPresenter(
    val binding: ToolbarSnickersBinding,
    val lifecycleOwner: LifecycleOwner,
    dialogInstanciator: DialogManager,
    snickersInstanciator: SnickersPresenter,
    resolver: ApiErrorHandler,
    val leaderboardViewModel: LeaderboardViewModel,
    analyticsViewModel: PrivacyViewModel
) : Coordinator {
    val spinner = CellListRenderer(binding.getRootContext())

    /**
     * Each lazy property runs its supplier once, on first read. SettingsItemSupplier kinds 3, 0,
     * 4, 5 and 6 wrap summaryText, labelText, valueText, footer and caption.
     */
    val interactionsItem by lazy(SettingsItemSupplier<SectionCoordinator>(this, 3))

    val dialogItem by lazy(ActionLambda<PrivacySettingsFragment>(this, resolver, dialogInstanciator, snickersInstanciator, 1))

    val analyticsItem by lazy(SettingsItemSupplier<SectionCoordinator>(this, 0))

    val linkItem by lazy(ActionLambda<ActivationCell>(this, resolver, snickersInstanciator, analyticsViewModel, 2))

    val legalInformationItem by lazy(SettingsItemSupplier<SectionCoordinator>(this, 4))

    val privacyPolicyItem by lazy(SettingsItemSupplier<StatefulView>(this, 5))

    val termsOfUseItem by lazy(SettingsItemSupplier<StatefulView>(this, 6))

    companion object {
        fun openUrl(presenter: PrivacySettingsPresenter,  url: String){
            try {
                val context = presenter.binding.getRootContext()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the root context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (error: Throwable) {
                error.printStackTrace()
                ErrorReporter.Companion.report(error)
            }
        }
    }
}
