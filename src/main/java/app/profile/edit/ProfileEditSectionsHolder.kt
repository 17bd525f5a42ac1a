/*
 * Groups the edit-profile sheet's binding, fragment, view model and update StateHandler. Each
 * section's view is built lazily by ProfileSectionCellLambda the first time it is read, and text
 * edits reach the view model and state handler through ProfileTextChangeLambda.
 */
package app.profile.edit

import account.settings.DashboardViewModel
import androidx.fragment.app.Fragment
import app.state.StateHandler
import app.ui.binding.SheetBinding
import app.ui.rows.CellListRenderer
import ui.view.getRootContext

class ProfileEditSectionsHolder(
    val binding: SheetBinding,
    val fragment: Fragment,
    val userViewModel: DashboardViewModel,
    val updateStateHandler: StateHandler,
) {
    /**
     * Created eagerly from the binding's root context, unlike the lazy cells below.
     */
    val inputAdapter: CellListRenderer =
        CellListRenderer(getRootContext(binding))

    /**
     * Indices pick sections: 2 header, 1 body, 4 summary, 3 detail, 6 message panel, 0 secondary.
     * Index 5, which navigates instead of building a view, is used by none of these.
     */
    val displayNameCell: kotlin.Lazy<Any?> = kotlin.lazy(ProfileSectionCellLambda(this, 2))
    val bioCell: kotlin.Lazy<Any?> = kotlin.lazy(ProfileSectionCellLambda(this, 1))
    val photoCell: kotlin.Lazy<Any?> = kotlin.lazy(ProfileSectionCellLambda(this, 4))
    val contactCell: kotlin.Lazy<Any?> = kotlin.lazy(ProfileSectionCellLambda(this, 3))
    val socialCell: kotlin.Lazy<Any?> = kotlin.lazy(ProfileSectionCellLambda(this, 6))
    val accountSettingsCell: kotlin.Lazy<Any?> = kotlin.lazy(ProfileSectionCellLambda(this, 0))
}
