/*
 * Offers three shared callbacks as companion instances, one per mode. Arguments of the wrong type
 * throw ClassCastException.
 */
package app.groups

import app.flow2.TimeRange as Period
import app.model.TrackRegistry

// Groups three callbacks; mode picks the one that runs.
class PeriodSelection(private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(p0: Any?): Any {
        when (mode) {
            0 -> {
                (p0 as Boolean)
            }

            1 -> {
                // Every tracking listener receives the event, with the period's key as the
                // timeline value.
                val period = p0 as Period
                val simplePeriod = period
                for (it in TrackRegistry.listeners) {
                    it.track(
                        "action.groups.select_period",
                        "timeline" to simplePeriod.key
                    )
                }
            }

            else -> {
                (p0 as Number).toInt()
                // Mode 2 checks only that the argument is a Number, and always answers false.
                return false
            }
        }
        return Unit
    }

    companion object {
        val BOOLEAN_HANDLER = PeriodSelection(0)
        val PERIOD_SELECTOR = PeriodSelection(1)
        /**
         * Type erasure lets this cast succeed, and invoke still receives the Int boxed as Any?.
         */
        @Suppress("UNCHECKED_CAST")
        val NUMBER_PREDICATE = PeriodSelection(2) as (Int) -> Boolean
    }

}
