/*
 * Shows the rider's latest badges by observing the badge summary LiveData from BadgeViewModel.
 * Each emitted state goes to a StateHandler that switches the loading, content and error views.
 * When the state carries data, the title text is set and the list is replaced by one BadgeListItem
 * holding every badge. Tapping a badge in that item renders the matching BadgeItem in the
 * BadgeSheet. Both factories are assigned in onViewCreated before observing starts, because the
 * observer callback uses them.
 */
package achievements.latest

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.badges.BadgeViewModel
import app.badges2.BadgeSheet
import app.dialog3.DialogManager
import livedata.LiveDataObservers as LiveDataObserver
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.model.TrackRegistry
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import viewbinding.viewBinding
import badge.BadgeListItem
import bike.cowboy.app.R
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.sentry.util.ContextHelpers as ColorResolver
import com.mikepenz.fastadapter.FastAdapter as ItemsAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter as ItemList
import androidx.lifecycle.LiveData
import app.badges.BadgeItem
import bike.cowboy.coreui.State
import app.state.StateHandler
import app.state.StateObserver
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import ui.visibility.ViewVisibilityDelegate

class LatestBadgesFragment : Fragment(R.layout.latest_badges_layout) {
    private val viewModel by viewModels<BadgeViewModel>()
    private val binding by viewBinding(LatestBadgesBindFunction::bind)

    /**
     * Lazy, so it is created on first access, which happens when the error handler is built, and
     * is then reused for later views of this fragment.
     */
    private val itemsFactory by lazy { DialogManager(this) }
    /**
     * Created in onViewCreated for each new view, since it reads binding.
     */
    private lateinit var headerFactory: BadgeSheet
    /**
     * Like headerFactory, it must be assigned before the observer registered below first delivers
     * a state.
     */
    private lateinit var contentFactory: StateHandler

    /**
     * The item list and its adapter are fields, so they outlive a destroyed view and are
     * reattached to each new recycler.
     */
    private val adapterItems = ItemList<BadgeListItem>()
    private val adapter = ItemsAdapter.with(adapterItems)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerFactory = BadgeSheet(this, viewModel, binding.bottomSheet)
        contentFactory = StateHandler(
            ViewVisibilityDelegate(binding.loadingView, binding.group, null, binding.cell.root),
            ErrorHandler(ApiErrorHandler(this, itemsFactory), ErrorViewHandler(binding.cell.root)),
        )

        TrackRegistry.setTrack(this, "screenview.trips.achievements.latest")

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false,
        )

        val stateObservers = arrayOf<StateObserver>(contentFactory)
        @Suppress("UNCHECKED_CAST")
        val summaries = viewModel.getBadgeSummary() as LiveData<State<List<BadgeItem>>>
        LiveDataObserver.observe(summaries, viewLifecycleOwner) { state ->
            for (observer in stateObservers) {
                observer.onStateChanged(state)
            }

            // The title and list change only when the state yields data. A loading or error state
            // leaves the previous items in place.
            state.tryGetData()?.let { summary ->
                binding.textView.setText(
                    if (summary.isNotEmpty()) R.string.latest_badges_text_title
                    else R.string.latest_badges_text_title_no_results
                )

                // The whole summary becomes a single list item. On a click, the first BadgeItem
                // whose badge equals the clicked one is rendered. With duplicate badges the
                // earliest wins, and first throws NoSuchElementException if none matches.
                val items = listOf(BadgeListItem(summary.map { it.badge }) { badge -> headerFactory.render(summary.first { it.badge == badge }) })
                // FastAdapterDiffUtil diffs the old and new items and dispatches only the
                // resulting changes to the adapter.
                FastAdapterDiffUtil.set(adapterItems, items)
            }
        }

        ToolbarController(binding.toolbar, HomeButtonStyle.CROSS, getString(R.string.latest_badges_toolbar_text), requireActivity())
        requireActivity().window.statusBarColor = ColorResolver.themeColor(R.attr.colorBackground, requireContext())
        // The status-bar inset is applied as a top margin so the toolbar sits below the status
        // bar.
        binding.toolbar.applySystemBarInsets(BarType.STATUS_BAR, InsetMode.MARGIN)
    }
}
