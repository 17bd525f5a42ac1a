package app.debug

import android.content.Context
import androidx.lifecycle.observe
import app.dialog3.DialogManager
import app.ui.binding2.DetailItemBinding
import app.ui.rows.CellListRenderer
import app.ui.rows.SwitchRow
import ui.view.getRootContext

/**
 * switchId 0 gives the cell list, 1 the DialogManager, 2 the Mock Bike switch, any other value
 * opens the feedback link.
 */
class DebugSettingsProvider(
    private val fragment: DebugSettingsFragment,	// Owning fragment that provides binding and ViewModel access.
    private val switchId: Int	// Selects what invoke() builds or does.
) : () -> Any? {	// Lazy initializer for the fragment's rows, also used as the Report Feedback click action.

    // Builds the value selected by switchId, or opens the feedback link for any other id.
    override fun invoke(): Any? = when (switchId) {

        // Cell list
        0 -> {
            val rootContext: Context = fragment.binding.getRootContext()
            CellListRenderer(rootContext)
        }

        // Dialog Manager
        1 -> {
            DialogManager(fragment)
        }

        // Mock bike: Switch Toggle
        2 -> {
            val view: DetailItemBinding = fragment.binding.thirdPanel
            SwitchRow(view, 0, toggleListener = DebugSettingsToggleHandler(fragment)).apply { setLabelText("Mock Bike") }
        }

        // Report Feedback & Issues: opens the feedback link once the user is loaded
        else -> {
            // The link opens only when the user state holds data, and observation ends with the
            // view lifecycle. The last click's observer is removed first, since each click builds
            // a new provider.
            fragment.userViewModel.state.removeObservers(fragment.viewLifecycleOwner)
            fragment.userViewModel.state.observe(
                fragment.viewLifecycleOwner,
                HelpLinkObserver(emptyArray(), fragment)
            )
            // The click action still returns a value, matching the Any? result of the other
            // branches.
            Unit
        }
    }
}
