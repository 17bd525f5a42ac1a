/*
 * Joins a period's first two elements with a hyphen; the period needs at least two elements.
 */
package app.openinghours

internal object PeriodJoiner : (List<String>) -> (CharSequence) {
    override fun invoke(period: List<String>) = "${period[0]}-${period[1]}"
}
