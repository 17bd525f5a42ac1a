/*
 * Handles one observed value according to the type fixed at construction. With 0 the value is a
 * LockState that drives the popup, the home sheet and the bottom controls. With 1 it is a flag
 * that can run an action transition. With any other type it is a RouteStepInfo that fills the trip
 * controls' duration, distance and ETA. The casts assume the value matches the type, so a mismatch
 * throws ClassCastException.
 */
package app.bike.ui2

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.format.DateStyle
import app.format.UnitPreferences
import app.common.util.setHideBehaviorShown
import app.format.DateTimeText.formatDate
import app.format.DistanceFormatter
import app.format.DurationFormatter
import app.navigation.RouteStepInfo
import app.navigation.TripControlsPresenter
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.protobuf.Distance
import bike.state.LockState.CONNECTING as Connecting
import bike.state.LockState
import bike.state.LockState.LOCKED as Locked
import bike.state.LockState.UNLOCKED as Unlocked
import java.time.ZonedDateTime

class DashboardEventHandler(private val fragment: DashboardFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                (it as LockState).apply {
                    // The popup is visible only while unlocked; connecting and locked both hide
                    // it.
                    fragment.binding.popup.isGone = it != Unlocked
                    // Connecting or locked hides both the home bottom sheet and the bottom
                    // controls, unlocked shows the controls again. This requires the parent
                    // fragment to be a HomeFragment.
                    if (it == Connecting || it == Locked) {
                        (fragment.parentFragment as HomeFragment).bottomSheet.updateSheetState()
                        fragment.binding.buttonsLayout.rootLayout.setHideBehaviorShown(false, true)
                    }
                    if (it == Unlocked) fragment.binding.buttonsLayout.rootLayout.setHideBehaviorShown(true, true)
                }
            }

            // Only true runs the transition; false or null leaves the actions unchanged.
            1 -> if (it == true) fragment.binding.content.actions.root.transitionToState(2131363972)
            else -> (it as RouteStepInfo).let { data ->
                (fragment.lazyClickHandler.value as TripControlsPresenter).binding.let { binding ->
                    binding.durationText.text = DurationFormatter.formatDurationSpannable(
                        data.scaledValue
                    )

                    // A missing info or distance is formatted as zero.
                    binding.distanceText.text = DistanceFormatter.formatDistance(
                        (data.info?.distance ?: 0).toDouble()
                    )
                    // The ETA is the current time plus scaledValue seconds; for example, 600 at
                    // 14:00 shows 14:10 in the short time style.
                    binding.etaText.text =
                        formatDate(
                            ZonedDateTime.now().plusSeconds(data.scaledValue.toLong()),
                            DateStyle.TIME_SHORT
                        )

                    binding.etaText.isVisible = true
                    binding.etaContainer.isVisible = true
                }
            }
        }
    }
}
