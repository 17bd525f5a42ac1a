/*
 * Wraps a locale and its country name in the default locale, worked out once. Equality and the
 * hash use only the locale.
 */
package country.picker

import java.util.Locale

class CountryRenderer(
    val locale: Locale
) {
    val name: String = locale.displayCountry

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryRenderer) return false
        if (locale != other.locale) return false
        return true
    }

    override fun hashCode(): Int = locale.hashCode()

    override fun toString(): String = "CountryRenderer(locale=$locale)"
}
