/*
 * Emits a millisecond countdown into a LiveData scope and keeps the view model's startTime in step
 * with it. When alerting is on, it plays a sound on each pass and once more after the loop.
 */
package app.solneZo

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay

class CountdownEmitter(
    private val durationMillis: Long,
    private val viewModel: ChallengeViewModel,
    private val alerting: Boolean
) {


    suspend fun emitCountdown(emit: LiveDataScope<Long>) {
        var secondsRemaining = durationMillis
        viewModel.startTime = secondsRemaining
        emit.emit(secondsRemaining)
        // Each pass waits one second and lowers the value by 1000 only while isRunning is false,
        // so a start of 3000 emits 3000, 2000, 1000 and then 0; ended stops the loop early.
        while (secondsRemaining > 0 && !viewModel.ended) {
            if (alerting) ChallengeViewModel.playResultSound(viewModel, false)
            delay(1000L)
            if (!viewModel.isRunning) {
                secondsRemaining -= 1000
                viewModel.startTime -= 1000
                emit.emit(secondsRemaining)
            }
        }
        if (alerting) ChallengeViewModel.playResultSound(viewModel, true)
    }
}
