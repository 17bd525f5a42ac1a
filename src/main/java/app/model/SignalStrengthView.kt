/*
 * Holds a nullable flag for whether the distress button is visible.
 */
package app.model

data class SignalStrengthView(
    val distressButtonVisible: Boolean?
)
