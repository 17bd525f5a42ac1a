package app.nightmode

import androidx.lifecycle.LiveDataScope
import bike.cowboy.coreui.State
import kotlinx.coroutines.reactive.asFlow

/**
 * Emits the stored night mode preference into this LiveData each time NightModeManager publishes a
 * mode on modeProcessor; modes published before collection starts are missed.
 */
class ModeLiveDataCoroutine(private val viewModel: NightModeViewModel) : suspend (LiveDataScope<State<String?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<State<String?>>) {
        NightModeManager.modeProcessor
            .asFlow()
            .collect { scope.emit(State.Success(viewModel.loadNightModePref())) }
    }
}
