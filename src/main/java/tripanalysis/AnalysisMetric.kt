package tripanalysis

/**
 * A series of the trip analysis chart; param is the chart's data set name and the value sent in
 * tracking events.
 */
enum class AnalysisMetric(val param: String) {
    SPEED("speed"),
    ELEVATION("elevation"),
    POWER("power"),
    HEART_RATE("heart_rate"),
}
