/*
 * Enum constants used as RxJava mapping functions for the theft alerts setting; each casts its
 * input, so a value of another type throws ClassCastException.
 */
package app.bike.details

import app.settings.TheftAlertsToggle
import bike.cowboy.business.models.Bike
import bike.cowboy.business.settings.BikeSettingsManager
import io.reactivex.rxjava3.functions.Function

internal enum class BikeMapper : Function<Any, Any> {
    THEFT_ALERTS {
        override fun apply(t: Any) = (t as Bike).availableFeatures.theftAlerts
    },
    TOGGLE {
        override fun apply(t: Any): Any {
            // The incoming flag is inverted, so true stores false, and toSingleDefault makes the
            // result emit that new value.
            val theft = (!(t as Boolean))
            return BikeSettingsManager.toggle(
                TheftAlertsToggle,
                theft
            ).toSingleDefault(theft)
        }
    }
}
