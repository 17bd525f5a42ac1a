package app.battery4

import app.core2.AppHolder
import app.battery5.BatteryService
import app.update.BatteryComponent
import app.update.ReleaseBase
import app.update.ReleaseInfo
import bike.cowboy.api.models.Releases
import bike.cowboy.bikecontroller.versions.FeatureChecker
import kotlinx.coroutines.rx3.await

class BatteryInfoLoader(val releases: Releases) : ReleaseBase(releases) {
    private val featureChecker by AppHolder.koin.inject<FeatureChecker>()
    private val deviceApi by AppHolder.koin.inject<BatteryService>()

    data class BatteryInfo(val hardwareVersion: Int, val firmwareVersion: Int)

    /**
     * Reads the battery's hardware and firmware versions. Returns null when the
     * battery update feature is not available.
     */
    suspend fun fetchBatteryInfo(): BatteryInfo? {
        // Checking the feature first means batteries without update support are never read.
        if (!featureChecker.checkHasFeature(FeatureChecker.Feature.BATTERY_UPDATE).await()) {
            return null
        }
        // retry(2) allows three attempts in total; the reported software version becomes
        // firmwareVersion.
        return (deviceApi.readBatteryInfo().retry(2).await() as app.battery5.BatteryInfo).run {
            BatteryInfo(hardwareVersion = hardwareVersion, firmwareVersion = softwareVersion)
        }
    }

    /** The battery release, when its firmware is newer than the one the battery reports. */
    suspend fun toReleaseInfo(): ReleaseInfo? {
        val battery = releases.battery ?: return null
        val info = fetchBatteryInfo() ?: return null
        return if (battery.hardwareVersion != info.hardwareVersion ||
            battery.firmwareVersion <= info.firmwareVersion) null
        else ReleaseInfo(BatteryComponent, battery.firmwareVersion.toString(), battery.comment)
    }
}
