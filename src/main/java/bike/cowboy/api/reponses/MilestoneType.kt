package bike.cowboy.api.reponses

/** What a milestone counts; [value] is the API's "metric" for it. */
enum class MilestoneType(val value: String) {
  CALORIES("calories"),
  METERS_TRAVELLED("meters_travelled"),
  MINUTES_RIDDEN("minutes_ridden")
}
