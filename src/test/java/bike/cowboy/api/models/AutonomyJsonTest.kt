/*
 * Reads and writes Autonomy with a plain Moshi adapter: unknown keys are dropped on reading, only
 * ride_mode and full_battery_range are written back, and a required field that is missing or null
 * makes reading throw JsonDataException.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import bike.cowboy.app.AppTestRunner

@RunWith(AppTestRunner::class)
class AutonomyJsonTest {
    private val adapter = Moshi.Builder().build().adapter(Autonomy::class.java)

    @Test
    fun readsAndWritesTheApiNames() {
        val autonomy = adapter.fromJson("""{"ride_mode":"eco","unknown":[1],"full_battery_range":70.5}""")
        assertEquals(Autonomy("eco", 70.5f), autonomy)
        // The comparison is on exact text, so the key order and the float written as 70.5 must
        // match too.
        assertEquals("""{"ride_mode":"eco","full_battery_range":70.5}""", adapter.toJson(autonomy))
    }

    @Test
    fun aMissingOrNullFieldIsRejected() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"ride_mode":"eco"}""") }
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"ride_mode":null,"full_battery_range":1}""")
        }
    }
}
