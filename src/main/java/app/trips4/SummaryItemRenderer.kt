/*
 * Carries one summary row's title, optional value and loading and partial-data flags for display.
 */
package app.trips4

import app.core2.AppHolder
import tripdetails.DataHelpType

data class SummaryItemRenderer(
    val title: String,
    val value: String?,
    val dataHelpType: DataHelpType? = null,
    val hasPartialData: Boolean? = false,
    val isLoading: Boolean = false
) {
    /**
     * Resolved from the app context each time an instance is built; TripLineItem checks the title
     * against these texts.
     */
    val helpTexts = listOf(
        AppHolder.context.getString(2131953265),
        AppHolder.context.getString(2131953304),
        AppHolder.context.getString(2131953266),
        AppHolder.context.getString(2131953281)
    )
}
