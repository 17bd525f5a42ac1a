/*
 * Carries one required type string as a data value.
 */
package app.model

data class ExtrasView(
    val type: String,
)
