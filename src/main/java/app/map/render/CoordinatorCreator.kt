/*
 * Builds the leaderboard header from the coordinator's view model and listener, read each time it
 * is invoked.
 */
package app.map.render

class CoordinatorCreator(private val coordinator: LeaderboardCoordinator) : () -> Any? {

	override fun invoke(): Any? {
		return LeaderboardCoordinator.LeaderboardFactory.createHeader(
			coordinator.viewModel,
			null,
			coordinator.listener
		)
	}
}
