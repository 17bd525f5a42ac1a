package app.groups2

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core2.AppHolder
import app.group.GroupViewModel
import app.group.ResultMapper
import livedata.observeState as observeChanges
import app.ui.cards.MaterialCardDelegate as GroupPlaceholderItem
import app.profile3.GroupRepository
import app.ui.community.GroupItem as SuggestedGroupItem
import app.badges.BadgeClickHandler
import com.mikepenz.fastadapter.GenericItem
import app.ui.binding.GroupsBinding
import app.ui.header.SectionHeader
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import app.state.StateObserver
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.coreui.toLiveData
import ui.view.rootContext

/**
 * Drives the horizontal groups strip. It shows three placeholders first, then the user's groups,
 * or search results when the user has none. It registers itself on the lifecycle of the owner's
 * view, or of the owner when that is no fragment.
 */
class GroupsCoordinator(
    val binding: GroupsBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val groupsViewModel: GroupViewModel,
    val onGroupLongPress: (GroupRenderer) -> Unit,
) : Coordinator,
    DefaultLifecycleObserver {

    private val stateHolder = lazy { SectionHeader(binding.header) }

    private val adapter = ItemAdapter<GenericItem>()

    private var activeGroupsData: LiveData<*>? = null

    private var activeRandomData: LiveData<*>? = null

    init {
        val fastAdapter = FastAdapter.with(adapter)
        // A tap opens the details of a group or of a suggested group; a long press hands the group
        // to the callback. Other items are left unhandled.
        fastAdapter.onClickListener = GroupClickHandler(this, 0)
        fastAdapter.onLongClickListener = GroupClickHandler(this, 1)

        val manager = LinearLayoutManager(binding.rootContext, RecyclerView.HORIZONTAL, false)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = manager
        recyclerView.adapter = fastAdapter
        val context = recyclerView.context
        val spacing = io.sentry.vendor.Conversions.dpToPx(16)
        val color = io.sentry.util.ContextHelpers.themeColor(2130968984, binding.rootContext)
        recyclerView.addItemDecoration(ItemDecorations.create(context, spacing, 0, color))

        // Placeholders shown until the groups are loaded
        FastAdapterDiffUtil.set(adapter, List(3) { GroupPlaceholderItem() })

        // onResume below runs only once this observer is registered. A fragment's view lifecycle
        // lets go of it with the view, so a view made again leaves no stale coordinator behind.
        (if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner).lifecycle.addObserver(this)
        stateHolder.value.setAction(2131952577, BadgeClickHandler(this, 24))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        val groupsObservable = GroupRepository.groupsSubject.toObservable()
            .map(ResultMapper.wrapEntryListChecked)
        val groupsData = groupsViewModel.toLiveData(groupsObservable)
        activeGroupsData = groupsData
        val observers = emptyArray<StateObserver>()
        // Fragments are observed through their view lifecycle
        val groupsOwner = if (owner is Fragment) owner.viewLifecycleOwner else owner
        groupsData.observeChanges(groupsOwner) { state ->
            for (observer in observers) {
                observer.onState(state)
            }
            @Suppress("UNCHECKED_CAST")
            val groups = state.tryGetData() as List<GroupRenderer>?
            if (groups != null) {
                // The title depends on whether any groups arrived. A state without data leaves the
                // header unchanged.
                stateHolder.value.setTitle(if (groups.isNotEmpty()) 2131952586 else 2131952545)

                if (groups.isNotEmpty()) {
                    activeRandomData?.removeObservers(groupsOwner)
                    // This resets the horizontal list because showRandomGroups may have swapped in
                    // a staggered grid on an earlier emission.
                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(binding.rootContext, RecyclerView.HORIZONTAL, false)

                    // Add groups to the adapter
                    FastAdapterDiffUtil.set(adapter, groups.map(::GroupItem))
                } else {
                    // With no groups of its own, the strip falls back to a search with a null
                    // query and shows those results.
                    val randomGroupsData = groupsViewModel.search(null)
                    val randomObservers = emptyArray<StateObserver>()
                    val randomOwner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
                    activeRandomData?.removeObservers(randomOwner)
                    activeRandomData = randomGroupsData
                    randomGroupsData.observeChanges(randomOwner) { randomState ->
                        for (observer in randomObservers) {
                            observer.onState(randomState)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val randomGroups = randomState.tryGetData() as List<GroupRenderer>?
                        if (randomGroups != null) {
                            showRandomGroups(randomGroups)
                        }
                    }
                }
            }
        }

        // Trigger groups update
        GroupRepository.refreshGroups()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        val observedOwner = if (owner is Fragment) owner.viewLifecycleOwner else owner
        activeGroupsData?.removeObservers(observedOwner)
        activeRandomData?.removeObservers(observedOwner)
    }

    private fun showRandomGroups(groups: List<GroupRenderer>) {
        // Set layout manager
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3, RecyclerView.HORIZONTAL)

        // Add groups to the adapter
        FastAdapterDiffUtil.set(adapter, groups.map(::SuggestedGroupItem))
    }

    fun openGroupDetails(group: GroupRenderer) {
        val context = binding.rootContext
        val args = GroupDetailsActivity.Args(group.group, null, null)
        // The intent is built from the application context but started from the view's context.
        // The args travel under the "args" extra key.
        val intent = Intent(AppHolder.context, GroupDetailsActivity::class.java)
        intent.putExtra("args", args)
        context.startActivity(intent)
    }
}
