/*
 * Routes one four-argument callback to one of seven behaviours chosen by variant: ride action
 * clicks, back-stack entry rendering, expandable header toggles, achievement and group taps,
 * picker selection, and service list taps. The two captured values hold the objects each branch
 * needs and are cast inside that branch, so a handler must be built with the pair its variant
 * expects or the cast throws when invoked. Most branches take the clicked item from p2 and some
 * take an index from p3; click branches return a Boolean and the back-stack branch returns Unit.
 */
package app.galreren

import achievementlist.AchievementsSection
import achievements.AchievementItem
import adapterext.ExpandableExtensions
import analytics.Analytics
import android.content.Intent
import androidext.Extensions
import appcontext.AppContext
import bike.cowboy.app.R
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.app.features.community.groups.search.SearchGroupActivity
import bike.cowboy.coreui.views.BottomSheetView
import booleans.orFalse
import composeutil.ComposableLambdas
import databinding.PickerLayoutBinding
import databinding.ServiceListActivityBinding
import expandablelist.ExpandableHeaderItem
import expandablelist.ExpandableListController
import app.leaderboard.setup.GroupItem
import io.sentry.transport.s_2
import io.sentry.util.i_2
import listcore.CoreListAdapter
import listitems.ListItem
import lockedfeature.LockedFeatureSheet
import navhost.EntryContent
import navhost.EntryOwners
import navigation.BackStackEntry
import profilegroups.AddGroupItem
import profilegroups.GroupsSection
import profileui.ProfileScreenState
import prosheet.ProSheet
import prosheet.ProSheetContent
import rideactions.RideActionDialog
import ridefeatures.FeatureStatus
import runtime.ComposerHandle
import runtime.ObservedState
import saveable.SaveableStateStore
import selection.SelectableItem
import selection.SelectionController
import servicedetail.ServiceDetailSheet
import app.care.servicelist.ServiceListClickListener
import app.care.servicelist.ServiceListFragment
import servicelist.ServiceListHost
import servicelist.ServiceListState
import transitions.TransitionScope
import uiutils.ContextHelper

@Suppress("UNCHECKED_CAST")
internal class SheetActionHandler(
    private val variant: Int,
    private val captured0: Any?,
    private val captured1: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?) : Any? {
        when (variant) {
            // Ride action click: captured0 is the SheetPresenter, captured1 the BottomSheetView
            // that the action dialog later dismisses, and p2 the RideActionItem.
            0 -> {
                val item = p2 as RideActionItem
                val host = captured0 as SheetPresenter

                // Ends false only for a pro, unlocked item with no action, so the result tells
                // whether any sheet or dialog was opened.
                var isClicked = false
                val isLocked = item.status == FeatureStatus.LOCKED
                // The locked check comes first, so a locked item shows LockedFeatureSheet whatever
                // its pro flag.
                if (isLocked) {
                    val c: BottomSheetView = host.bottomSheet
                    LockedFeatureSheet(c).show()
                    isClicked = true
                } else if (!item.isPro) {
                    // Non-pro, unlocked items get ProSheet on the bottom sheet, and its content is
                    // set on the sheet before it is shown.
                    val sheet: BottomSheetView = host.bottomSheet
                    val activity = ProSheet(sheet)
                    val brand = ProSheetContent(activity)
                    val b = activity.sheet
                    b.setContent(brand)
                    b.show()
                    isClicked = true
                } else item.action?.let { action ->
                    (host.actionDialog.value as RideActionDialog).show(
                        action,
                        SheetDismissAction(
                            host,
                            item,
                            captured1 as BottomSheetView
                        )
                    )
                    // Reached only when the item has an action: the dialog gets a
                    // SheetDismissAction, which passes the action type to host.onActionSelected
                    // and dismisses captured1.
                    isClicked = true
                }
                return isClicked
            }
            // Back-stack rendering: p0 is the TransitionScope, p1 the entry and p2 the
            // ComposerHandle; captured0 is the SaveableStateStore and captured1 an ObservedState
            // whose value is the entry list.
            1 -> {
                val scope = p0 as TransitionScope
                val task = p1 as BackStackEntry
                val event = p2 as ComposerHandle
                val list = (captured1 as ObservedState).value as List<*>
                // Among equal entries the one nearest the end of the list wins, and an entry no
                // longer in the list renders nothing.
                val last = list.findLast { task == it } as BackStackEntry?
                if (last != null) {
                    val content = captured0 as SaveableStateStore
                    // The found entry, not p1, is passed on together with the store, and
                    // EntryContent gets the same entry and the scope.
                    EntryOwners.provide(
                        last,
                        content,
                        ComposableLambdas.remember(event, -1425390790, EntryContent(last, scope)),
                        event,
                        456,
                    )
                }
                return Unit
            }
            // Expandable list click: captured0 is the CoreListAdapter and captured1 the
            // ExpandableListController; only ExpandableHeaderItem rows are handled, and other rows
            // return false.
            2 -> {
                val adapter = captured0 as CoreListAdapter
                val controller = captured1 as ExpandableListController
                val item = p2 as ListItem

                if (item is ExpandableHeaderItem) {
                    val expandable = ExpandableExtensions.expandableOf(
                        adapter,
                    )
                    // The position comes from the controller's item adapter by the header's
                    // identifier, and is then used to index the expandable adapter.
                    val position = controller.itemAdapter
                        .positionOf(
                            item.identifier(),
                        )
                    val a = expandable.adapter
                    val streak = a.getItem(position)
                    // An empty slot counts as collapsed, so a null item at that position leads to
                    // expand(position).
                    val isActive = streak?.isExpanded ?: false
                    if (isActive) {
                        // Collapse needs the item as well as its position, so the item is read
                        // again and the collapse is skipped if it is null.
                        val current = a.getItem(position)
                        if (current != null) {
                            expandable.collapse(current, position, null)
                        }
                    } else {
                        expandable.expand(position)
                    }
                    return true
                }
                return false
            }
            // Achievement tap: captured0 is the ProfileScreenState, captured1 the
            // AchievementsSection and p2 the AchievementItem; this branch always returns true.
            3 -> {
                val item = p2 as AchievementItem
                val profile = captured0 as ProfileScreenState
                val isMe = profile.isMe
                val achievement = item.badge
                val achievementName = achievement.name
                val event = "action.profile.achievements.tap"
                // Each tracker gets the event with is_me and the badge name before onBadgeClick
                // receives the badge.
                for (tracked in Analytics.trackers) {
                    tracked.track(
                        event,
                        Pair("is_me", isMe),
                        Pair("achievement_name", achievementName)
                    )
                }
                val presenter = captured1 as AchievementsSection
                presenter.onBadgeClick.invoke(achievement)
                return true
            }
            // Group tap: captured0 is the ProfileScreenState and captured1 the GroupsSection;
            // GroupItem and AddGroupItem rows return true, and other rows return false.
            4 -> {
                var isClicked = false
                val listener = p2 as ListItem

                val isGroup = listener is GroupItem
                val presenter = captured1 as GroupsSection
                if (isGroup) {
                    val profile = captured0 as ProfileScreenState
                    val isMe = profile.isMe
                    val group = (listener as GroupItem).group
                    val name = group.name
                    val event = "action.profile.groups.tap"
                    // Tracking runs before onGroupClick, with is_me and the group's name sent to
                    // each tracker.
                    for (tracked in Analytics.trackers) {
                        tracked.track(
                            event,
                            Pair("is_me", isMe),
                            Pair("group_name", name)
                        )
                    }
                    presenter.onGroupClick.invoke(group)
                    isClicked = true
                } else if (listener is AddGroupItem) {
                    val event = "action.profile.groups.add"
                    for (tracked in Analytics.trackers) {
                        tracked.track(event)
                    }
                    // The search screen is started from the activity found for the section's
                    // container, with an Intent built on AppContext.get().
                    ContextHelper.activityOf(
                        presenter.container,
                    ).startActivity(Intent(AppContext.get(), SearchGroupActivity::class.java))
                    isClicked = true
                }
                return isClicked
            }
            // Picker selection: captured0 is the SelectionController, captured1 the
            // PickerLayoutBinding, p2 the chosen item and p3 the index given to the binding's
            // list.
            5 -> {
                val selectedItem = p2 as SelectableItem
                val buttonIndex = p3 as Int
                (captured0 as SelectionController).select(selectedItem)
                // The controller records the selection before the list is given the index.
                val binding = captured1 as PickerLayoutBinding
                binding.list.k0(buttonIndex)
                return true
            }
            else -> {
                // Service list tap, for any variant outside 0 to 5: captured0 is the
                // ServiceListState, captured1 the ServiceListFragment, and p3 the tapped index.
                val index = p3 as Int

                val services = (captured0 as ServiceListState).services
                val service = s_2.s(services, index)
                val available = service?.maintenance?.isAvailable
                // A null service or maintenance makes isAvailable false, so such a tap goes to the
                // confirm sheet below.
                val isAvailable = available.orFalse()
                val fragment = captured1 as ServiceListFragment
                if (isAvailable) {
                    val selectedServiceEvent = service
                    if (selectedServiceEvent != null) {
                        // With no ServiceListHost set, an available tap opens nothing but still
                        // returns true.
                        val activity = fragment.serviceHost.value as ServiceListHost?
                        if (activity != null) {
                            val act = activity as ServiceListActivity
                            // The !! holds because isAvailable was true only with a non-null
                            // maintenance.
                            val eventType = selectedServiceEvent.maintenance!!.type

                            for (tracked in Analytics.trackers) {
                                tracked.track(
                                    "action.care.overview.item",
                                    Pair("type", eventType)
                                )
                            }

                            val supportFragmentManager = act.supportFragmentManager

                            // The detail sheet targets the activity's fragment container, whose id
                            // is read from the activity's binding.
                            val containerViewId = (act.binding.value as ServiceListActivityBinding).fragmentContainer.id
                            val bottomSheetDialogFragment = ServiceDetailSheet()

                            val eventProperty = ServiceDetailSheet.Args(
                                selectedServiceEvent,
                            )
                            // The Args wrapping the selected service are set as the sheet's
                            // arguments before the sheet and the fragment manager are passed on.
                            Extensions.setArguments(
                                bottomSheetDialogFragment,
                                eventProperty,
                            )
                            i_2.F(
                                supportFragmentManager,
                                containerViewId,
                                bottomSheetDialogFragment,
                                false,
                                false,
                                false,
                                null,
                                60,
                            )
                        }
                    }
                } else {
                    // Unavailable services show the confirm sheet instead: its title and message
                    // come from string resources, and the confirm button gets a
                    // ServiceListClickListener for the fragment.
                    val binding = fragment.requireBinding()
                        .confirmLayout

                    binding.title.text = fragment.requireContext()
                        .getString(
                            R.string.bikecare_confirm_maintenance_completed,
                        )
                    binding.message
                        .text = fragment.requireContext()
                        .getString(
                            R.string.bikecare_confirm_maintenance_completed_samba_duration,
                        )

                    binding.confirmButton
                        .setOnClickListener(
                            ServiceListClickListener(fragment, 2),
                        )
                    fragment.requireBinding()
                        .confirmSheet
                        .show()
                }
                // Every path in this branch returns true, even when nothing was opened.
                return true
            }
        }
    }
}
