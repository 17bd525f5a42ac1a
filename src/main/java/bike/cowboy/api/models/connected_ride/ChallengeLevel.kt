/*
 * Records the outcome of one challenge level, where level is the only value allowed to be null.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
class ChallengeLevel(
	@Json(name = "level") val level: Int?,
	@Json(name = "result") val result: Result,
	@Json(name = "result_summary") val resultSummary: String,
	@Json(name = "completion_percentage") val completionPercentage: Int,
	@Json(name = "result_description") val resultDescription: String,
	@Json(name = "challenge") val challenge: Challenge
) {
	@Keep enum class Result(val result: String) {
		PASSED("passed"),
		FAILED("failed"),
		DISMISSED("dismissed");
		
		companion object {
			/**
			 * Matching is exact and case-sensitive: infer("passed") gives PASSED, while any other
			 * text makes first throw NoSuchElementException.
			 */
			fun infer(result: String): Result {
				return Result.entries.first { it.result == result }
			}
		}
	}
}
