/*
 * Models an error body whose "errors" list may be null.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(@Json(name = "errors") val errors: List<Error>?)
