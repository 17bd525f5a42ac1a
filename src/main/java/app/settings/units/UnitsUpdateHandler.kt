/*
 * Maps the unit names in a Config to protobuf unit enums and writes each one into the stored unit
 * system. The three units are handled separately: a null field leaves that unit unchanged, and
 * each field that is present issues its own updateDataRx call that copies the stored value with
 * only that unit replaced. A name other than the two exact, case-sensitive values for its unit
 * throws IllegalStateException. That stops the remaining units, while updates for units earlier in
 * the order have already been issued.
 */
package app.settings.units

import app.format.UnitPreferences
import app.integrations.Config
import bike.cowboy.protobuf.Distance
import bike.cowboy.protobuf.Temperature
import bike.cowboy.protobuf.Weight
import datastore.updateDataRx

class UnitsUpdateHandler : (Config) -> Unit {

    override fun invoke(up: Config) {
        up.distanceUnit?.let {
            val update = when (it) {
                "kilometers" -> Distance.KILOMETERS
                "miles" -> Distance.MILES
                else -> throw IllegalStateException()
            }
            UnitPreferences.unitSystem.updateDataRx { it.copy(distance = update) }
        }
        up.temperatureUnit?.let {
            val update = when (it) {
                "celsius" -> Temperature.CELSIUS
                "fahrenheit" -> Temperature.FAHRENHEIT
                else -> throw IllegalStateException()
            }
            UnitPreferences.unitSystem.updateDataRx { it.copy(temperature = update) }
        }
        up.weightUnit?.let {
            val update = when (it) {
                "pounds" -> Weight.POUNDS
                "kilograms" -> Weight.KILOGRAMS
                else -> throw IllegalStateException()
            }
            UnitPreferences.unitSystem.updateDataRx { it.copy(weight = update) }
        }
    }

    companion object {
        /**
         * The class keeps no fields, so this one shared instance serves every call.
         */
        val instance = UnitsUpdateHandler()
    }
}
