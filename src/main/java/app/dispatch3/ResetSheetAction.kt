/*
 * Handles clicks on the reset sheet's primary button, using its owning BikeResetSheet for the
 * context, the button and the launchers. Branch 0 records the action, checks that the Bluetooth
 * adapter is on, and then launches the permission request that BikeResetSheet.onActivityResult
 * answers.
 */
package app.dispatch3

import android.bluetooth.BluetoothManager
import android.content.Context
import app.model.TrackRegistry
import bike.cowboy.app.R
import permissions.BluetoothPermissions

internal class ResetSheetAction(
	private val owner: BikeResetSheet,
	private val branch: Int,
): () -> Unit {
	override operator fun invoke() {
		// Branch 0 starts the reset; any other branch shows the confirm button again.
		when(branch) {
			0 -> {
				for (tracker in TrackRegistry.listeners) {
					tracker.track("action.reset")
				}
				val connectivityManager = owner.bottomSheet.context.getSystemService(
					Context.BLUETOOTH_SERVICE) as BluetoothManager

				// When Bluetooth is off, it logs the failed step, shows an error on the button and
				// calls lockHandler.checkAndConnect instead of asking for permissions.
				if (!connectivityManager.adapter.isEnabled){
					for (tracker in TrackRegistry.listeners) {
						tracker.track("event.reset.failure",
							Pair("step",
								"check_bluetooth_enabled"))
					}

					owner.bottomSheet.primaryButton
						.showError(owner.bottomSheet.context
							.getString(R.string.message_turn_bluetooth_on))

					owner.lockHandler.checkAndConnect()
					return
				}
				val bleList = BluetoothPermissions.bluetoothPermissions
				owner.activityLauncher.launch(bleList)
			}
			else -> {
				owner.showConfirmButton()
			}
		}

	}
}
