/*
 * Shows a group leaderboard card: a RecyclerView of competitor rows loaded for one group and week
 * period, with a title and an optional subtitle. The init block sets up the adapter and starts a
 * load for the view model's current week range. It then reloads whenever the view model's
 * week-range state yields data. Each loadPeriod call takes a new generation number, and its result
 * is applied only if no later call has started. Rows are padded to at least three, and tapping a
 * row that has a competitor id opens that user's profile.
 */
package leaderboard

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.content.Intent
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import bike.cowboy.app.R
import bike.cowboy.app.features.community.profile.UserProfileActivity
import app.group.CompetitorItem
import app.core2.AppHolder
import bike.cowboy.app.databinding.LeaderboardBinding
import app.map.render.LeaderboardViewModel
import app.map.render.RowRenderer
import app.map.render.RowRendererDelegate
import app.map.render.SuspendLoadJob
import app.ui.kit.Coordinator
import app.ui.kit.SpacingItemDecoration2 as MarginItemDecoration
import app.ui.kit.SpacingItemDecoration
import livedata.observeState as observeChanges
import groups.Competitor2 as Competitor
import app.flow2.TimeRange as Period
import ui.view.getRootContext
import ui.view.liveDataWithContext
import ui.view.toStateLiveData
import app.state.StateObserver

internal class LeaderboardCoordinator(
    private val lifecycleOwner: LifecycleOwner,
    private val binding: LeaderboardBinding,
    private val groupLeaderboardViewModel: LeaderboardViewModel,
    private val groupId: Int,
) : Coordinator {

    /**
     * Backing list of rows; loadPeriod replaces its contents through a diff, or clears it when
     * there are no riders.
     */
    private val itemList = ItemAdapter<RowRendererDelegate>()

    // Counts loadPeriod calls so that only the most recent load updates the views.
    private var loadGeneration = 0

    init {
        val fastAdapter: FastAdapter<RowRendererDelegate> = FastAdapter.with(itemList)
        // Returns true only when the row has a competitor id and the profile screen was started;
        // padding rows carry no item, so taps on them are not consumed.
        fastAdapter.onClickListener = { _, _, item: RowRendererDelegate, _ ->
            val userId = item.renderer.item?.competitorId
            if (userId != null) {
                val context = binding.getRootContext()
                context.startActivity(
                    Intent(
                        AppHolder.context,
                        UserProfileActivity::class.java
                    ).putExtra("args", UserProfileActivity.Args(userId))
                )
                true
            } else {
                false
            }
        }
        binding.recycler.apply {
            adapter = fastAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration(io.sentry.vendor.Conversions.dpToPx(24)))
            addItemDecoration(MarginItemDecoration(topSpacing = io.sentry.vendor.Conversions.dpToPx(8)))
        }
        // Initial load; if the week-range observer later emits data, its loadPeriod call bumps the
        // generation, and this first result is then ignored.
        loadPeriod(groupLeaderboardViewModel.weekRange)

        val weekRangeData = groupLeaderboardViewModel.weekRangeState.toStateLiveData()
        val weekRangeObservers = arrayOf<StateObserver>()
        // For a Fragment, the view lifecycle is used, so the observer stops when the fragment's
        // view is destroyed rather than the fragment itself.
        var owner = lifecycleOwner
        if (owner is Fragment) {
            owner = owner.viewLifecycleOwner
        }
        weekRangeData.observeChanges(owner) { state ->
            weekRangeObservers.forEach { it.onState(state) }
            state.tryGetData()?.let(::loadPeriod)
        }
    }

    fun loadPeriod(period: Period) {
        // Captured per call and compared with the field in the callback: after calls 1 and 2, a
        // late result from call 1 sees 1 != 2 and returns.
        val generation = ++loadGeneration
        val loadAction = liveDataWithContext(block = SuspendLoadJob(groupId, period)::run)
        val observers = arrayOf<StateObserver>()
        var owner = lifecycleOwner
        if (owner is Fragment) {
            owner = owner.viewLifecycleOwner
        }
        loadAction.observeChanges(owner) { state ->
            if (generation != loadGeneration) return@observeChanges
            observers.forEach { it.onState(state) }
            state.tryGetData()?.let {
                // The title follows the view model's weekRange at the moment the result arrives,
                // not the period passed to this call.
                binding.titleView.text = binding.getRootContext().getString(when (groupLeaderboardViewModel.weekRange) {
                    Period.CURRENT_WEEK -> R.string.leaderboardTitleThisWeek
                    else -> R.string.leaderboardTitleLastWeek
                })
                // The whole card is hidden when the group has no riders.
                binding.root.isVisible = it.riders.isNotEmpty()
                binding.subtitleView.apply {
                    isVisible = it.name != null
                    text = it.name
                }
                if (it.riders.isNotEmpty()) {
                    // Fill up to three rows with empty entries
                    val riders = it.riders.toMutableList<Competitor?>()
                    // Example: two riders give missing = 1, so the rows are [rider, rider, null]
                    // at indices 0, 1, 2; four riders give 0 and no padding.
                    val missing = if (it.riders.size < 3) {
                        3 - it.riders.size
                    } else {
                        0
                    }
                    if (missing > 0) {
                        repeat(missing) { riders.add(null) }
                    }
                    val competitorItems = riders.map { item ->
                        if (item != null) {
                            CompetitorItem(item)
                        } else {
                            null
                        }
                    }
                    val itemList =
                        competitorItems.mapIndexed { index, item -> RowRendererDelegate(RowRenderer(index, item)) }

                    // this.itemList is the adapter field, shadowed here by the local list; rows
                    // are matched by item and index.
                    FastAdapterDiffUtil.set(this.itemList, itemList, LeaderboardDiffCallback())
                } else {
                    itemList.clear()
                }
            }
        }
    }
}
