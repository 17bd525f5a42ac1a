/*
 * Returns the first AnalyticsTrackerHolder.all entry whose code equals the argument, or null if
 * none.
 */
package app.model

class RaceTypeLookup {
    companion object {
        fun findByCode(param: String): AnalyticsTrackerHolder? {
            return AnalyticsTrackerHolder.all.firstOrNull {
                it.code == param
            }
        }
    }
}
