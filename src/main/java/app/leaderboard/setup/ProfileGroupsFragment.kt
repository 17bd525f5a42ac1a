/*
 * Shows the onboarding groups in a two-column grid and lets the rider pick some before submitting.
 * When the view is created, the fragment fetches the groups and turns the request into live data.
 * Each state goes to GroupsListHandler, which first runs the loading and error StateHandler and
 * then fills disposables, which backs the FastAdapter. The helpers are created lazily through
 * ProfileLazyFactory and tied to the view lifecycle. Key 0 is the DialogManager, which the other
 * two reuse.
 */
package app.leaderboard.setup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.autounlock.SpanSizeAdapter
import app.dashboard5.FragmentClickListener
import viewbinding.viewBinding
import app.group.ResultMapper
import app.group.GroupViewModel
import livedata.observeState
import app.model.TrackRegistry
import app.profile3.GroupRepository
import app.profile3.TripsResponseMapper
import app.state.StateHandler
import delegates.ViewDelegates
import bike.cowboy.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import app.click.ItemList

internal class ProfileGroupsFragment : Fragment(R.layout.fragment_pick_profile_group) {
    /**
     * The binding comes from GroupsBindingFactory, which throws if a required view is missing.
     */
    val binding by viewBinding(GroupsBindingFactory::bind)

    /**
     * The item list that backs selectionManager. GroupsListHandler replaces its contents each time
     * groups arrive.
     */
    val disposables = ItemList()

    val viewModel by activityViewModels<GroupViewModel>()

    /**
     * Key 0 builds the DialogManager, which both StateHandlers read through header.value.
     */
    val header = ViewDelegates.viewLifecycleLazy(this, ProfileLazyFactory(this, 0))

    /**
     * Key 2 builds the StateHandler that swaps between the loading animation, the grid and the
     * error view. It reads binding, so it can only be created once the view exists.
     */
    val adapter = ViewDelegates.viewLifecycleLazy(this, ProfileLazyFactory(this, 2))

    /**
     * Key 1 builds a StateHandler that only handles API errors and has no visibility delegate.
     */
    val contentAdapter = ViewDelegates.viewLifecycleLazy(this, ProfileLazyFactory(this, 1))

    /**
     * Built together with the fragment, so selection is enabled before the view exists. The rider
     * may pick several groups; Continue joins them all. A pick binds its tile again, which draws it picked.
     */
    val selectionManager = FastAdapter.with(disposables).also {
        it.getSelectExtension().isSelectable = true
        it.getSelectExtension().multiSelect = true
        it.getSelectExtension().selectWithItemUpdate = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackRegistry.setTrack(this, "screenview.community.selection")

        with(binding) {
            recyclerView.adapter = selectionManager
            // Two columns with each item taking one span gives exactly two tiles per row.
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = SpanSizeAdapter(ConstantSpanSize)
            }
            // The onboarding groups request is mapped to group renderers and then to list results.
            // Its states go first to the adapter StateHandler and then to the list handling.
            viewModel.singleToLiveData(
                GroupRepository.api().getOnboardingGroups().map(TripsResponseMapper.groups).map(ResultMapper.wrapEntryListB),
                null,
                null
            ).observeState(
                viewLifecycleOwner,
                GroupsListHandler(
                    arrayOf(adapter.value as StateHandler), this@ProfileGroupsFragment
                )
            )

            // The submit button's action is a FragmentClickListener created with key 7.
            btnSubmit.setOnClickListener(FragmentClickListener(this@ProfileGroupsFragment, 7))
        }
    }
}
