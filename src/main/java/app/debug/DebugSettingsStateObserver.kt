package app.debug

import androidx.lifecycle.observe
import app.auth.lambdas.UserRenderer
import bike.cowboy.app.R.attr as DefaultAttrs
import app.settings3.EnvironmentSelector
import app.state.StateObserver
import app.ui.rows.CellCoordinator
import app.ui.rows.SectionCoordinator
import bike.cowboy.coreui.State

class DebugSettingsStateObserver(
    private val observers: Array<StateObserver>,	// State observers notified before the data is handled.
    private val fragment: DebugSettingsFragment	// Fragment whose rows are built once the user is known.
) : (State<*>) -> Unit {	// Observer callback invoked when state updates.

    /**
     * State data must be a UserRenderer or null; any other type makes the cast throw, and null leaves
     * the screen unchanged.
     */
    override fun invoke(state: State<*>) {
        // Notify any additional observers registered for this state transition.
        observers.forEach { it.onStateChanged(state) }

        // Once the user is loaded, staff members get the debug settings; anyone else leaves the screen.
        (state.tryGetData() as UserRenderer?)?.run {
            if (isStaff()) {
                // Keeps the Mock Bike switch in sync with the stored flag.
                val flagState = fragment.deviceViewModel.state
                flagState.observe(fragment.viewLifecycleOwner, DebugFlagObserver(emptyArray(), fragment))

                // Renders Settings section
                val settingsSection = SectionCoordinator(fragment.binding.firstSection)
                settingsSection.bindLabel(DefaultAttrs.colorAccent, "Settings")

                // Renders Environment Setting
                val environmentSelector = EnvironmentSelector(
                    fragment, fragment.binding.secondPanel,
                    fragment.secondLazy.value,	// Dialog Manager
                    fragment.settingsViewModel.value
                )

                // Renders Bike Section
                val bikeSection = SectionCoordinator(fragment.binding.secondSection)
                bikeSection.bindLabel(DefaultAttrs.colorAccent, "Bike")

                // Renders Others section
                val othersSection = SectionCoordinator(fragment.binding.footerSection)
                othersSection.bindLabel(DefaultAttrs.colorAccent, "Others")

                // Renders Report Feedback & Issues
                val feedbackCell = CellCoordinator(fragment.binding.firstPanel, initialLabelText = "Report Feedback & Issues")
                // Id 3 falls into the provider's else branch, so clicking opens the feedback link.
                feedbackCell.setOnClickListener { DebugSettingsProvider(fragment, 3).invoke() }

                // Shows all rows in the cell list
                fragment.firstLazy.value.setCoordinators(listOf(settingsSection, environmentSelector, bikeSection, fragment.thirdLazy.value, othersSection, feedbackCell))

            } else {
                // Non-staff users leave by closing the whole hosting activity, not just this
                // fragment.
                fragment.requireActivity().finish()
            }
        }
    }

}
