/*
 * Each StateDataStore pairs a fixed string name with a renderer class; as object properties, both
 * are created on first access to WidgetRegistry.
 */
package app.bike

import app.widgets.StateDataStore
import bike.cowboy.app.features.widgets.activity_trend.ActivityTrendRenderer
import bike.cowboy.app.features.widgets.battery.BikeInfoRenderer

/**
 * Widget kinds and the renderers that draw them.
 */
object WidgetRegistry {
    val batteryWidget = StateDataStore("battery", BikeInfoRenderer::class)
    val activityTrendWidget = StateDataStore("activity_trend", ActivityTrendRenderer::class)
}
