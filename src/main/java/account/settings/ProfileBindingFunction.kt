/*
 * Builds the account settings screen's LinearListBinding from the inflated root view by finding
 * each child by id. Included detail rows and text headers are wrapped in their own bindings, and
 * the other views are passed as they are.
 */
package account.settings

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.LinearListBinding
import app.ui.binding2.CellBinding
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.SingleTextBinding
import bike.cowboy.app.R

/**
 * Binds the account settings layout to LinearListBinding: the included detail rows and text
 * headers are bound through their own hand-written bindings.
 */
object ProfileBindingFunction : (View) -> LinearListBinding {
    /**
     * The root must be a CoordinatorLayout, or the cast throws a ClassCastException. The arguments
     * are positional, so their order must match the LinearListBinding constructor, which here
     * differs from the order of the rows on screen.
     */
    override fun invoke(view: View): LinearListBinding {
        // The helpers search the whole view for the id: row binds an included detail row, and text
        // binds a text header.
        fun row(id: Int) = DetailItemBinding.bind(view.findViewById(id))
        fun text(id: Int) = SingleTextBinding.bind(view.findViewById(id))
        return LinearListBinding(
            view as CoordinatorLayout,
            view.findViewById(R.id.account_panel),
            view.findViewById(R.id.account_button_bar),
            view.findViewById(R.id.account_caption),
            row(R.id.account_first_name_row),
            CellBinding.bind(view.findViewById(R.id.account_profile_cell)),
            row(R.id.account_email_row),
            text(R.id.account_integrations_header),
            row(R.id.account_last_name_row),
            view.findViewById(R.id.account_action_button),
            row(R.id.account_night_mode_row),
            text(R.id.account_profile_header),
            text(R.id.account_account_header),
            row(R.id.account_integration_row),
            row(R.id.account_phone_row),
            view.findViewById(R.id.account_loading_animation),
            row(R.id.account_notifications_row),
            text(R.id.account_settings_header),
            view.findViewById(R.id.account_snickers_container),
            row(R.id.account_privacy_row),
            row(R.id.account_delete_row),
            view.findViewById(R.id.toolbar),
            row(R.id.account_units_row),
            row(R.id.account_widgets_row),
        )
    }
}
