/*
 * Base for background workers that run a widget's data fetch under WorkManager and report its
 * progress as State values. Subclasses supply performWork for the data and emitState to publish
 * each state. doWork calls these in a fixed order and turns any failure into a final result or a
 * retry.
 */
package bike.cowboy.app.features.widgets.shared

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.core2.AppHolder
import bike.cowboy.api.ApiException
import bike.cowboy.business.bike.NoBikeException
import bike.cowboy.coreui.State

/**
 * attemptLimit bounds retries only for errors other than ApiException and NoBikeException.
 */
abstract class StateWorker<T : Any>(context: Context, workerParameters: WorkerParameters, val attemptLimit: Int = 10) :
  CoroutineWorker(
    context,
    workerParameters
  ) {

  companion object {
    /**
     * One WorkManager is built lazily from the app-wide context and shared by every worker through
     * manager.
     */
    val sharedDependency = lazy { WorkManager.getInstance(AppHolder.context) }
    val manager: WorkManager
      get() = sharedDependency.value
  }

  val appComponent = lazy { GlanceAppWidgetManager(context.applicationContext) }

  abstract suspend fun performWork(): T

  abstract suspend fun emitState(state: State<T>)

  /**
   * Emits Loading, then Success with the work's result, or Error when any step fails.
   */
  final override suspend fun doWork(): Result {
    return try {
      emitState(State.Loading())
      val response = performWork()
      emitState(State.Success(response))
      Result.success()
    } catch (failure: Exception) {
      // This is also reached when emitState itself throws while publishing Loading or Success, so
      // Error can follow those states.
      emitState(State.Error(failure))
      // API errors and a missing bike are not retried; other errors retry until the attempt limit
      when (failure) {
        is ApiException -> Result.failure()
        is NoBikeException -> Result.failure()
        else -> if (runAttemptCount >= attemptLimit) {
          Result.failure()
        } else {
          Result.retry()
        }
      }
    }
  }
}
