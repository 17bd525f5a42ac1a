/*
 * Reports whether a non-empty string parses as a JSON object; any parse exception becomes false
 * instead of being thrown.
 */
package app.json

import org.json.JSONObject

class JsonValidator {
    companion object {
        fun isValidJson(jsonString: String): Boolean {
            if (jsonString.isEmpty()) return false
            return try {
                JSONObject(jsonString)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
