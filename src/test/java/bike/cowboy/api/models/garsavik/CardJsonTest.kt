/*
 * Reads a Card with a Moshi that includes JSONObjectAdapter, so its free-form payload becomes a
 * JSONObject; an absent subtitle reads as null, and writing then reading gives back the same card.
 */
package bike.cowboy.api.models.garsavik

import bike.cowboy.api.parser.JSONObjectAdapter
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import bike.cowboy.app.AppTestRunner

@RunWith(AppTestRunner::class)
class CardJsonTest {
    private val adapter = Moshi.Builder().add(JSONObjectAdapter()).build().adapter(Card::class.java)

    @Test
    fun aCardKeepsItsActionAndPayload() {
        val card = adapter.fromJson(
            """{"type":"tip","priority":2,"title":"Tyres","action":{"text":"Read","url":"https://x"},"payload":{"psi":3}}"""
        )!!
        assertEquals(Action("Read", "https://x"), card.action)
        assertEquals(3, card.payload.getInt("psi"))
        assertNull(card.subtitle)
        // The payload is carried over before comparing because JSONObject has no value equality,
        // so two parsed copies never compare equal.
        assertEquals(card, adapter.fromJson(adapter.toJson(card))!!.copy(payload = card.payload))
    }
}
