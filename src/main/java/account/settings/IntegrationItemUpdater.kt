/*
 * Forwards each state to the handlers. When the state carries data, it then refreshes the
 * integration row (ninthRow) from a ConnectedRideStatus, setting its value text, color, icon,
 * visibility, lock image, tint, click action and arrow. A new IntegrationClickAction holding the
 * latest status replaces the row's click listener on every data state, so a later tap acts on the
 * newest status.
 */
package account.settings

import app.integrations.ConnectedRideStatus
import app.integrations.isAvailable
import app.integrations.isVisible
import app.state.StateObserver
import app.auth.lambdas.UserRenderer
import bike.cowboy.app.R
import bike.cowboy.coreui.State
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import ui.view.getRootContext

class IntegrationItemUpdater(
    private val handlers: Array<StateObserver>,
    private val views: SettingsViews,
    private val viewModel: UserRenderer,
) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        for (handler in handlers) handler.render(state)
        // States without data stop after the handlers have rendered. Data of any type other than
        // ConnectedRideStatus makes the cast throw.
        state.tryGetData()?.also { data ->
            val status = data as ConnectedRideStatus
            val isAvailable = status.isAvailable()
            val integrationRow =
                views.ninthRow
            // The value label is cleared when the integration is not available.
            integrationRow.setValueText(if (isAvailable) viewModel.accountTypeLabel else "")
            // Members get the primary color and everyone else the secondary one; theme attribute
            // ids are passed, not resolved colors.
            integrationRow.setValueTextColor(
                if (viewModel.isMember) R.attr.colorPrimary else R.attr.colorSecondary
            )
            integrationRow.setIconRes(
                R.drawable.ic_integration,
                Conversions.dpToPx(32),
            )
            integrationRow.setRootVisible(
                status.isVisible(),
            )

            integrationRow.binding.contentImageView.also {
                val locked = status.value == "locked"
                // Resource id 0 clears the image, so an unlocked row shows no lock icon.
                it.setImageResource(
                    if (locked) R.drawable.ic_lock else 0
                )
                integrationRow.setContentVisible(true)
                // colorPrimary is resolved against the theme of the binding's root context.
                integrationRow.setContentTint(
                    ContextHelpers.themeColor(
                        R.attr.colorPrimary,
                        getRootContext(views.binding)
                    )
                )
                integrationRow.setOnClickListener(
                    IntegrationClickAction(
                        integration = status,
                        views = views,
                    )
                )
                // The arrow and the lock icon are never shown together: a locked row shows the
                // lock, and an unlocked row shows the arrow.
                integrationRow.setArrowVisible(!locked)
            }
        }
    }

}
