/*
 * Air-quality grades, each holding a JSON string value, a lower and upper bound and the unit
 * "PM2.5". fromValue maps a string back to its grade.
 */
package bike.cowboy.business.navigation

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
enum class Grade(val value: String, val rangeMin: Int, val rangeMax: Int, val unit: String) {
  EXCELLENT("excellent", 0, 5, "PM2.5"),
  VERY_GOOD("very_good", 5, 12, "PM2.5"),
  MODERATE("moderate", 12, 22, "PM2.5"),
  POOR("poor", 22, 35, "PM2.5"),
  VERY_POOR("very_poor", 35, 75, "PM2.5"),
  /**
   * Unlike every other entry, whose rangeMax equals the next entry's rangeMin, this last grade has
   * a rangeMax of -1.
   */
  UNHEALTHY("unhealthy", 75, -1, "PM2.5");

  companion object {
    /**
     * first throws NoSuchElementException when no grade's value matches, for example "Good" with a
     * capital letter.
     */
    fun fromValue(value: String): Grade =
      values().first { it.value == value }
  }
}
