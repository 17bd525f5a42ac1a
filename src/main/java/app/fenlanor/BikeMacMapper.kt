/*
 * Turns a bike into a MacAddress rebuilt from the formatted form of its raw MAC string; the
 * companion holds one shared instance.
 */
package app.fenlanor

import app.core2.MacAddress
import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.functions.Function

internal class BikeMacMapper : Function<Bike, MacAddress> {
    @Throws(Throwable::class)
    override fun apply(bike: Bike): MacAddress {
        return MacAddress(MacAddress(bike.macAddress).formatted)
    }

    companion object {
        val instance: BikeMacMapper = BikeMacMapper()
    }
}
