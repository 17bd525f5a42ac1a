/*
 * Drives the trips overview screen: a period tab selector, a swipeable summary chart, and one list
 * that shows a partial-data adapter ahead of the summary-lines adapter. Picking a period logs it
 * to every tracking listener and observes partial data only for ALL. It then sets chart
 * visibility, resets the view model's period and reference time to now, and refreshes. Swiping
 * moves the view model by the swipe offset; only an accepted move is logged, relabels the date
 * range and refreshes. The view model's state stream updates both the chart and the summary lines,
 * and a fragment owner is observed through its view lifecycle.
 */
package app.chart

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.chartdata.ChartData
import bike.cowboy.app.databinding.TripsOverviewBinding
import livedata.observeState
import app.model.AnalyticsPeriod
import app.model.SwipeDirection
import app.model.TrackRegistry
import app.partial.PartialDataItem
import app.tabs2.TabItem
import app.tabs2.TabsCoordinator
import app.trips4.Period2
import app.trips4.SummaryItemRenderer
import app.trips4.TripLineItem
import app.trips4.TripsViewModel
import ui.view.ItemDiffCallback
import app.ui.common.context
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import app.state.StateObserver
import app.ui.widgets.attach
import bike.cowboy.coreui.State
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import java.time.LocalDate
import java.time.ZonedDateTime

class TripsChartController(
    private val lifecycleOwner: LifecycleOwner,
    private val binding: TripsOverviewBinding,
    private val tripsViewModel: TripsViewModel,
    private val onShowPartialData: (PartialDataItem) -> Unit
) : Coordinator, StateObserver {
    /**
     * Each tab pairs a string resource id with the period it selects; periodOptions lists them
     * week, month, year, all.
     */
    private val weekOption by lazy { TabItem(2131953311, Period2.WEEK) }
    private val monthOption by lazy { TabItem(2131953310, Period2.MONTH) }
    private val yearOption by lazy { TabItem(2131953312, Period2.YEAR) }
    private val allOption by lazy { TabItem(2131953309, Period2.ALL) }

    private val summaryChart by lazy { SummaryChartController(binding.chartLayout) }

    private val summaryAdapter = ItemAdapter<TripLineItem>()
    private val partialDataAdapter = ItemAdapter<PartialDataItem>()
    /**
     * Adapters are listed partial data first, so a partial-data item sits above the summary lines.
     */
    private val adapter = FastAdapter.with(listOf(partialDataAdapter, summaryAdapter)).apply {
        // The lambda passes only a PartialDataItem to onShowPartialData and returns true for it;
        // every other item returns false.
        k = { _, _, item, _ ->
            if (item is PartialDataItem) {
                onShowPartialData(item)
                true
            } else {
                false
            }
        }
    }

    /**
     * Holds the partial-data LiveData observed while ALL is selected, so its observers can be
     * removed on reselection or on leaving ALL; null for the other periods.
     */
    private var partialDataSource: LiveData<*>? = null

    private val periodSelector: TabsCoordinator

    init {
        val periodOptions by lazy { listOf(weekOption, monthOption, yearOption, allOption) }
        // Covers the view model's current period around today with a zero value; it is bound
        // before any summary data arrives.
        val initialChartData by lazy {
            val period = tripsViewModel.period
            val start = period.startOf(LocalDate.now())
            val end = tripsViewModel.period.endOf(LocalDate.now())
            ChartData(period, 0f, start, end, true)
        }

        periodSelector = TabsCoordinator(binding.periodTabs, tripsViewModel.period, periodOptions) { period ->
            val analyticsPeriod = when (period) {
                Period2.WEEK -> AnalyticsPeriod.W
                Period2.MONTH -> AnalyticsPeriod.M
                Period2.YEAR -> AnalyticsPeriod.Y
                else -> AnalyticsPeriod.ALL
            }
            for (listener in TrackRegistry.listeners) {
                listener.track("action.trips.overview.select_period", "type" to analyticsPeriod.value)
            }

            if (period == Period2.ALL) {
                val partialData = tripsViewModel.observePartialData()
                // Fragments are observed through their view lifecycle
                val owner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
                // Observers of the previous source for this owner are removed before the new
                // source is stored, so reselecting ALL doesn't leave observers on old sources.
                partialDataSource?.removeObservers(owner)
                partialDataSource = partialData
                partialData.observeState(owner) { state ->
                    val data = state.tryGetData()
                    // A state without data leaves the current partial-data item as it is.
                    if (data != null) {
                        FastAdapterDiffUtil.set(partialDataAdapter, listOf(PartialDataItem(data)))
                    }
                }
            } else {
                // Uses the same owner rule as the ALL branch, so the observers registered there
                // are the ones removed.
                partialDataSource?.removeObservers(if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner)
                partialDataSource = null
                if ((partialDataAdapter.c as Aj.f_2).b.size > 0) {
                    partialDataAdapter.i()
                }
            }

            // The period and a reference time of now are set before refresh, so the reload uses
            // the new period anchored at the current moment.
            updateVisibility(period)
            tripsViewModel.period = period
            tripsViewModel.referenceDateTime = ZonedDateTime.now()
            tripsViewModel.refresh()
        }

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.attach()
        // This decoration is hidden where adapter.l(position) is a TripLineItem; the themed one
        // below is hidden where it is a PartialDataItem.
        recyclerView.addItemDecoration(
            ItemDecorations.create(
                context = recyclerView.context,
                size = io.sentry.vendor.Conversions.dpToPx(24),
                isHidden = { position: Int -> adapter.l(position) is TripLineItem }
            )
        )
        val spacing = io.sentry.vendor.Conversions.dpToPx(24)
        recyclerView.addItemDecoration(
            ItemDecorations.create(
                context = recyclerView.context,
                size = spacing,
                color = io.sentry.util.ContextHelpers.themeColor(2130968984, recyclerView.context),
                isHidden = { position: Int -> adapter.l(position) is PartialDataItem }
            )
        )

        // The first bind uses the placeholder range and an empty partial-data list.
        summaryChart.bindSummary(tripsViewModel.bikeAssignmentDateTime, initialChartData, emptyList())
        // A positive offset is logged as RIGHT, zero or negative as LEFT; for example offset -1
        // gives delta -1 and LEFT, but nothing happens unless moveBy returns true.
        summaryChart.onSwipe = { offset: Int ->
            val delta = offset.toLong()
            if (tripsViewModel.moveBy(delta)) {
                val direction = if (delta > 0L) SwipeDirection.RIGHT else SwipeDirection.LEFT
                for (listener in TrackRegistry.listeners) {
                    listener.track("action.trips.overview.swipe_chart", "typeSwipe_chart" to direction.value)
                }
                // Reads referenceDateTime after moveBy, so the label shows the range moved to.
                updateDateRange(tripsViewModel.period, tripsViewModel.referenceDateTime.toLocalDate())
                tripsViewModel.refresh()
            }
        }

        // Placeholder lines shown while the summary is loading
        val titles = listOf(2131953318, 2131953265, 2131953304, 2131953263, 2131953317)
        // Five placeholder lines with null values and isLoading set fill the list until the first
        // summary arrives.
        val loadingLines = titles.map { id ->
            SummaryItemRenderer(title = binding.context.getString(id), value = null, isLoading = true)
        }
        FastAdapterDiffUtil.set(summaryAdapter, loadingLines.map { TripLineItem(it) })

        val stateOwner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        tripsViewModel.state.observeState(stateOwner) { state ->
            onStateChanged(state)
            val summary = state.tryGetData()
            // While loading, the current lines are copied with isLoading set, so titles and values
            // stay on screen and the diff sees the flag change.
            if (state is State.Loading) {
                val lines = summaryAdapter.j().map { item -> item.model.copy(isLoading = true) }
                FastAdapterDiffUtil.set(summaryAdapter, lines.map { TripLineItem(it) }, ChartItemDiffCallback())
            } else if (summary != null) {
                summaryChart.bindSummary(
                    tripsViewModel.bikeAssignmentDateTime,
                    summary.chart,
                    summary.partialData ?: emptyList()
                )
                FastAdapterDiffUtil.set(summaryAdapter, summary.lines.map { TripLineItem(it) }, ChartItemDiffCallback())
            }
        }
        tripsViewModel.loadSummary()
        tripsViewModel.refresh()
    }

    fun updateVisibility(period: Period2) {
        val chartLayout = binding.chartLayout
        // ALL hides both the chart and the date navigation; every other period shows both.
        chartLayout.chartContainer.visibility = if (period != Period2.ALL) View.VISIBLE else View.GONE
        (chartLayout.dateNavigation.content as ConstraintLayout).visibility =
            if (period == Period2.ALL) View.GONE else View.VISIBLE
    }

    /**
     * Called from the swipe handler; the shown end is one second before period.endOf(date).
     */
    fun updateDateRange(period: Period2, date: LocalDate) {
        val start = period.startOf(date)
        val end = period.endOf(date).minusSeconds(1L)
        val text = io.sentry.k_2.i(period, start, end)
        binding.chartLayout.dateRange.label.text = text
    }

    /**
     * Every state, including ones with no data, is passed on to the chart.
     */
    override fun onStateChanged(state: State<*>) {
        summaryChart.onStateChanged(state)
    }

    /**
     * Item identity and contents use the same test, value and isLoading only, with titles ignored;
     * a line whose value or loading flag changes counts as a different item, not an updated one.
     */
    class ChartItemDiffCallback : ItemDiffCallback<TripLineItem>() {
        override fun areItemsTheSame(oldItem: TripLineItem, newItem: TripLineItem): Boolean =
            isSameLine(oldItem, newItem)

        override fun areContentsTheSame(oldItem: TripLineItem, newItem: TripLineItem): Boolean =
            isSameLine(oldItem, newItem)

        private fun isSameLine(oldItem: TripLineItem, newItem: TripLineItem): Boolean {
            val newModel = newItem.model
            val oldModel = oldItem.model
            return newModel.value == oldModel.value && newModel.isLoading == oldModel.isLoading
        }
    }
}
