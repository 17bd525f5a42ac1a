/*
 * Collects the connected-user stream, converted from Rx to a Flow and wrapped, into a
 * ForwardingCollector for the view model; run suspends while collection lasts.
 */
package app.map.render

import account.UserRepository
import app.dispatch2.ForwardingCollector
import app.flow2.WrappingFlow
import kotlinx.coroutines.rx3.asFlow

class CollectUpdatesJob(private val viewModel: LeaderboardViewModel) {

	suspend fun run() {
		WrappingFlow(UserRepository.observeConnectedUser().asFlow())
			.collect(ForwardingCollector(viewModel, 10))
	}
}
