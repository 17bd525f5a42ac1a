/*
 * Returns the first AnalyticsEventSinkHolder.all entry whose code equals the argument, or null if
 * none.
 */
package app.model

class LevelTypeLookup {
    companion object {
        fun findByCode(param: String): AnalyticsEventSinkHolder? {
            return AnalyticsEventSinkHolder.all.firstOrNull {
                it.code == param
            }
        }
    }
}
