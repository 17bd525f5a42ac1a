/*
 * Checks that loading the battery category returns exactly these two articles in this order,
 * compared with equals as Article2 values.
 */
package app.faq

import app.integrations.Article2
import backend.BackendTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The help centre's articles: articles?category=. */
class FaqBackendTest : BackendTest() {

    @Test
    fun theHelpCentreListsTheArticlesOfACategory() = runBlocking {
        newRider()

        val articles = FaqRepository.load("battery")

        assertEquals(listOf(Article2(9001, "Charging your battery"), Article2(9002, "Storing the battery in winter")), articles)
    }
}
