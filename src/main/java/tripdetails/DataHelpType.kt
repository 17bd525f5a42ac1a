package tripdetails

/** The trip figures that have a help text: what the figure means and how it is measured. */
enum class DataHelpType {
    AVERAGE_SPEED,
    MOVING_TIME,
    CALORIES_BURNED,
    ELEVATION_GAIN,
}
