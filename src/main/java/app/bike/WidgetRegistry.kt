package app.bike

import app.widgets.StateDataStore as WidgetKind
import bike.cowboy.app.features.widgets.activity_trend.ActivityTrendRenderer
import bike.cowboy.app.features.widgets.battery.BikeInfoRenderer

/**
 * Widget kinds and the renderers that draw them.
 */
object WidgetRegistry {
    /**
     * Each widget kind pairs a string id with the renderer class that draws it.
     */
    val batteryWidget = WidgetKind("battery", BikeInfoRenderer::class)
    val activityTrendWidget = WidgetKind("activity_trend", ActivityTrendRenderer::class)
}
