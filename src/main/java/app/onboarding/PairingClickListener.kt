/*
 * Handles action-button clicks, with clickType picking the behavior. 0 moves to the PAIRING step
 * and requests the Bluetooth permission, while any other value starts activation.
 */
package app.onboarding

import android.view.View
import permissions.BluetoothPermissions
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import steps.PairingStep

class PairingClickListener(
    private val pairingFragment: PairingFragment,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                // The step changes before the permission request, so the UI already shows PAIRING
                // while the system prompt is up.
                pairingFragment.showStep(PairingStep.PAIRING)
                val permission = BluetoothPermissions.bluetoothPermission
                pairingFragment.requestSinglePermission.launch(permission)
            }
            else -> {
                pairingFragment.startActivation()
            }
        }
    }
}
