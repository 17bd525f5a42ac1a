package app.settings

import app.settings2.RideModeSetting
import bike.cowboy.business.models.Bike
import datastore.isTrue
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class UsMarketRideModeMapper(
    val enabled: Boolean,
    val shouldSync: Boolean,
) : Function<Any, Completable> {

    /**
     * The item must be a Bike. isUsRegion is true only when the market equals "US" exactly.
     */
    override fun apply(item: Any): Completable {
        val bike = item as Bike
        return RideModeSetting(
            isUsRegion = isTrue(bike.model.market == "US"),
            enabled = enabled,
            available = shouldSync,
        ).send()
    }
}
