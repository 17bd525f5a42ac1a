/*
 * Base for Glance widgets whose look follows a stored State. provideGlance installs Content, which
 * reads the current widget state and hands the matching renderer to the subclass's renderContent
 * wrapper. Subclasses supply that wrapper plus one renderer each for loading, success and error.
 */
package app.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import bike.cowboy.coreui.State

/**
 * Widget screen that emits different composables based on the current [State].
 */
abstract class StateScreen<T> : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            Content()
        }
    }

    @Composable
    fun Content() {
        // The widget's state definition must store State<T> for this read to match.
        val state = currentState<State<T>>()
        renderContent {
            // Any state other than these three draws nothing inside the wrapper.
            when (state) {
                is State.Loading -> renderLoading()
                is State.Success -> renderSuccess(state.data)
                is State.Error -> renderError(state.exception)
                else -> {}
            }
        }
    }

    @Composable
    abstract fun renderContent(content: @Composable () -> Unit)

    @Composable
    abstract fun renderLoading()

    @Composable
    abstract fun renderSuccess(data: T)

    @Composable
    abstract fun renderError(exception: Throwable)
}
