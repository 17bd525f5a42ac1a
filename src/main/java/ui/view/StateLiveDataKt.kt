/*
 * Wraps flows and suspend blocks into Loading, Success and Error State streams and logs failures
 * as non-fatal.
 */
package ui.view

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import bike.cowboy.coreui.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import datastore.logNonFatal
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Loading comes before the first value. An upstream error ends the flow with one Error instead of
 * propagating.
 */
fun <T> Flow<T>.toStateFlow():
    Flow<State<T>> = map<T, State<T>> { State.Success(it) }.
    onStart { emit(State.Loading()) }.
    catch { error -> error.logNonFatal(); emit(State.Error(error)) }
fun <T> Flow<T>.toStateLiveData(): LiveData<State<T>> = toStateFlow().asLiveData(Dispatchers.IO)

fun <T> liveDataWithContext(context: CoroutineContext = EmptyCoroutineContext, block: suspend () -> T): LiveData<State<T>> {
  // Runs on IO. The block stays active for 5000 ms after the last observer leaves before it is
  // cancelled.
  return liveData<State<T>>(context.plus(Dispatchers.IO), timeoutInMs = 5000L) {
    emit(State.Loading())
    // Only Exception is caught, so other Throwables propagate.
    try {
      emit(State.Success(block()))
    } catch (e: Exception) {
      e.logNonFatal()
      emit(State.Error(e))
    }
  }
}
