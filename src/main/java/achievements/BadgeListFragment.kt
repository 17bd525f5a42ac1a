/*
 * Shows the badge categories in a list. On view creation it sets screen tracking, the toolbar and
 * a list with a divider, and shows a placeholder row. It then fetches the badges, maps them in two
 * steps, turns the request into LiveData through the view model, and observes it for the view's
 * lifetime. Each state that carries data replaces the list contents by diff. The same itemAdapter
 * holds the placeholder and the later items, so the list always shows one or the other.
 */
package achievements

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.badges.BadgeItem
import app.badges.BadgeViewModel
import app.badges3.BadgeCategory2
import app.badges3.BadgeCategoryDelegate as BadgeCategoryItem
import livedata.LiveDataObservers as LiveDataObserver
import app.lambda.FragmentAction
import app.model.TrackRegistry
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.profile3.TripsResponseMapper
import app.profile3.GroupRepository
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import viewbinding.viewBinding
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.ui.kit.ItemDecorations
import app.state.StateObserver
import app.ui.feed.CardPlaceholderItem as PlaceholderItem
import app.ui.widgets.attach
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

internal class BadgeListFragment : Fragment(2131558657) {

    /**
     * Built with BadgeListBinder from the fragment view, so a layout that lacks a required view
     * fails when the binding is first used.
     */
    val binding by viewBinding(BadgeListBinder)

    private val viewModel by viewModels<BadgeViewModel>()

    private val itemAdapter = ItemAdapter<GenericItem>()

    /**
     * itemAdapter is the only data source of this adapter, so all list updates go through
     * itemAdapter.
     */
    private val adapter = FastAdapter.with(itemAdapter)

    private val fragmentLazy = lazy { this }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackRegistry.setTrack(this, "screenview.trips.achievements")

        // The toolbar shows an arrow home button and an empty title.
        ToolbarController(binding.toolbar, HomeButtonStyle.ARROW, "", requireActivity())

        // The toolbar and the status bar read the same theme attribute, so the two colors match.
        binding.toolbar.setBackgroundColor(ContextHelpers.themeColor(2130968813, requireContext()))
        requireActivity().window.statusBarColor = ContextHelpers.themeColor(2130968813, requireContext())

        with(binding.recyclerView) {
            // The qualified name is needed because inside with(recyclerView) a bare adapter would
            // mean the RecyclerView's own property.
            adapter = this@BadgeListFragment.adapter
            layoutManager = LinearLayoutManager(context)
            attach()
            // Adds a 1 dp divider in a theme color. The last argument is FalseResultFunction,
            // which returns false for every Int.
            addItemDecoration(
                ItemDecorations.create(
                    requireActivity(),
                    Conversions.dpToPx(1),
                    0,
                    ContextHelpers.themeColor(2130968819, requireContext()),
                    FalseResultFunction,
                )
            )
        }

        // The placeholder stays until the first state that carries data.
        itemAdapter.set(listOf(PlaceholderItem()))

        with(viewModel) {
            // Every onViewCreated call starts a new request, and the response passes through
            // badgeList and then badgeCategories.
            val single = GroupRepository.api().getBadges()
                .map(TripsResponseMapper.badgeList)
                .map(TripsResponseMapper.badgeCategories)

            val data = singleToLiveData(single, null, null)
            val stateObservers = arrayOf<StateObserver>()
            // Observing with viewLifecycleOwner ties delivery to the view's lifetime rather than
            // the fragment's.
            LiveDataObserver.observe(data, viewLifecycleOwner) { state ->
                for (stateObserver in stateObservers) {
                    stateObserver.onStateChanged(state)
                }
                // States without data change nothing. For example, two categories holding 3 and 0
                // badges become two rows, the second with an empty badge list. Each badge also
                // carries its category title.
                state.tryGetData<List<app.trip.BadgeCategory2>>()?.let { categories ->
                    val items = categories.map { category ->
                        BadgeCategoryItem(
                            BadgeCategory2(
                                category.title,
                                category.subtitle,
                                category.badges.map { badge -> BadgeItem(badge, category.title) },
                            ),
                            FragmentAction(this@BadgeListFragment, 24),
                        )
                    }
                    // Compares the new items with the current ones and applies only the changes.
                    FastAdapterDiffUtil.set(itemAdapter, items)
                }
            }
        }
    }
}
