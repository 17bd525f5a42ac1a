/*
 * Converts the config's unit strings for distance, weight and temperature into protobuf enum
 * values when the object is constructed.
 */
package app.auth.lambdas

import app.integrations.Config
import bike.cowboy.protobuf.Distance
import bike.cowboy.protobuf.Temperature
import bike.cowboy.protobuf.Weight

class UnitPreferences(config: Config) {
    /**
     * Null gives null, but any other string, even "Miles" with a capital letter, makes the
     * constructor throw IllegalStateException.
     */
    val distance: Distance? = when (config.distanceUnit) {
        "miles" -> Distance.MILES
        "kilometers" -> Distance.KILOMETERS
        null -> null
        else -> throw IllegalStateException()
    }

    val weight: Weight? = when (config.weightUnit) {
        "pounds" -> Weight.POUNDS
        "kilograms" -> Weight.KILOGRAMS
        null -> null
        else -> throw IllegalStateException()
    }

    val temperature: Temperature? = when (config.temperatureUnit) {
        "celsius" -> Temperature.CELSIUS
        "fahrenheit" -> Temperature.FAHRENHEIT
        null -> null
        else -> throw IllegalStateException()
    }
}
