/*
 * Pairs a quality reading with the display resources for its grade, resolved once when built.
 */
package bike.cowboy.app.features.map.airquality

import bike.cowboy.business.models.Quality

class QualityInfoRenderer(val quality: Quality) {
  val gradeInfo = ExplanationRenderer.forGrade(quality.grade)
}
