/*
 * An Rx mapping function that turns a bike into its Strava available-feature value.
 */
package app.strava

import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.functions.Function

object StravaFeatureMapper : Function<Bike, Any> {

    override fun apply(bike: Bike): Any {
        return bike.availableFeatures.strava
    }
}
