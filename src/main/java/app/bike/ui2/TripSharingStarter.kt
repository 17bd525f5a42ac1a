/*
 * Forwards each State to the given observers. A BannerAction2 of type START_TRIP_SHARING then
 * makes the coordinator observe sharing state with true; other payloads are ignored.
 */
package app.bike.ui2

import app.banner2.BannerAction2
import app.banner2.BannerActionType
import app.state.StateObserver
import app.dravaren.sheet.TripSharingBottomSheetCoordinator
import bike.cowboy.coreui.State

class TripSharingStarter(
   private val listeners : Array<StateObserver>,
    private val sharingController: TripSharingBottomSheetCoordinator
)  : (State<*>) -> Unit {

    override fun invoke(flow: State<*>) {
        listeners.forEach { it.onStateChanged(flow) }
        flow.tryGetData<BannerAction2>()?.let {
            if(it.type ==  BannerActionType.START_TRIP_SHARING) {
                sharingController.observeSharingState(true)
            }
        }
    }
}
