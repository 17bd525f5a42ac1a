package app.bike.ui

import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.functions.Function

// caseId 0 wraps a Boolean in a toggle item; any other value reads the bike's phone charger feature.
class FeatureMapper(val caseId: Int) : Function<Any, Any> {

    /**
     * t must be a Boolean for caseId 0 and a Bike for any other caseId, otherwise the cast throws.
     */
    override fun apply(t: Any): Any {
        return when (caseId) {
            0 -> {
                val value = t as Boolean
                BooleanToggleItem(value)
            }
            else -> {
                val bike = t as Bike
                bike.availableFeatures.hasPhoneCharger
            }
        }
    }

    /**
     * These are shared instances, and caseId is the only state they hold.
     */
    companion object {
        @JvmField
        val TOGGLE_ITEM = FeatureMapper(0)

        @JvmField
        val PHONE_CHARGER = FeatureMapper(1)
    }
}
