/*
 * Renders a single-size Glance widget from the state at WidgetRegistry.batteryWidget; loading and
 * error draw nothing, and success shows the bike name above its battery percentage.
 */
package widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.SizeMode
import androidx.glance.layout.Column
import androidx.glance.layout.padding
import androidx.glance.text.Text
import app.bike.WidgetRegistry
import app.widgets.StateScreen
import bike.cowboy.app.features.widgets.battery.BikeInfoRenderer

/**
 * Glance widget showing the bike's name and battery level, from the state that
 * WidgetBatteryWorker stores for it.
 */
class BatteryWidget : StateScreen<BikeInfoRenderer>() {

    override val sizeMode = SizeMode.Single

    override val stateDefinition get() = WidgetRegistry.batteryWidget

    @Composable
    override fun renderContent(content: @Composable () -> Unit) {
        // The content is drawn as given, with no wrapper around it.
        content()
    }

    @Composable
    override fun renderLoading() {
    }

    @Composable
    override fun renderError(exception: Throwable) {
    }

    @Composable
    override fun renderSuccess(data: BikeInfoRenderer) {
        Column(modifier = GlanceModifier.padding(16.dp)) {
            // Falls back to the model when the nickname is null, so a bike without a nickname
            // shows its model.
            Text(text = data.bikeRenderer.nickname() ?: data.bikeRenderer.model)
            // The level gets a percent sign appended, so 80 reads "80%".
            Text(text = "${data.batteryRenderer.percentageLevel}%")
        }
    }
}
