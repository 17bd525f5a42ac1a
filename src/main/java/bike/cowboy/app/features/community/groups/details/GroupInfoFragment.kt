/*
 * Shows one group's details as a toolbar over a list with three sections: group info and members,
 * a summary section, and actions that depend on the member's role. onViewCreated sets up the
 * toolbar, its menu, the list and its dividers, then renders the group passed in the arguments.
 * Each render starts a load through the activity-scoped view model and hands this fragment, as a
 * GroupDisplay, to the observer of the result. The action handler is rebound on every render.
 */
package bike.cowboy.app.features.community.groups.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SectionAdapter
import viewbinding.viewBinding
import app.community.members.MembersListItem
import livedata.observeState as observeWith
import app.fragment.ParcelableArgs
import groups.Group2
import app.group.GroupViewModel
import app.groups.GroupActionHandler
import app.groups.GroupArgsProvider
import app.groups.GroupDisplay
import app.groups.GroupInfoBinder
import app.groups.GroupShareController
import app.groups.GroupStateObserver
import app.groups.LeaveGroupAction
import app.groups.PeriodSelection
import app.groups.adapters.GroupActionDelegate
import app.groups2.GroupRenderer
import app.click.ItemList
import app.model.TrackRegistry
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import app.ui.community.GroupItem
import app.ui.kit.ItemDecorations
import bike.cowboy.app.R
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import kotlinx.parcelize.Parcelize

/**
 * Implements GroupDisplay so that showGroup can re-render the screen with a newer group than the
 * one in the arguments.
 */
class GroupInfoFragment : Fragment(R.layout.cby_fragment_group_info), GroupDisplay {

    @Parcelize
    data class Args(val group: Group2) : ParcelableArgs

    val binding by viewBinding(GroupInfoBinder.binder)
    private val args: Args by lazy(GroupArgsProvider(this))

    private val infoItems = ItemList()
    /**
     * Unlike the other two lists, summaryItems is public, and this fragment's own code never fills
     * it.
     */
    val summaryItems = ItemList()
    private val actionItems = ItemList()
    private val sectionAdapter = SectionAdapter.of(listOf(infoItems, summaryItems, actionItems))
    /**
     * Built lazily from the argument group, so every load in populate uses the argument's group
     * id, even when a different group is being rendered.
     */
    private val groupViewData by lazy { GroupRenderer(args.group) }

    private val viewModel: GroupViewModel by activityViewModels()
    val menuItems by lazy { GroupMenuItems(this) }
    val actionHandler by lazy { GroupActionHandler(this) }

    /**
     * Created again each time a view is created, because it is tied to this fragment and the
     * activity's view model.
     */
    private var shareController: GroupShareController? = null

    override fun showGroup(group: GroupRenderer) {
        // Accessing the binding requires the view to exist.
        binding
        populate(group)
        actionHandler.joinCallback = LeaveGroupAction(this, group)
        actionHandler.bind(group)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackRegistry.setTrack(this, "screenview.groups.info")
        shareController = GroupShareController(this, viewModel)
        val toolbar = binding.toolbar
        // The title comes from the argument group, so it does not change when showGroup renders
        // newer data.
        toolbar.title = groupViewData.displayName
        ToolbarController(
            toolbar = toolbar,
            homeButtonStyle = HomeButtonStyle.ARROW,
            title = "",
            activity = requireActivity(),
            elevated = false,
            menuItem = MenuItemAction(R.menu.group_details_options) {
                // Menu selections go to the lazily created GroupMenuItems, which receives this
                // fragment.
                menuItems.onOptionsItemSelected(it)
            }
        ).tintIcons(ContextHelpers.themeColor(R.attr.colorDarkest, requireContext()), true)
        toolbar.setBackgroundColor(ContextHelpers.themeColor(R.attr.colorPageBackground, requireContext()))
        val recyclerView = binding.recyclerView
        recyclerView.adapter = sectionAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Dividers are 10 dp converted to pixels, coloured from the theme, and skipped for rows
        // matched by PeriodSelection.NUMBER_PREDICATE.
        recyclerView.addItemDecoration(
            ItemDecorations.create(
                context = requireActivity(),
                insetStart = 0,
                size = Conversions.dpToPx(10),
                color = ContextHelpers.themeColor(R.attr.colorDecoration, requireContext()),
                isHidden = PeriodSelection.NUMBER_PREDICATE,
            )
        )
        // The first render uses the argument group before any load result arrives.
        populate(groupViewData)
    }

    private fun populate(group: GroupRenderer) {
        // Accessing the binding requires the view to exist.
        binding
        // Replaces the info section with the group header row followed by the members row.
        FastAdapterDiffUtil.set(
            infoItems,
            listOf(
                GroupItem(group),
                MembersListItem(group.groupId, group.entries)
            )
        )
        // Clearing first means the diff compares against an empty list, so the action row is
        // inserted again on every render.
        actionItems.clear()
        FastAdapterDiffUtil.set(
            actionItems,
            buildList {
                // Only groups where hasRole() is true get an action row; otherwise the action
                // section is left empty.
                if (group.hasRole()) {
                    add(GroupActionDelegate(group))
                }
            }
        )
        // Every populate call, including those from showGroup, calls loadGroup again and observes
        // the result with viewLifecycleOwner, so the observation ends with the view.
        viewModel.loadGroup(groupViewData.groupId).observeWith(
            viewLifecycleOwner,
            GroupStateObserver(emptyArray(), this, group)
        )
        actionHandler.joinCallback = LeaveGroupAction(this, group)
        actionHandler.bind(group)
    }

}
