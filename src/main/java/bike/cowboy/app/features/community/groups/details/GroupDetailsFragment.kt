/*
 * Shows a group's details as one RecyclerView whose FastAdapter stacks six ItemAdapter sections in
 * a fixed order: header, actions, period, info, members and events. onViewCreated registers the
 * result launcher, builds the share coordinator, wires the list and its decorations, seeds
 * groupDetails from the fragment arguments and calls bindGroup. Later updates come in through
 * onGroupUpdated, which binds again. bindGroup fills the header views, then branches on
 * isArchived: archived groups start observers for the link-dismissed preference, the leaderboard,
 * the week range and a fresh group load, and other groups get two items in the action section.
 * Leaderboard states come back through onStateChanged, which needs periodSelectorItem to be set
 * first.
 */
package bike.cowboy.app.features.community.groups.details

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import kotlinx.coroutines.flow.flatMapLatest
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.AppHolder
import bike.cowboy.app.R
import app.ui.binding.GroupDetailsBinding as CbyFragmentGroupDetailsBinding
import bike.cowboy.coreui.State
import app.click.ClickActionListener
import coil.load
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import account.settings.DashboardViewModel
import datastore.preferenceFlow
import app.fragment.ParcelableArgs
import ktx.fragmentArgs
import app.map.render.PlaceholderRowItem as LeaderboardCoordinator
import ui.view.rootContext as context
import ui.view.loadImage
import ui.view.toStateLiveData
import app.model.GroupSource as GroupAction
import app.groups.CollapsingTitleOffsetListener
import app.groups.GroupMenuItemHandler as DetailsCallback
import app.groups.FloatingHeaderDecoration
import app.groups.GroupShareController as GroupActionsCoordinator
import app.groups.GroupActionsHandler
import app.groups.GroupDetailsBinder2 as GroupActionsViewModel
import app.groups.GroupActionsObserver as GroupLinkDismissedObserver
import app.groups.GroupShareObserver as GroupLoadObserver
import app.groups.GroupUpdateListener as GroupUpdatedListener
import app.groups.FragmentDependencyProvider as LazyFactory
import app.groups.GroupPeriodObserver as LeaderboardRangeObserver
import app.groups.IgnoredDataObserver as LeaderboardStateObserver
import app.groups.MembershipCheckObserver
import app.groups.PeriodSelection
import app.profile.ProfileSectionController as GroupHeaderViewModel
import app.profile.ActionClickListener as HeaderClickListener
import app.profile.PlaceholderImageConfigurator
import app.group.GroupViewModel
import app.group.ResultMapper
import app.groups.setSocialLinks
import app.groups2.GroupRenderer
import app.adapter.html.HtmlTextDelegate
import app.ui.community.GroupItem
import app.groups3.GroupItemDelegate
import kotlinx.parcelize.Parcelize
import app.map.render.LeaderboardRowsBuilder as LeaderboardData
import leaderboard.LeaderboardLoader
import app.map.render.LeaderboardCoordinator.LeaderboardFactory as LeaderboardSection
import app.map.render.LeaderboardViewModel
import delegates.viewLifecycleLazy
import livedata.observeState
import groups.Group2
import groups.GroupPlatform
import app.profile3.GroupRepository as ApiClient
import app.profile3.GroupPreferences
import app.profile3.TripsResponseMapper as ResponseMappers
import app.ui.kit.ItemDecorations
import app.callbacks.ActivityResultHandler
import app.state.StateObserver
import app.tabs2.TabsItem
import viewbinding.viewBinding

/**
 * Implements GroupUpdatedListener so a rebind can be triggered from outside, and StateObserver so
 * LeaderboardStateObserver can pass leaderboard states back to onStateChanged.
 */
class GroupDetailsFragment : Fragment(
    R.layout.cby_fragment_group_details
), GroupUpdatedListener, StateObserver {
    val binding by viewBinding(CbyFragmentGroupDetailsBinding::bind)
    val args by fragmentArgs<Args>()
    val lazyHelper by lazy(LazyFactory(this, 8))
    /**
     * Both activityViewModels are scoped to the host activity, so other fragments in it share them
     * and they outlive this fragment; tabsViewModel below is scoped to this fragment only.
     */
    val detailsViewModel: LeaderboardViewModel by activityViewModels()
    val sharedViewModel: GroupViewModel by activityViewModels()
    val tabsViewModel: DashboardViewModel by viewModels()
    private val headerSection = ItemAdapter<GenericItem>()
    private val actionSection = ItemAdapter<GenericItem>()
    private val periodSection = ItemAdapter<GenericItem>()
    val infoSection = ItemAdapter<GenericItem>()
    val memberSection = ItemAdapter<GenericItem>()
    val eventSection = ItemAdapter<GenericItem>()

    /**
     * The order of this list fixes the on-screen order of rows, and adapter positions count
     * through the sections in this order. The click handler gets the fragment itself, so it can
     * reach the fragment's current state.
     */
    val groupAdapter: FastAdapter<GenericItem> = FastAdapter.with(
        listOf(headerSection, actionSection, periodSection, infoSection, memberSection, eventSection)
    ).apply {
        onClickListener = GroupDetailsItemClickHandler(this@GroupDetailsFragment)
    }
    /**
     * Each of these is read through .value and cast at its use site, so the cast type must match
     * what LazyFactory builds for that number.
     */
    private val headerViewModel = viewLifecycleLazy(LazyFactory(this, 1))
    val actionsViewModel = viewLifecycleLazy(LazyFactory(this, 4))
    val shareHandler = viewLifecycleLazy(LazyFactory(this, 3))
    val joinHandler = viewLifecycleLazy(LazyFactory(this, 5))
    /**
     * Assigned in onViewCreated. runOrConfirm reads it, so that helper must not run before the
     * view exists.
     */
    lateinit var groupActionsCoordinator: GroupActionsCoordinator
    /**
     * Assigned only for archived groups with multiple members. onStateChanged reads it, so it must
     * be set before any success state arrives; bindGroup sets it before it registers the
     * leaderboard observer.
     */
    private lateinit var periodSelectorItem: TabsItem
    lateinit var activityLauncher: ActivityResultLauncher<android.content.Intent>
    var groupDetails: GroupRenderer? = null
    /**
     * Kept so that a later bind can remove the previous listener before adding a new one. Without
     * that, each bind would leave one more listener on the app bar.
     */
    private var titleOffsetListener: CollapsingTitleOffsetListener? = null

    override fun onGroupUpdated(group: GroupRenderer) {
        bindGroup(group)
    }

    /**
     * The loading alpha is applied for every state. Rows are replaced only on Success with
     * non-null data, with the period selector kept as the first row. Decorations are then
     * invalidated so dividers and the floating header use the new row set.
     */
    override fun onStateChanged(state: State<*>) {
        LeaderboardSection.applyLoadingAlpha(periodSection, state as State<LeaderboardData>)
        if (state is State.Success<*> && state.data != null) {
            val data = state.data as LeaderboardData
            LeaderboardSection.submitRows(periodSection, listOf(periodSelectorItem), data)
            binding.recyclerView.invalidateItemDecorations()
        }
    }

    /**
     * Runs once from onViewCreated and again on each onGroupUpdated. Every run replaces section
     * contents and listeners and stores the group, so later click and observer code sees the
     * latest one.
     */
    fun bindGroup(group: GroupRenderer) {
        this.groupDetails = group
        (actionsViewModel.value as GroupActionsViewModel).bind(group)
        // FastAdapterDiffUtil.set diffs the new items against the current ones, so binding the
        // same group again changes only the rows that differ.
        FastAdapterDiffUtil.set(headerSection, listOf(HtmlTextDelegate(group)))

        val header = headerViewModel.value as GroupHeaderViewModel
        val headerBinding = header.binding
        val archived = group.isArchived
        headerBinding.badgeImage.visibility = if (archived) View.VISIBLE else View.GONE
        headerBinding.collapsingToolbar.title = group.name
        headerBinding.titleText.text = group.name
        // The role value is passed as the link, and the platform chooses its slot. FACEBOOK puts
        // it in the second argument, WHATSAPP puts it in whatsappLink, and any other platform
        // leaves both null. The first argument is null in every case.
        val link = group.role
        val platform = group.platform
        header.setSocialLinks(
            null,
            if (platform == GroupPlatform.FACEBOOK) link else null,
            whatsappLink = if (platform == GroupPlatform.WHATSAPP) link else null
        )
        val inviteButton = headerBinding.actionButton
        inviteButton.text = headerBinding.context.getString(2131952587)
        // The invite button shows only to the group's owner, and only for archived groups.
        inviteButton.visibility = if (group.isPinned && archived) View.VISIBLE else View.GONE
        inviteButton.setOnClickListener(ClickActionListener(21, headerBinding, group))
        val avatar = headerBinding.avatarImage
        val imageUrl = group.subtitle
        avatar.loadImage(imageUrl, PlaceholderImageConfigurator.PLACEHOLDER)
        // The avatar loads with a placeholder either way, but it only gets a tap listener when
        // there is an image URL to pass to it.
        if (imageUrl != null) {
            avatar.setOnClickListener(HeaderClickListener(header, imageUrl, 1))
        }
        val coverClickListener = ClickActionListener(22, header, group)
        val cover = headerBinding.coverImage
        cover.setOnClickListener(coverClickListener)
        cover.load(group.coverUrl)

        if (archived) {
            binding.toolbarLayout.thumbnailImage.setOnClickListener(ClickActionListener(10, this, group))
            // Events are cleared on every archived bind, so rows from an earlier bind do not
            // remain.
            eventSection.clear()

            // Whether the invitation link banner was dismissed for this group
            val appContext = AppHolder.context
            val dataStore = GroupPreferences.run { appContext.groupPrefs }
            val groupId = group.groupId
            // The key is per group. For example, groupId 42 gives "group_link_dismiss_42". An
            // unset key reads as false, meaning the link was not dismissed.
            val dismissedData = dataStore.preferenceFlow(
                booleanPreferencesKey("group_link_dismiss_$groupId"), false
            ).toStateLiveData()
            observeState(dismissedData, viewLifecycleOwner, GroupLinkDismissedObserver(emptyArray<StateObserver>(), this, group))

            if (group.hasMultipleMembers) {
                val viewModel = detailsViewModel
                // The selector is built and submitted before the leaderboard observer below is
                // registered, because onStateChanged puts periodSelectorItem in front of the rows.
                periodSelectorItem = LeaderboardSection.createHeader(viewModel, groupId) { PeriodSelection.PERIOD_SELECTOR(it) }
                LeaderboardSection.submitHeader(periodSection, periodSelectorItem)
                val rangesViewModel = detailsViewModel
                // flatMapLatest cancels the load for the previous week range whenever a new range
                // is emitted, so results for an old range cannot overwrite the current one.
                val leaderboardData = rangesViewModel.weekRangeState.flatMapLatest(LeaderboardLoader(null, rangesViewModel, groupId)).toStateLiveData()
                // Passing this in the array is how leaderboard states reach onStateChanged.
                observeState(leaderboardData, viewLifecycleOwner, LeaderboardStateObserver(arrayOf<StateObserver>(this)))
                val weekRangeData = detailsViewModel.weekRangeState.toStateLiveData()
                observeState(weekRangeData, viewLifecycleOwner, LeaderboardRangeObserver(emptyArray<StateObserver>(), this, group))
            } else {
                // Placeholder when there is no leaderboard
                FastAdapterDiffUtil.set(periodSection, listOf(LeaderboardCoordinator()))
            }

            // The old listener is removed first, so repeated binds keep exactly one offset
            // listener on the app bar.
            titleOffsetListener?.let { binding.toolbarLayout.secondaryAppBar.removeOnOffsetChangedListener(it) }
            val offsetListener = CollapsingTitleOffsetListener(binding.toolbarLayout)
            titleOffsetListener = offsetListener
            binding.toolbarLayout.secondaryAppBar.addOnOffsetChangedListener(offsetListener)
            // Loads by the id in the fragment arguments, not by the id of the group passed to this
            // call.
            val groupData = sharedViewModel.loadGroup(args.group.id)
            observeState(groupData, viewLifecycleOwner, GroupLoadObserver(emptyArray<StateObserver>(), this, group))
        } else {
            // Non-archived groups get both items in the action section, and none of the
            // leaderboard or preference observers are started.
            val infoModels = listOf(
                GroupItemDelegate(group, GroupActionsHandler(this, group, 0)), GroupItem(group)
            )
            FastAdapterDiffUtil.set(actionSection, infoModels)
        }

        val actions = actionsViewModel.value as GroupActionsViewModel
        // Both callbacks are reassigned on every bind, so they capture the group from the latest
        // bind and not an earlier one.
        actions.refreshCallback = GroupActionsHandler(this, group, 2)
        actions.joinCallback = GroupActionsHandler(this, group, 4)
    }

    /**
     * The animation follows the fragment's pause and resume, so it does not run while the fragment
     * is not resumed.
     */
    override fun onPause() {
        super.onPause()
        binding.animationView.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        binding.animationView.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here, before onStart. Registering after the fragment has started throws. A
        // new registration happens each time the view is created.
        activityLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 26))
        groupActionsCoordinator = GroupActionsCoordinator(this, sharedViewModel)

        // Configure RecyclerView
        val recyclerView = binding.recyclerView
        recyclerView.adapter = groupAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val activity = requireActivity()
        // The item spacing is 10 dp converted to pixels for the current display.
        val dividerWidth = io.sentry.vendor.Conversions.dpToPx(10)
        val context = requireContext()
        // The decoration takes a callback that decides row by row whether the divider is hidden.
        recyclerView.addItemDecoration(
            ItemDecorations.create(
                activity,
                dividerWidth,
                color = io.sentry.util.ContextHelpers.themeColor(2130968984, context),
                isHidden = DetailsCallback(this, 1)
            )
        )

        // Add floating header decoration for pinning headers
        recyclerView.addItemDecoration(
            FloatingHeaderDecoration(groupAdapter, binding.headerContainer, binding.floatingHeader)
        )

        // Initialize group details
        this.groupDetails = GroupRenderer(args.group)
        // Setup toolbar with menu
        (headerViewModel.value as GroupHeaderViewModel).setupToolbar(this) { DetailsCallback(this, 0)(it.itemId) }
        // Apply initial group data
        bindGroup(groupDetails!!)
    }

    @Parcelize
    data class Args(val group: Group2, val invitationCode: String? = null) : ParcelableArgs

    /**
     * runOrConfirm is an extension on GroupDetailsFragment. It reads groupActionsCoordinator, so
     * it can only be called after onViewCreated.
     */
    companion object {
        /**
         * Runs the action directly, or once the membership check has loaded when the group requires it.
         */
        @JvmStatic
        fun GroupDetailsFragment.runOrConfirm(group: GroupRenderer, action: GroupAction) {
            // Built before the branch so both paths run the same action.
            val proceed = JoinActionRunner(this, group, action)
            // Groups that need a membership check first fetch the user's groups, mapped to groups and
            // then to renderers. The action runs only when MembershipCheckObserver decides to
            // invoke proceed.
            if (group.isMuted) {
                val coordinator = groupActionsCoordinator
                val viewModel = coordinator.groupsViewModel
                // Fetches the user's groups and maps them twice before the membership check looks
                // at them.
                val request = ApiClient.api().getMyGroups()
                    .map(ResponseMappers.myGroups)
                val groupsRequest = request.map(ResultMapper.wrapEntryList)
                // Wraps the request as LiveData through the coordinator's view model. The observer
                // below uses the coordinator fragment's view lifecycle, so it stops when that view
                // is destroyed.
                val result = viewModel.singleToLiveData(groupsRequest, null, null)
                val handlers = arrayOf<StateObserver>(coordinator.stateHandlerLinker)
                val owner = coordinator.fragment.viewLifecycleOwner
                observeState(result, owner, MembershipCheckObserver(handlers, proceed, coordinator))
            } else {
                // Groups without the check run the action at once, in this same call.
                proceed.invoke()
            }
        }
    }
}
