package app.dashboard2

import bike.cowboy.app.R
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import app.click.ClickActionListener
import app.galreren.LockedFeatureSheet as TeaserSheetBinder
import app.stream.TripSharingManager
import app.core2.AppHolder
import kotlinx.coroutines.launch
import app.ui.binding.LinearRootBinding
import talmetra.BooleanChoice

// Shared callback for several tiles; the mode picks which behaviour runs.
internal class TileActions(private val controller: DashboardGridController, private val mode: Int) : (Any?) -> Any? {
    /**
     * Mode 0 serves the milestones tile and mode 2 the trip sharing tile. Each branch casts the
     * value for its mode and throws if the type doesn't match.
     */
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val state = value as MilestoneSettingState
                // A locked state (connected ride not available) opens the teaser sheet and
                // reports false.
                if (!state.connectedRideAvailable) {
                    TeaserSheetBinder(controller.bottomSheet).show()
                    MutableLiveData(false)
                } else MutableLiveData(true)
            }
            1 -> {
                val context = controller.bottomSheet.context
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated without a parent, so the caller decides where the returned root goes.
                val binding = LinearRootBinding.bind(inflater.inflate(R.layout.linear_root, null, false))
                binding.button.setOnClickListener(ClickActionListener(1, controller, binding))
                binding.root
            }
            else -> {
                // Any mode other than 0 and 1 lands here and expects a BooleanChoice.
                val choice = value as BooleanChoice
                // Toggle the current sharing choice and hand the new value to the coordinator
                val enabled = !choice.enabled
                // Turning sharing on goes through the coordinator (onboarding, permission, share);
                // turning it off stops the current share.
                if (enabled) controller.sharingCoordinator.observeSharingState(true)
                else AppHolder.scope.launch { TripSharingManager.stopSharing() }
                MutableLiveData(enabled)
            }
        }
    }
}
