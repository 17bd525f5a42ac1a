/*
 * Applies each Bluetooth lock state to the component update screen. Errors go to the Bluetooth
 * error handler, and the submit button is enabled only when the state is usable. The connecting
 * banner is shown while connecting and removed by its tag for any other state.
 */
package app.componentupdate

import app.cybenia.BluetoothErrorHandler
import app.beldeno.BannerData
import bike.cowboy.app.R
import bike.cowboy.app.features.components_update.ComponentUpdateFragment
import bike.state.LockState.CONNECTING as Connecting
import bike.state.LockState
import bike.state.LockStateError

class ConnectionStateHandler(
    private val reporter: BluetoothErrorHandler,
    private val fragment: ComponentUpdateFragment
) : (LockState) -> Unit {

    override fun invoke(state: LockState) {
        if (state is LockStateError) {
            // An error state still goes on to update the button and remove the banner below.
            reporter.handleError(state.throwable, null)
        }
        fragment.binding.btnSubmit.isEnabled = state.isUsable
        if (state == Connecting) {
            fragment.presenter.value.show(
                BannerData.bluetooth(
                    fragment.requireActivity(),
                    R.string.bluetooth_connecting_oliver,
                    "tag_connection",
                    BluetoothOptionsInit
                )
            )
        } else {
            fragment.presenter.value.getController().removeSnickers("tag_connection")
        }
    }
}
