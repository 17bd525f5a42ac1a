/*
 * Drives the leaderboard list. A tab header picks a period, the view model's month range flow
 * loads rows for that period, and each resulting State is rendered into one FastAdapter. While
 * loading, the header and ten placeholder rows are shown and existing rider rows are dimmed. On
 * success the rows are diffed in, and the footer total, opt-in button and opt-out text are shown
 * or hidden from the opt-in date. The companion holds stateless helpers, and the instance wires
 * the recycler, the observation and the opt-in click.
 */
package app.map.render

import bike.cowboy.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.core2.AppHolder
import app.flow2.TimeRange as Period
import app.format.NumberFormats
import app.group.GroupItemDiffCallback as CompetitorDiffCallback
import app.tabs2.TabItem
import app.tabs2.TabsItem
import bike.cowboy.app.databinding.ViewLeaderboardBinding as LeaderboardBinding
import app.ui.kit.Coordinator
import app.state.StateObserver
import app.ui.widgets.TextHeaderItem
import app.ui.widgets.attach
import android.content.Intent
import android.view.View
import app.model.CommunityFeature
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import com.mikepenz.fastadapter.GenericItem
import kotlinx.coroutines.flow.flatMapLatest
import livedata.observeState as observeWith
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import bike.cowboy.coreui.State
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import ui.view.toStateLiveData

/**
 * Coordinator for leaderboard screen
 *
 * Manages:
 * - Adapter setup for the period tabs and rider row items
 * - Header management (period selection)
 * - State updates (loading, success)
 * - Opt-in views and rider total
 */
class LeaderboardCoordinator(
    val binding: LeaderboardBinding,
    lifecycleOwner: LifecycleOwner,
    val viewModel: LeaderboardViewModel
) : Coordinator, StateObserver {

    companion object LeaderboardFactory {
        /**
         * A null position binds the tabs to the month range fields and any other value binds them
         * to the week range fields. This applies both to the initially selected tab and to where a
         * tap is written.
         */
        fun createHeader(
            leaderboardViewModel: LeaderboardViewModel,
            position: Int?,
            onTabSelected : ((Period) -> Unit)?
        ): TabsItem {
            return TabsItem(
                selectedValue = if(position == null) leaderboardViewModel.monthRange else leaderboardViewModel.weekRange,
                items = listOf(
                    TabItem(R.string.cby_trips_leaderboard_this_week, Period.CURRENT_WEEK),
                    TabItem(R.string.cby_trips_leaderboard_this_month, Period.CURRENT_MONTH),
                    TabItem(R.string.cby_trips_leaderboard_all_time, Period.ALL_TIME),
                ),
                onTabSelectedListener = { value ->
                    val period = value as Period
                    if (position == null) {
                        // Both the plain field and the state flow are set, and the coordinator
                        // watches the flow to reload rows.
                        leaderboardViewModel.monthRange = period
                        leaderboardViewModel.monthRangeState.value = period
                    } else {
                        leaderboardViewModel.weekRange = period
                        leaderboardViewModel.weekRangeState.value = period
                    }
                    onTabSelected?.invoke(period)
                }
            )
        }


        /**
         * Submit rows with placeholder or actual content
         */
        fun submitRows(
            itemsAdapter: ItemAdapter<GenericItem>,
            headerItem: List<GenericItem>,
            rows: LeaderboardRowsBuilder
        ) {
            val items = mutableListOf<GenericItem>().apply {
                addAll (headerItem)
                // An empty build shows one empty-state text row under the header instead of rider
                // rows. Otherwise build runs again to map the rows.
                if (rows.build().isNotEmpty()) {
                    addAll (rows.build().map { RiderRowItem(it) })
                } else {
                    add (TextHeaderItem(AppHolder.context.getString(R.string.leaderboard_empty), true))
                }
            }
            // Diffing against the current list with the competitor diff callback lets unchanged
            // rows keep their views instead of the whole list being replaced.
            FastAdapterDiffUtil.set(itemsAdapter, items, CompetitorDiffCallback())
        }

        /**
         * Submit header placeholders while loading
         */
        fun submitHeader(
            itemsAdapter: ItemAdapter<GenericItem>,
            headerItem: TabsItem
        ) {
            // Ten placeholder rows fill the list under the header until the first rows arrive.
            val placeholders = List(10) { PlaceholderRowItem() }
            itemsAdapter.setNewList(listOf<GenericItem>(headerItem) + placeholders, false)
        }

        /**
         * Update loading state with fade animation
         */
        fun applyLoadingAlpha(
            itemsAdapter: ItemAdapter<GenericItem>,
            state: State<LeaderboardRowsBuilder>
        ) {
            // Only rider rows whose coordinator has been created are touched: a loading state dims
            // them to 0.4 alpha, and any other state restores full opacity.
            itemsAdapter.adapterItems
                .mapNotNull { it as? RiderRowItem }
                .forEach { item ->
                    val isLoading = state is State.Loading
                    item.coordinator?.binding?.root?.alpha = if (isLoading) 0.4f else 1f
                }
        }
    }

    private val adapter = ItemAdapter<GenericItem>()
    private val rowAdapter = FastAdapter.with(adapter)
    var listener: ((Period) -> Unit)? = null
    /**
     * The header is lazy, so it is built on first use in init. The tab callback reads listener at
     * tap time, so a listener set after construction still receives periods.
     */
    private val headerItem: TabsItem by lazy { createHeader(viewModel,null, { period -> listener?.invoke(period) }) }

    init {
        // Set up initial layout with placeholder items
        submitHeader(adapter, headerItem)

        // flatMapLatest starts a new load for each emitted month period and cancels the previous
        // one, so a quick tab change cannot render stale rows.
        val rowsLiveData = viewModel
            .monthRangeState
            .flatMapLatest { period -> viewModel.loadRows(period) }
            .toStateLiveData()

        val observers = arrayOf<StateObserver>(this)
        var owner: LifecycleOwner = lifecycleOwner
        // For a fragment the view lifecycle is used, so observation ends when its view is
        // destroyed.
        if (owner is Fragment) {
            owner = owner.viewLifecycleOwner
        }
        rowsLiveData.observeWith(owner) { state ->
            observers.forEach { it.render(state) }
            state.tryGetData()
        }

        with(binding) {
            recycler.adapter = rowAdapter
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.attach()

            // Opting in goes through the leaderboard profile setup.
            optInButton.setOnClickListener { view ->
                val intent = Intent(AppHolder.context, LeaderboardProfileActivity::class.java)
                // The profile setup screen receives its arguments under the "args" key, tagged
                // with the trips overview feature.
                intent.putExtra("args", LeaderboardProfileActivity.Args(CommunityFeature.TRIPS_OVERVIEW))
                view.context.startActivity(intent)
            }
        }
    }

    /**
     * Routes every state to renderRows, and the cast assumes its data is a LeaderboardRowsBuilder.
     */
    override fun onStateChanged(state: State<*>) = renderRows(state as State<LeaderboardRowsBuilder>)

    private fun renderRows(state: State<LeaderboardRowsBuilder>) {
        // Dimming runs first, so it applies to the rows currently shown before a success replaces
        // them.
        applyLoadingAlpha(adapter, state)

        if (state is State.Success && state.data != null) {
            submitRows(adapter, listOf(headerItem), state.data!!)

            val leaderboard = state.data!!.leaderboard
            val isOptedIn = leaderboard.optInDate != null

            // The click handler is replaced on every success, so it always sees the latest opt-in
            // flag.
            rowAdapter.onClickListener = UserTapHandler(isOptedIn, this)

            // The total footer needs both an opt-in date and at least one row. For example, a user
            // who is opted in but has no rows gets the footer hidden and sees the empty-state row
            // instead.
            val totalVisible = leaderboard.optInDate != null && state.data!!.build().isNotEmpty()
            val rowCountText = AppHolder.context.getString(R.string.cby_trips_leaderboard_total_format, NumberFormats.numberFormat.format(state.data!!.totalCount))

            with(binding) {
                footer.container.visibility = if (totalVisible) View.VISIBLE else View.GONE
                totalText.visibility = if (totalVisible) View.VISIBLE else View.GONE
                totalText.text = rowCountText

                // The opt-in button and opt-out text appear only when there is no opt-in date.
                optInButton.visibility = if (leaderboard.optInDate != null) View.GONE else View.VISIBLE
                optOutText.visibility = if (leaderboard.optInDate != null) View.GONE else View.VISIBLE
            }

        } else {
            // Any non-success state, and a success with null data, hides every footer and opt-in
            // view.
            with(binding) {
                footer.container.visibility = View.GONE
                totalText.visibility = View.GONE
                optInButton.visibility = View.GONE
                optOutText.visibility = View.GONE
            }
        }
    }
}
