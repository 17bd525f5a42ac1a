/*
 * Bundles the battery, bike and connection flag loaded for the battery widget into one
 * Moshi-serializable value, and builds their renderers lazily on first access. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package bike.cowboy.app.features.widgets.battery

import androidx.annotation.Keep
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.dashboard.battery.BatteryRenderer
import bike.cowboy.business.models.Bike
import bike.cowboy.corebusiness.battery.Battery
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BikeInfoRenderer(
    val battery: Battery,
    val bike: Bike,
    val isBatteryConnected: Boolean
) {
    val batteryRenderer: BatteryRenderer by lazy { BatteryRenderer(battery) }
    val bikeRenderer: BikeRenderer by lazy { BikeRenderer(bike) }
}
