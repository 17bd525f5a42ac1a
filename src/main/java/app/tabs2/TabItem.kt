/*
 * Pairs a string resource label with the value its tab represents.
 */
package app.tabs2

import androidx.annotation.StringRes

data class TabItem(
    @StringRes val labelResId: Int,
    val value: Any?,
)
