/*
 * Converts an ActivityTrendResponse into an ActivityTrend by copying the distance, last-week
 * distance and trend from its nested activityTrend, as an RxJava Function for use in map
 * operators.
 */
package app.trips

import bike.cowboy.api.reponses.ActivityTrendResponse
import bike.cowboy.business.models.trips.ActivityTrend
import io.reactivex.rxjava3.functions.Function

object ActivityTrendMapper :
    Function<ActivityTrendResponse, ActivityTrend> {
    override fun apply(response: ActivityTrendResponse): ActivityTrend {
        val trend = response.activityTrend
        return ActivityTrend(
            trend.distanceInKms,
            trend.distanceLastWeekInKms,
            trend.distanceTrend
        )
    }
}
