/*
 * Loads bike and battery data for the battery widgets and pushes the result into each widget's
 * Glance state. performWork builds a BikeInfoRenderer through BikeInfoLoader. emitState takes a
 * State wrapping that value, stores it for every BatteryWidget glance id, and then redraws.
 */
package bike.cowboy.app.features.widgets.battery.business

import android.content.Context
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.work.WorkerParameters
import bike.cowboy.app.features.widgets.battery.BikeInfoRenderer
import bike.cowboy.app.features.widgets.shared.StateWorker
import bike.cowboy.coreui.State
import app.bike2.BikeInfoLoader
import widgets.BatteryWidget
import app.bike.WidgetRegistry

class WidgetBatteryWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : StateWorker<BikeInfoRenderer>(appContext, workerParameters) {

    override suspend fun performWork(): BikeInfoRenderer {
        val simpleBikeInfoLoader: BikeInfoLoader = BikeInfoLoader(appContext)
        return simpleBikeInfoLoader.loadRenderer()
    }

    override suspend fun emitState(state: State<BikeInfoRenderer>) {
        appComponent.value
            .getGlanceIds(BatteryWidget::class.java)
            .forEach { group ->
                updateAppWidgetState(appContext, WidgetRegistry.batteryWidget, group) { state }
            }

        // State is written for every id before updateAll, so the redraw reads the new values.
        BatteryWidget().apply {
            updateAll(appContext)
        }
    }
}
