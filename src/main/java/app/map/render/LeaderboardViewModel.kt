/*
 * Holds the leaderboard's state for the UI: the month and week ranges, a refresh trigger exposed
 * as LiveData, and suspend loaders. Row loading goes through fetchRank, which the job classes call
 * each time buildRankFlow signals, while setEnabled runs SetEnabledJob inside LiveData. A
 * connected-user collection starts at construction and lives as long as viewModelScope.
 */
package app.map.render

import account.UserRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.drawing.UiHelpers
import app.flow2.LeaderboardRepository
import app.flow2.TimeRange
import app.handlers.TripStats
import app.lifecycle2.AppStateHolder
import app.onboarding.carousel.Listenable
import app.trips3.CombinedTripUpdates
import app.ui.rows.Toggleable
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import ui.view.liveDataWithContext
import ui.view.toStateLiveData

class LeaderboardViewModel : ReactiveViewModel(), Toggleable, Listenable {

	var monthRange: TimeRange = TimeRange.CURRENT_MONTH
	var weekRange: TimeRange = TimeRange.CURRENT_WEEK

	val refreshTrigger = MutableStateFlow<Any?>(null)
	/**
	 * Seeded once from monthRange and weekRange at construction; later assignments to those vars
	 * do not reach these state flows.
	 */
	val monthRangeState: MutableStateFlow<TimeRange> = MutableStateFlow(monthRange)
	val weekRangeState: MutableStateFlow<TimeRange> = MutableStateFlow(weekRange)

	override fun listen(): LiveData<State<Any?>> {
		return refreshTrigger
			.asStateFlow()
			.toStateLiveData()
	}

	init {
		// Runs in viewModelScope, so the connected-user collection stops when the view model is
		// cleared.
		viewModelScope.launch {
			CollectUpdatesJob(this@LeaderboardViewModel).run()
		}
	}

	override fun toggle(enabled: Boolean) = setEnabled(enabled)

	fun setEnabled(enabled: Boolean): LiveData<State<Any>> {
		return liveDataWithContext {
			SetEnabledJob(enabled).run()
		}
	}

	/**
	 * Sends the user's leaderboard setting and reloads the month's board, as [setEnabled] does.
	 */
	fun refresh(): LiveData<State<Any>> = setEnabled(true)

	// A given rank position loads the week's leaderboard, none loads the month's
	suspend fun fetchRank(rankPosition: Int?): LeaderboardRowsBuilder {
		// Example: fetchRank(3) asks the repository for position 3 in weekRange, while
		// fetchRank(null) passes null with monthRange.
		val range = if (rankPosition != null)
			weekRange
		else
			monthRange

		return LeaderboardRowsBuilder(
			LeaderboardRepository.fetchLeaderboard(rankPosition, range)
		)
	}

	/**
	 * The month's rows for [range], reloaded on every signal of [buildRankFlow].
	 */
	fun loadRows(range: TimeRange): Flow<Any?> = flow { CollectRanksJob(this@LeaderboardViewModel)(this, range) }

	fun buildRankFlow(): Flow<Any> {
		// CollectRanksJob and CombineFlowJob ignore the emitted values and treat each emission
		// only as a reload signal; the merged Observable is subscribed only when the Flow is
		// collected.
		return Observable.merge(
			Observable.merge(
				TripStats.monitorTripSelection(),
				UserRepository.logoutSignal.toObservable(),
				CombinedTripUpdates()
					.get()
			),
			// Emits when the app returns to the foreground
			AppStateHolder.observeState()
				.map(ItemMapper.valueMapper)
				.filter(ItemMapper.valueFilter),
			UiHelpers.switchMapObservables(
				// Ticks every minute, starting immediately
				Observable.interval(0L, 1L, TimeUnit.MINUTES),
				AppStateHolder.observeState()
					.map(ItemMapper.valueMapperAlt)
			)
		).asFlow()
	}
}
