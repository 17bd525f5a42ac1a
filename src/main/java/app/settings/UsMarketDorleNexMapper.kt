package app.settings

import app.settings2.DorleNexSetting
import bike.cowboy.business.models.Bike
import datastore.isTrue
import io.reactivex.rxjava3.functions.Function

class UsMarketDorleNexMapper(
    val enabled: Boolean,
    val shouldSync: Boolean,
) : Function<Any, Any> {

    /**
     * The item must be a Bike. usMarket is true only when the market equals "US" exactly.
     */
    override fun apply(item: Any): Any {
        val bike = item as Bike
        return DorleNexSetting(
            usMarket = isTrue(bike.model.market == "US"),
            enabled = enabled,
            shouldSync = shouldSync,
        ).send()
    }
}
