/*
 * Shows a searchable list of groups. The search key, debounced typing and the search button each
 * start a view model search, and the results come back as state-wrapped renderer lists that a
 * handler turns into list rows. Three helpers are created lazily from one factory with different
 * case numbers, and only the loading helper is passed to the results observer. On resume, the
 * search runs again with the text already in the field, which refreshes the results.
 */
package app.groups4

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.dashboard5.ActionClickListener
import app.group.GroupViewModel
import livedata.observeState
import app.model.TrackRegistry
import viewbinding.viewBinding
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.dialog3.DialogManager
import app.groups2.GroupRenderer
import app.state.StateHandler
import app.state.StateObserver
import androidx.lifecycle.LiveData
import bike.cowboy.coreui.State
import app.ui.touch.DismissTouchListener
import ui.view.setEditorActionListener
import app.ui.widgets.DebouncingSearchWatcher
import bike.cowboy.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.sentry.util.ContextHelpers

class GroupSearchFragment : Fragment(R.layout.group_search_fragment)
{

    val binding by viewBinding(GroupSearchBindingReference.BIND)
    val viewModel by viewModels<GroupViewModel>()

    /**
     * The item adapter holds the rows and the FastAdapter wraps it. Both live as long as the
     * fragment, not only as long as its view.
     */
    val groupItems = ItemAdapter<GenericItem>()
    val fastAdapter = FastAdapter.with(groupItems)

    val searchHelper by lazy { SearchLazyFactory(this, 0).invoke() as DialogManager }
    val emptyStateHelper by lazy { SearchLazyFactory(this, 1).invoke() as SearchHeaderHolder }
    val loadingState by lazy { SearchLazyFactory(this, 2).invoke() as StateHandler }

    override fun onResume()
    {
        super.onResume()
        // A missing field text searches with an empty string.
        viewModel.search(binding.searchText.text?.toString() ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        TrackRegistry.setTrack(this, "screenview.groups.explore")

        requireActivity().window.statusBarColor = Color.TRANSPARENT
        requireActivity().window.navigationBarColor = ContextHelpers.themeColor(R.attr.colorSurface, requireContext())

        ToolbarController(binding.toolbar, HomeButtonStyle.ARROW, requireContext().getString(R.string.group_label_explore), requireActivity())

        val searchInput = binding.searchText
        searchInput.setEditorActionListener(intArrayOf(EditorInfo.IME_ACTION_SEARCH), SearchTextListener(this, 0))
        // A search starts only after 300 ms pass with no further change, and the watcher is bound
        // to the fragment lifecycle.
        searchInput.addTextChangedListener(DebouncingSearchWatcher(lifecycle, 300L, SearchTextListener(this, 1)))
        binding.fabSearch.setOnClickListener(ActionClickListener(this, 3))

        fastAdapter.onClickListener = GroupItemClickHandler(this)

        val groupsList = binding.searchResultsRclv
        groupsList.adapter = fastAdapter
        groupsList.setOnTouchListener(DismissTouchListener(1))

        val stateViews = arrayOf<StateObserver>(loadingState)
        @Suppress("UNCHECKED_CAST")
        (viewModel.searchResults as LiveData<State<List<GroupRenderer>>>)
            .observeState(viewLifecycleOwner, GroupListStateHandler(stateViews, this))
    }
}
