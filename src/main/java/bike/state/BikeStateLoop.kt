/*
 * Releases the BLE client held by the owner's device when run.
 */
package bike.state

class BikeStateLoop(private val owner: LockController) {
    suspend fun run() {
        owner.device.bleClient.release()
    }
}
