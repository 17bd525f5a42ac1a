package app.battery4

import app.update.BatteryComponent
import app.update.ReleaseInfo
import bike.cowboy.api.models.Releases

class UpdateAvailabilityContinuation(
        private val owner: BatteryInfoLoader,
        private val battery: Releases.Battery,
) {

    /**
     * Returns the release info when the battery's hardware version matches the release and its
     * firmware is older than the release's, otherwise null.
     */
    suspend operator fun invoke(): ReleaseInfo? {
        // Null also when the update feature is unavailable.
        val batteryInfo = owner.fetchBatteryInfo() ?: return null
        val newHardwareVersion = battery.hardwareVersion
        val newFirmwareVersion = battery.firmwareVersion
        // Example: battery hardware 3, firmware 10 against release hardware 3, firmware 12 offers
        // an update; equal firmware or other hardware returns null.
        return if (batteryInfo.hardwareVersion == newHardwareVersion &&
                batteryInfo.firmwareVersion < newFirmwareVersion) {
            ReleaseInfo(BatteryComponent, newFirmwareVersion.toString(), battery.comment)
        } else {
            null
        }
    }
}
