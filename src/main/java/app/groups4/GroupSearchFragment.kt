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
import app.ui.binding.GroupSearchFragmentBinding
import viewbinding.viewBinding
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.ui.state.LoadingStateView
import app.ui.state.StateView
import app.ui.touch.DismissTouchListener
import ui.view.setEditorActionListener
import app.ui.widgets.DebouncingSearchWatcher
import bike.cowboy.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.sentry.util.c_2

class GroupSearchFragment : Fragment(R.layout.group_search_fragment)
{

    val binding by viewBinding(GroupSearchFragmentBinding::bind)
    val viewModel by viewModels<GroupViewModel>()

    val itemAdapter = ItemAdapter<GenericItem>()
    val fastAdapter = FastAdapter.with(itemAdapter)

    /**
     * Each state view is built on first access only, so an unused one is never created.
     */
    val emptyState by lazy(SearchLazyFactory(this, 0))
    val errorState by lazy(SearchLazyFactory(this, 1))
    val loadingState by lazy(SearchLazyFactory(this, 2))

    override fun onResume()
    {
        super.onResume()
        // Searching on every resume keeps results in step with the current query text. Null text
        // is searched as an empty query.
        viewModel.search(binding.searchInput.text?.toString() ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        TrackRegistry.setTrack(this, "screenview.groups.explore")

        // The status bar is made transparent, and the navigation bar is set from the colorSurface
        // theme attribute.
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        requireActivity().window.navigationBarColor = c_2.j(R.attr.colorSurface, requireContext())

        ToolbarController(binding.toolbar, HomeButtonStyle.ARROW, requireContext().getString(R.string.group_label_explore), requireActivity())

        val searchInput = binding.searchInput
        // Both the IME search action and typing start a search. Typing passes through a 300 ms
        // debounce, so a burst of keystrokes produces one search.
        searchInput.setEditorActionListener(intArrayOf(EditorInfo.IME_ACTION_SEARCH), SearchTextListener(this, 0))
        searchInput.addTextChangedListener(DebouncingSearchWatcher(lifecycle, 300L, SearchTextListener(this, 1)))
        binding.actionButton.setOnClickListener(ActionClickListener(this, 3))

        fastAdapter.onClickListener = GroupItemClickHandler(this)

        val groupsList = binding.groupsList
        groupsList.adapter = fastAdapter
        groupsList.setOnTouchListener(DismissTouchListener(1))

        // Only the loading view is registered as a state view here. Observing through
        // viewLifecycleOwner stops updates once the view is destroyed.
        val stateViews = arrayOf<StateView>(loadingState as LoadingStateView)
        observeState(viewModel.searchResults, viewLifecycleOwner, GroupSearchResultObserver(stateViews, this))
    }
}
