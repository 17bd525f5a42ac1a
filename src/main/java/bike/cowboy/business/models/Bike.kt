package bike.cowboy.business.models

import androidx.annotation.Keep
import bike.cowboy.business.models.insurance.InsuranceConditions
import bike.cowboy.corebusiness.battery.Battery
import java.io.Serializable
import java.time.ZonedDateTime

/**
 * The domain bike, built from the API bike by toBike().
 */
@Keep
data class Bike(
    val id: Int,
    val macAddress: String,
    val nickname: String?,
    val state: State,
    val pin: String,
    val serialNumber: String?,
    val lastSeenAt: ZonedDateTime,
    val activatedAt: ZonedDateTime?,
    val model: Model,
    val position: Position?,
    val battery: Battery,
    val statistics: Statistics,
    val speedModes: List<SpeedMode>,
    val currentSettings: Settings,
    val pendingSettings: Settings,
    val insuranceConditions: InsuranceConditions,
    val availableFeatures: AvailableFeatures,
    val firmware: String?,
    val isSharingTrip: Boolean,
    val warranty: ZonedDateTime?
) : Serializable
