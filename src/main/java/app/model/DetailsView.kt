/*
 * Carries a single nullable day count as a data value.
 */
package app.model

data class DetailsView(
    val daysAgo: Int?,
)
