/*
 * Maps each air-quality Grade to the theme colour attribute and string resources used to show it.
 * forGrade builds one entry per grade and allGradeInfos returns one entry for every grade in enum
 * order; that order sets both the explanation cards and the colour gradient in QualityView.
 */
package bike.cowboy.app.features.map.airquality

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import app.core2.AppHolder
import bike.cowboy.app.R
import bike.cowboy.business.navigation.Grade

data class ExplanationRenderer(
  val grade: Grade,
  @AttrRes val colorAttr: Int,
  @StringRes val titleRes: Int,
  @StringRes val descriptionRes: Int,
  @StringRes val adviceRes: Int,
  val unit: String,
) {
  /**
   * Computed once per instance, on first access, by joining the description and advice strings
   * with nothing between them.
   */
  val summary by lazy {
    AppHolder.context.getString(descriptionRes) + AppHolder.context.getString(adviceRes)
  }

  companion object {
    fun forGrade(grade: Grade): ExplanationRenderer {
      // The when has no else, so a new Grade value fails to compile until it gets a branch here.
      return when (grade) {
        Grade.EXCELLENT ->
          ExplanationRenderer(
              grade,
              R.attr.levelAirQualityExcellent,
              R.string.airQualityExcellent,
              R.string.airQualityExcellentDescription,
              R.string.airQualityExcellentAdvice,
              grade.unit,
          )

        Grade.VERY_GOOD ->
          ExplanationRenderer(
              grade,
              R.attr.levelAirQualityVeryGood,
              R.string.airQualityVeryGood,
              R.string.airQualityVeryGoodDescription,
              R.string.airQualityVeryGoodAdvice,
              grade.unit,
          )

        Grade.MODERATE ->
          ExplanationRenderer(
              grade,
              R.attr.levelAirQualityModerate,
              R.string.airQualityModerate,
              R.string.airQualityModerateDescription,
              R.string.airQualityModerateAdvice,
              grade.unit,
          )

        Grade.POOR ->
          ExplanationRenderer(
              grade,
              R.attr.levelAirQualityPoor,
              R.string.airQualityPoor,
              R.string.airQualityPoorDescription,
              R.string.airQualityPoorAdvice,
              grade.unit,
          )

        Grade.VERY_POOR ->
          ExplanationRenderer(
              grade,
              R.attr.levelAirQualityVeryPoor,
              R.string.airQualityVeryPoor,
              R.string.airQualityVeryPoorDescription,
              R.string.airQualityVeryPoorAdvice,
              grade.unit,
          )

        // The unhealthy grade takes its colour from a differently named attribute than the other
        // grades.
        Grade.UNHEALTHY ->
          ExplanationRenderer(
              grade,
              R.attr.levelAirQualityFourPointOpen,
              R.string.airQualityUnhealthy,
              R.string.airQualityUnhealthyDescription,
              R.string.airQualityUnhealthyAdvice,
              grade.unit,
          )
      }
    }

    /**
     * Order follows Grade's declaration order; callers index and colour-stop by this order.
     */
    fun allGradeInfos(): List<ExplanationRenderer> {
      return Grade.values().map { grade -> forGrade(grade) }.toList()
    }
  }
}
