/*
 * Turns the repository's stolen-state stream into a StateFlow and forwards each value to the view
 * model through ForwardingCollector with index 4. The call suspends for as long as collection
 * runs.
 */
package app.jalbevik.ui

import app.dispatch2.ForwardingCollector
import app.theft.TheftStatusRepository
import kotlinx.coroutines.CoroutineScope
import ui.view.toStateFlow

class StateCollectionContinuation(private val viewModel: FindMyBikeViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TheftStatusRepository.observeStolen().toStateFlow().collect(ForwardingCollector(viewModel, 4))
    }
}
