/*
 * Fetches the activity trend from the user API and pushes a State holding the result into every
 * placed ActivityTrendWidget. performWork produces the ActivityTrendRenderer, and emitState writes
 * whatever state it is given into each widget's Glance state before asking all instances to
 * redraw.
 */
package bike.cowboy.app.features.widgets.activity_trend.business

import account.UserRepository
import android.content.Context
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.work.WorkerParameters
import bike.cowboy.app.features.widgets.activity_trend.ActivityTrendRenderer
import bike.cowboy.app.features.widgets.shared.StateWorker
import bike.cowboy.coreui.State
import kotlinx.coroutines.rx3.await
import app.bike.WidgetRegistry
import app.trips.ActivityTrendMapper
import app.trips.ContextBinder as Task
import app.widgets.compose.ActivityTrendWidget

class ActivityTrendWorker(private val context: Context, workerParameters: WorkerParameters) :
    StateWorker<ActivityTrendRenderer>(context, workerParameters) {
    override suspend fun performWork(): ActivityTrendRenderer {
        Task(context)
        // The Rx result is mapped to the domain model and awaited, suspending until it emits; an
        // error surfaces as an exception from this call.
        val apiActivityTrend = UserRepository.api.getActivityTrend().map(ActivityTrendMapper).await()
        return ActivityTrendRenderer(apiActivityTrend)
    }

    override suspend fun emitState(state: State<ActivityTrendRenderer>) {
        val widgetManager = appComponent.value
        widgetManager.getGlanceIds(ActivityTrendWidget::class.java).forEach {
            updateAppWidgetState(
                context,
                WidgetRegistry.activityTrendWidget,
                it,
            ) { state }
        }
        ActivityTrendWidget().updateAll(context)
    }
}
