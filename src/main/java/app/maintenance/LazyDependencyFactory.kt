/*
 * Builds one screen dependency for MaintenanceRemindersFragment per factoryId, typed as Any so the
 * caller must cast. Ids 0 and 2 give InfoRows over the header and footer bindings with a 24 dp
 * margin, 1 gives a DialogManager, and 3 gives a presenter over the container view. Id 4 gives a
 * StateHandler that drives the animation, content and toolbar views, and any other id gives a
 * StateHandler with no visibility delegate.
 */
package app.maintenance

import app.state.StateHandler
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errors.ErrorViewHandler
import app.errorhandling.ErrorHandler
import app.beldeno.SnickersPresenter
import ui.visibility.ViewVisibilityDelegate
import app.ui.rows.InfoRow

class LazyDependencyFactory(
    val fragment: MaintenanceRemindersFragment,
    val factoryId: Int
) : () -> Any {

    /**
     * Every id except 1 reads fragment.binding, and ids 4 and above also read
     * fragment.dialogManager, so this may only be invoked once those properties can be read.
     */
    override fun invoke(): Any {
        return when (factoryId) {
            0 -> {
                val infoRow = InfoRow(fragment.binding.headerBinding)
                infoRow.setHorizontalMargin(io.sentry.vendor.Conversions.dpToPx(24))
                infoRow
            }
            1 -> DialogManager(fragment)
            2 -> {
                val infoRow = InfoRow(fragment.binding.footerBinding)
                infoRow.setHorizontalMargin(io.sentry.vendor.Conversions.dpToPx(24))
                infoRow
            }
            3 -> SnickersPresenter(fragment, fragment.binding.snickersContainer)
            4 -> {
                val viewVisibilityDelegate = ViewVisibilityDelegate(
                    fragment.binding.animationView,
                    fragment.binding.contentLayout,
                    null,
                    fragment.binding.toolbarBinding.root
                )
                StateHandler(
                    viewVisibilityDelegate,
                    ErrorHandler(
                        ApiErrorHandler(fragment, fragment.dialogManager),
                        ErrorViewHandler(fragment.binding.toolbarBinding.root)
                    )
                )
            }
            else -> {
                // This handler routes credential errors through InvalidCredentialsErrorHandler.
                // That needs the fragment's presenter and its activity, and requireActivity throws
                // IllegalStateException when the fragment is detached.
                StateHandler(
                    null,
                    ErrorHandler(
                        ApiErrorHandler(fragment, fragment.dialogManager),
                        InvalidCredentialsErrorHandler(fragment.snickersPresenter, fragment.requireActivity())
                    )
                )
            }
        }

    }

}
