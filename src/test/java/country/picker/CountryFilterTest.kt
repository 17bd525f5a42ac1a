/*
 * Checks that CountryFilter keeps only the CountryItems whose country name contains the search
 * text, ignoring case, and keeps them all, in order, for an empty text.
 */
package country.picker

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import bike.cowboy.app.AppTestRunner
import java.util.Locale

@RunWith(AppTestRunner::class)
class CountryFilterTest {
    @Test
    fun theSearchTextMatchesCountryNamesIgnoringCase() {
        // The expected matches rely on English names: "fRa" is in France and "MANY" is in Germany.
        Locale.setDefault(Locale.ENGLISH)
        val items = listOf("FR", "DE", "BE").map { CountryItem(CountryRenderer(Locale("", it))) }
        val shown = { text: String? -> items.filter { CountryFilter(it, text) }.map { it.renderer.locale.country } }
        assertEquals(listOf("FR"), shown("fRa"))
        assertEquals(listOf("DE"), shown("MANY"))
        assertEquals(listOf("FR", "DE", "BE"), shown(""))
    }
}
