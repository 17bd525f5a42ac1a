/*
 * Maps a raw integer to the first AssistanceMode whose value matches, throwing
 * NoSuchElementException when none does.
 */
package app.dashboard7

import java.util.NoSuchElementException

object RideModeLookup {
    fun fromValue(rawValue:Int): AssistanceMode {
        for (element in AssistanceMode.entries) {
            if (element.value == rawValue) return element
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
