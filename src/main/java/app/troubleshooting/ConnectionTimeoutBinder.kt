/*
 * Shows or hides a "cant connect" tooltip on the lock button, following the view model's timedOut
 * LiveData for the fragment's view lifecycle. A true value records a bluetooth troubleshooting
 * event with every tracker and then shows the tooltip. A false value dismisses it.
 */
package app.troubleshooting

import androidx.fragment.app.Fragment
import app.autounlock.LockButtonPresenter
import app.model.TrackRegistry
import app.search.placeui.LiveDataObserver
import tooltip.TooltipItem

class ConnectionTimeoutBinder(
    private val fragment: Fragment,
    private val lockButtonCoordinator: LockButtonPresenter,
    connectionTimeoutViewModel: ConnectionTimeoutViewModel
) {

    init {
        connectionTimeoutViewModel.timedOut.observe(
            fragment.viewLifecycleOwner,
            LiveDataObserver({
                if (it) {

                    // Every registered listener gets the same event, tagged with source timeout.
                    TrackRegistry.listeners.forEach { listener ->
                        listener.track("event.bluetooth_troubleshooting", Pair("source", "timeout"))
                    }

                    // The presenter's battery-disconnected setup configures the builder before
                    // display; "cant connect" is the tooltip's tag, so showing and dismissing must
                    // use the same string.
                    val tooltip = TooltipItem.Companion.TooltipBuilder(
                        lockButtonCoordinator.fragment.requireContext(),
                        "cant connect",
                    ).also(lockButtonCoordinator::showBatteryDisconnectedTooltip)
                    // The tooltip's action dismisses it under the same tag.
                    lockButtonCoordinator.lockButton.showTooltipWithAction(tooltip, -1L, "cant connect") {
                        lockButtonCoordinator.lockButton.dismiss("cant connect")
                    }
                } else {
                    lockButtonCoordinator.lockButton.dismiss("cant connect")
                }
            })
        )
    }
}
