package formatting

import bike.cowboy.protobuf.Distance
import bike.cowboy.protobuf.Temperature
import bike.cowboy.protobuf.Weight

/**
 * The API's and the trackers' names of the preferred units, the strings that UnitsUpdateHandler
 * reads back into the units.
 */
object AnimationHelper {

    fun distanceValue(distance: Distance): String = when (distance) {
        Distance.MILES -> "miles"
        Distance.KILOMETERS -> "kilometers"
    }

    fun temperatureValue(temperature: Temperature): String = when (temperature) {
        Temperature.CELSIUS -> "celsius"
        Temperature.FAHRENHEIT -> "fahrenheit"
    }

    fun weightValue(weight: Weight): String = when (weight) {
        Weight.KILOGRAMS -> "kilograms"
        Weight.POUNDS -> "pounds"
    }
}
