package app.nightmode

import Il.j
import androidx.lifecycle.LiveDataScope

/**
 * Forwards modes published on modeProcessor into this LiveData; modes published before collection
 * starts are missed.
 */
suspend fun LiveDataScope<Any>.modeLiveDataCoroutine(viewModel: LazyFactoryIndex) {
    NightModeManager.modeProcessor
        .toObservable()
        .y()
        .switchMap { viewModel }
        .j()
        .collect({ emit(it) })
}
