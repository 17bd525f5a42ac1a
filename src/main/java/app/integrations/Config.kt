/*
 * Holds display settings; the three unit fields are nullable Strings, languages are Locales.
 */
package app.integrations

import java.util.Locale

data class Config(
    val hasAccessAccessoryShow: Boolean,
    val displayLanguages: List<Locale>,
    val distanceUnit: String?,
    val weightUnit: String?,
    val temperatureUnit: String?,
)
