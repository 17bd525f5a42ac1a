package trip.chart

/** One point of a trip chart: x is the trip duration, y the value at that time. */
data class ChartPoint(val x: Float, val y: Float)
