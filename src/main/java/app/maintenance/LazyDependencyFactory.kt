package app.maintenance

import app.state.StateHandler
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errors.ErrorViewHandler
import app.errorhandling.ErrorHandler
import app.beldeno.BeldenoPresenter
import ui.visibility.ViewVisibilityDelegate
import app.ui.rows.InfoRow

/**
 * factoryId selects which dependency is built, and each call creates a new instance.
 */
class LazyDependencyFactory(
    val fragment: MaintenanceRemindersFragment,
    val factoryId: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (factoryId) {
            // The date row and the mileage row use the same horizontal margin, b_2.v(24).
            0 -> {
                val infoRow = InfoRow(fragment.binding.dateCellLayout)
                infoRow.setHorizontalMargin(io.sentry.vendor.b_2.v(24))
                infoRow
            }
            1 -> DialogManager(fragment)
            2 -> {
                val infoRow = InfoRow(fragment.binding.mileageCellLayout)
                infoRow.setHorizontalMargin(io.sentry.vendor.b_2.v(24))
                infoRow
            }
            3 -> BeldenoPresenter(fragment, fragment.binding.snickersContainer)
            // The spinner, the header and the item card root go to the visibility delegate, while
            // errors are shown in the item card.
            4 -> {
                val viewVisibilityDelegate = ViewVisibilityDelegate(
                    fragment.binding.spinnerView,
                    fragment.binding.headerRootView,
                    null,
                    fragment.binding.itemCard.root
                )
                StateHandler(
                    viewVisibilityDelegate,
                    ErrorHandler(
                        ApiErrorHandler(fragment, fragment.dialogManager.value),
                        ErrorViewHandler(fragment.binding.itemCard.root)
                    )
                )
            }
            else -> {
                StateHandler(
                    null,
                    ErrorHandler(
                        ApiErrorHandler(fragment, fragment.dialogManager.value),
                        InvalidCredentialsErrorHandler(fragment.beldenoPresenter.value, fragment.requireActivity())
                    )
                )
            }
        }

    }

}
