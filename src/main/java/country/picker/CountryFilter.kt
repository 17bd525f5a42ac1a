/*
 * Matches when a country's display name contains the search text, ignoring case; empty text
 * matches every country, and "ger" matches both Germany and Algeria.
 */
package country.picker

import java.util.Locale

object CountryFilter : Function2<CountryItem, CharSequence?, Boolean> {
    override fun invoke(countryItem: CountryItem, constraint: CharSequence?): Boolean {
        val name = countryItem.renderer.name
        val inputName = constraint.toString()
        return name.lowercase(Locale.ROOT).contains(inputName.lowercase(Locale.ROOT))
    }
}
