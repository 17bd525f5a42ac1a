/*
 * Dispatches one View click to one of many behaviours, chosen by the integer action code fixed at
 * construction, after casting receiver and payload to the types that code expects. Most branches
 * do one of four things: build an Args object and start an activity with it as the "args" extra,
 * show an AppDialog through a presenter, record analytics events on every tracker, or forward the
 * click to a method on the receiver. The casts run only at click time, so a code paired with
 * wrongly typed receiver or payload objects fails then with a ClassCastException, not when the
 * listener is created. Codes 0 through 28 have their own branches, and every other code is handled
 * as an authentication step switch. Code 0 passes list item clicks to handleClick in the
 * companion.
 */
package app.click

import account.AccountRenderer
import account.AuthStep
import actions.GroupAction
import analytics.Analytics
import analytics.ScreenSource
import analytics.PictureKind
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import application.appContext
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.care.confirmation.ServiceConfirmationFragment
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.community.groups.creation.GroupCreationActivity
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.app.features.community.groups.details.GroupMembersFragment
import bike.cowboy.app.features.community.groups.details.GroupOverviewFragment
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity
import bike.cowboy.app.features.community.groups.update.GroupUpdateFragment
import bike.cowboy.app.features.community.profile.UserProfileActivity
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.app.features.components_update.ComponentUpdateFragment
import bike.cowboy.app.features.find_my_bike.JalbeVikActivity
import bike.cowboy.app.features.find_my_bike.JalbeVikFragment
import bike.cowboy.app.features.onboarding.authentication.AuthenticationFragment
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.business.models.SpeedMode
import bikesettings.AccountBikesFragment
import bindings.GroupAdminBinding
import bindings.GroupCardBinding
import bindings.GroupCreateCardBinding
import bindings.MilestonesDebugBinding
import callbacks.ConfirmCallback
import care.ServiceRequestHolder
import carerequests.ServiceRequestRequest
import careresults.ConfirmationObserver
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.google.android.libraries.navigation.internal.util.A_2
import componentdata.ComponentUpdate
import components.ComponentsNavigator
import crashes.CrashEvent
import debugtools.MilestoneItemSelection
import debugtools.MilestonesDebugPanel
import dialog.AppDialog
import dialog.DialogButton
import dialogbuttons.getActionButton
import dialoglists.PlainItemsAdapter
import entries.ListEntry
import falldetection.DelayOption
import falldetection.FallDetectionHolder
import findbike.JalbeVikPanel
import groupholders.DiscussionButtonHolder
import groupholders.DiscussionLinkHolder
import app.groups2.GroupRenderer
import handlers.EntryHandler
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.sentry.util.c_2
import io.sentry.util.i_2
import leaderboard.LeaderboardRenderer
import listadapter.BoundAdapter
import listadapter.ItemIds
import listhook.ItemClickHook
import listhook.ItemViewHook
import loading.LoadingTarget
import mapview.BikeMap
import members.MemberListFragment
import milestones.MilestoneScheduler
import pickeritems.OptionItem
import pickers.OptionAdapter
import pictures.GroupCoverHolder
import pictures.GroupRowHolder
import pictures.PictureViewer
import ranking.RankingRenderer
import refs.requireReferent
import selections.SelectionCallback
import servicerequests.ServiceRequestItem
import snack.Snickers
import snack.SnickersView
import speedmode.SpeedModeChoice
import speedmode.SpeedModeHolder
import strava.StravaFragment
import strava.StravaLinkObserver
import stravadialogs.StravaDialogAction
import app.navigation2.StringResources
import text.TextCase
import app.trips4.TripRenderer
import uiext.getListAdapter
import uiext.observeResult
import uiext.putArgs
import uiext.setListAdapter
import uiext.singleChoiceItems
import uiext.valueOrNull
import viewext.getRootContext
import viewext.setVisible

/**
 * Click listener shared by several screens; [action] selects what a click does
 * with [receiver] and [payload].
 */
class ClickActionListener(
    val action: Int,
    val receiver: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * Convenience constructor that fixes the action to 12. A click then opens the group's
     * discussion link, with the renderer as receiver and the link holder as payload.
     */
    constructor(renderer: GroupRenderer, holder: DiscussionLinkHolder) : this(12, renderer, holder)

    /**
     * Each branch starts with bare cast statements that smart-cast receiver and payload for the
     * rest of the branch. A mismatched argument throws ClassCastException here, so each code and
     * its arguments must be chosen together.
     */
    override fun onClick(v: View) {
        when (action) {
            // Code 0 covers a list item click. handleClick first checks the adapter tag and the
            // bound position before it notifies the hook.
            0 -> {
                receiver as RecyclerView.ViewHolder
                payload as ItemViewHook
                handleClick(v, receiver, payload)
            }
            1 -> {
                receiver as MilestonesDebugPanel
                payload as MilestonesDebugBinding

                // Builds the dialog lines. The upcoming header is always present, even with no
                // upcoming events. The skipped and completed sections each appear only when their
                // list is non-empty. For example, two upcoming events, none skipped and one
                // completed give five lines: header, two names, header, one name.
                val parts = buildList {
                    add("--- UPCOMING EVENTS --- ")
                    addAll(MilestoneScheduler.upcoming.map { it.name })

                    if (MilestoneScheduler.skipped.isNotEmpty()) {
                        add("--- SKIPPED EVENTS --- ")
                        addAll(MilestoneScheduler.skipped.map { it.milestone.name })
                    }

                    if (MilestoneScheduler.completed.isNotEmpty()) {
                        add("--- COMPLETED EVENTS --- ")
                        addAll(MilestoneScheduler.completed.map { it.milestone.name })
                    }
                }

                // The dialog is built on the binding root's context and gets an OK positive button
                // before its list is set.
                val context: Context = payload.getRootContext()
                val dialog = AppDialog(context)
                dialog.positiveButton(res = StringResources.cby_common_ok)
                if (parts == null) {
                    throw IllegalArgumentException("listItems: You must specify a resource ID or literal value")
                }
                // If the dialog already has a list adapter, that adapter must be a
                // PlainItemsAdapter, or IllegalStateException is thrown; its items and selection
                // are replaced in place and redrawn. Otherwise a new PlainItemsAdapter is
                // installed with the lines and MilestoneItemSelection.
                val currentAdapter = dialog.getListAdapter()
                val selection = MilestoneItemSelection
                if (currentAdapter != null) {
                    Log.w("MaterialDialogs", "Prefer calling updateListItems(...) over listItems(...) again.")
                    val listAdapter = dialog.getListAdapter()
                    if (listAdapter !is PlainItemsAdapter) {
                        throw IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog.")
                    }
                    listAdapter.items = parts
                    if (selection != null) {
                        listAdapter.selection = selection
                    }
                    listAdapter.notifyDataSetChanged()
                } else {
                    dialog.setListAdapter(PlainItemsAdapter(dialog, parts, null, true, selection))
                }
                // The dialog is shown through the panel's dialog presenter, not directly.
                receiver.dialogPresenter.show(dialog)
            }
            // Codes 2 and 3 open group details knowing only a group id. The leaderboard variant
            // takes the id from the leaderboard, and the ranking variant takes it from the
            // renderer. The group object and the third Args value stay null.
            2 -> {
                receiver as GroupCardBinding
                payload as LeaderboardRenderer

                val context: Context = receiver.getRootContext()
                val args = GroupDetailsActivity.Args(null, payload.leaderboard.leaderboardsGroupId, null)
                // The intent is built against the application context but started from the binding
                // root's context, which the click belongs to.
                val intent = Intent(appContext(), GroupDetailsActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            3 -> {
                receiver as GroupCardBinding
                payload as RankingRenderer

                val context: Context = receiver.getRootContext()
                val args = GroupDetailsActivity.Args(null, payload.groupId, null)
                val intent = Intent(appContext(), GroupDetailsActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            4 -> {
                receiver as CrashActivity
                payload as CrashEvent

                // The crash event is passed unchanged to the activity to display.
                receiver.showCrash(payload)
            }
            5 -> {
                receiver as OptionAdapter
                payload as OptionItem

                // The adapter's selection callback receives the option's value(), not the
                // OptionItem itself.
                receiver.onSelected.invoke(payload.value())
            }
            6 -> {
                receiver as JalbeVikFragment
                payload as BikeMap

                // Before the first bike, index 0, is focused on the map, the locate button is
                // hidden and auto zoom is turned back on.
                receiver.binding.locateButton.setVisible(false)
                receiver.zoomCoordinator.setAutoZoom(true)
                receiver.binding.bikePanel.bikeList.o0(0)
                receiver.focusOnBike(payload, 0, true)
            }
            7 -> {
                payload as JalbeVikFragment
                // The positions panel steps back to details. From any other panel the activity
                // exits, but only when the host is a JalbeVikActivity.
                if (receiver as JalbeVikPanel == JalbeVikPanel.POSITIONS) {
                    payload.viewModel.panel.postValue(JalbeVikPanel.DETAILS)
                } else {
                    (payload.requireActivity() as? JalbeVikActivity)?.exit(true)
                }
            }
            8 -> {
                receiver as MemberListFragment
                payload as AccountRenderer
                // The profile view event is recorded on every tracker before the profile activity
                // starts. Only the profile id goes into the Args.
                Analytics.trackers.forEach { tracker ->
                    tracker.track("action.profile.view")
                }
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val context: Context = receiver.requireContext()
                val args = UserProfileActivity.Args(payload.profile.id)
                val intent = Intent(appContext(), UserProfileActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            9 -> {
                receiver as Snickers
                payload as SnickersView
                receiver.onAction?.invoke()
                payload.onDismiss.invoke()
            }
            10 -> {
                receiver as GroupOverviewFragment
                payload as GroupRenderer

                receiver.binding.list.k0(0)

                // The fragment's host is cast to GroupDetailsActivity, so this branch throws if
                // the overview fragment sits in any other activity.
                val activity = receiver.host as GroupDetailsActivity

                val group = payload.group

                val fragmentManager = activity.supportFragmentManager
                val containerId = activity.binding.fragmentContainer.id
                // The members fragment receives the whole group through its Args and is then
                // placed into the activity's fragment container.
                val membersFragment = GroupMembersFragment()
                membersFragment.putArgs(GroupMembersFragment.Args(group))

                i_2.F(fragmentManager, containerId, membersFragment, false, false, false, null, 60)
            }
            11 -> {
                receiver as AccountBikesFragment
                payload as AccountRenderer
                val navigator = receiver.bikeNavigator
                // If the account has no current bike, or that bike's formatted MAC address is
                // null, the non-null assertion throws NullPointerException. Otherwise the bike
                // opens with ScreenSource.ACCOUNT as the origin.
                val bike: BikeRenderer? = payload.currentBike()
                navigator.openBike(bike?.formattedMacAddress!!, payload.userId(), ScreenSource.ACCOUNT)
            }
            12 -> {
                receiver as GroupRenderer
                payload as DiscussionLinkHolder
                val groupName = receiver.groupName
                // Every tracker gets the event with the group name, a fixed group_details context
                // and the group type key, which may be null.
                Analytics.trackers.forEach {
                    it.track(
                        "action.groups.go_to_discussion",
                        "group_name" to groupName,
                        "contextGo_to_discussion" to "group_details",
                        "type" to receiver.type?.key
                    )
                }
                // Without a discussion URL the click only records the event. With a URL, a VIEW
                // intent is started. FLAG_ACTIVITY_NEW_TASK lets the browser start even from a
                // context that is not an activity.
                val androidUrl = receiver.discussionUrl

                if (androidUrl != null) {
                    val context = payload.view.getContext()
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(androidUrl)).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                    )
                }
            }
            // Code 13 opens the same discussion URL as code 12, but it records no analytics and
            // takes its context from the button's binding.
            13 -> {
                receiver as GroupRenderer
                payload as DiscussionButtonHolder

                val androidUrl = receiver.discussionUrl

                if (androidUrl != null) {
                    val context = payload.binding.getRootContext()
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(androidUrl)).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                    )
                }
            }
            14 -> {
                receiver as ServiceRequestHolder
                payload as ServiceRequestItem

                // Only the service request id goes to ServiceRequestActivity, and the context
                // comes from the holder's binding root.
                val context: Context = receiver.binding.getRootContext()

                val args = ServiceRequestActivity.Args(payload.id)
                val intent = Intent(appContext(), ServiceRequestActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            15 -> {
                receiver as ComponentsNavigator
                payload as ComponentUpdate

                // The navigator holds its fragment only through a reference. requireReferent
                // yields it, and requireActivity throws if that fragment is no longer attached.
                val fragment = requireReferent(receiver.fragmentRef) as Fragment
                val context: Context = fragment.requireActivity()
                val args = ComponentUpdateActivity.Args(payload)
                val intent = Intent(appContext(), ComponentUpdateActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            16 -> {
                receiver as GroupCreateCardBinding
                payload as String

                val context: Context = receiver.getRootContext()
                // The string payload becomes the first Args value, and the second value is always
                // false for this click.
                val args = GroupCreationActivity.Args(payload, false)
                val intent = Intent(appContext(), GroupCreationActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            17 -> {
                receiver as GroupUpdateFragment
                payload as GroupRenderer

                val leaveDialogs = receiver.leaveDialogs
                // The leave action, GroupAction with code 17, is built up front and given to
                // ConfirmCallback. So leaving is attached only to the positive button, and the
                // cancel button carries no action here.
                val onConfirmed = GroupAction(17, payload, receiver)
                val presenter = leaveDialogs.presenter()
                val host = leaveDialogs.fragment
                val activity = host.requireActivity()
                val dialog = AppDialog(activity)
                dialog.negativeButton(res = StringResources.cby_common_cancel)
                dialog.title(res = A_2.k(StringResources.cby_common_ok, dialog, null, 6, 2131952525))
                // The message string is formatted with the group's display name.
                dialog.message(text = host.getString(2131952524, payload.displayName))
                dialog.positiveButton(click = ConfirmCallback(leaveDialogs, payload, onConfirmed, 7))
                presenter.show(dialog)
            }
            18 -> {
                receiver as AccountRenderer
                payload as StravaFragment
                // Three cases. If linked and the screen was opened to close once linked, the
                // activity finishes. If linked otherwise, a dialog asks the user to confirm
                // unlinking. If not linked, linking starts.
                val stravaLinked = receiver.stravaLinked
                if (stravaLinked && payload.args.closeWhenLinked) {
                    val activity: Activity = payload.requireActivity()
                    // This path records no analytics, unlike the other two.
                    activity.finish()
                } else if (stravaLinked) {
                    Analytics.trackers.forEach {
                        it.track("action.settings.strava.unlink.attempt")
                    }
                    val activity = payload.requireActivity()
                    val dialog = AppDialog(activity)
                    dialog.negativeButton(res = StringResources.cby_common_cancel)
                    dialog.title(res = A_2.k(StringResources.cby_common_ok, dialog, null, 6, 2131952917))
                    // StravaDialogAction on the positive button holds the fragment. The unlink
                    // itself is not done in this method.
                    dialog.positiveButton(
                        res = A_2.j(2131952916, dialog, null, 6, 2131952915),
                        click = StravaDialogAction(payload, 5)
                    )
                    // The positive button is looked up after its text and click handler are set.
                    // Before the dialog is shown, it gets a colour resolved against the fragment's
                    // context, and then setEnabled is called with its current value.
                    val button: DialogActionButton = dialog.getActionButton(DialogButton.POSITIVE)
                    val context: Context = payload.requireContext()
                    val color = c_2.j(2130968856, context)
                    button.B0 = color
                    button.D0 = color
                    button.setEnabled(button.isEnabled)
                    payload.dialogPresenter.show(dialog)
                } else {
                    Analytics.trackers.forEach {
                        it.track("action.settings.strava.link")
                    }
                    // linkStrava returns LiveData whose result StravaLinkObserver handles. No
                    // loading targets are passed, and observation is bound to the fragment's view
                    // lifecycle owner.
                    val data: MutableLiveData<*> = payload.viewModel.linkStrava()
                    val loaders = arrayOf<LoadingTarget>()
                    val viewLifecycleOwner: LifecycleOwner = payload.viewLifecycleOwner
                    data.observeResult(viewLifecycleOwner, StravaLinkObserver(loaders, payload))
                }
            }
            19 -> {
                payload as FallDetectionHolder
                (receiver as (() -> Unit)?)?.invoke()
                if (payload.delaySeconds != null) {
                    // The choices are always 2, 5, 10 and 30 seconds, plus 0, which is listed last
                    // and has its own label string. The other labels come from a quantity string,
                    // with the count as both the quantity and the format argument. For example, 5
                    // yields the plural form with 5 inserted.
                    val options = listOf(2, 5, 10, 30, 0).map {
                        DelayOption(it)
                    }

                    // If the current delay matches none of the choices, indexOfFirst returns -1
                    // and that value is passed as the initial selection.
                    val selectedIndex = options.indexOfFirst { it.seconds == payload.delaySeconds }

                    val labels = options.map {
                        val seconds = it.seconds
                        if (seconds == 0) {
                            appContext().getString(2131952089)
                        } else {
                            appContext().resources.getQuantityString(2131820589, seconds, seconds)
                        }
                    }

                    val dialog = AppDialog(payload.binding.getRootContext())
                    dialog.title(res = 2131952087)
                    dialog.message(res = 2131952086)
                    dialog.singleChoiceItems(
                        items = labels,
                        initialSelection = selectedIndex,
                        selection = SelectionCallback(2, payload, options)
                    )
                    payload.dialogPresenter.show(dialog)
                }
            }
            20 -> {
                receiver as PictureViewer
                payload as GroupCoverHolder

                val kind = PictureKind.COVER
                // Opening the cover is tracked with the holder's picture source and the COVER kind
                // before the viewer shows the cover URL.
                PictureViewer.trackOpen(payload.pictureSource, kind)
                receiver.show(payload.coverUrl)
            }
            21 -> {
                receiver as GroupAdminBinding
                payload as GroupRenderer

                val context: Context = receiver.getRootContext()

                // The whole group object is passed to GroupUpdateActivity.
                val args = GroupUpdateActivity.Args(payload.group)
                val intent = Intent(appContext(), GroupUpdateActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            22 -> {
                receiver as PictureViewer
                payload as GroupRenderer

                Analytics.trackers.forEach {
                    // The cover picture event is recorded with a fixed "cover" type, and then the
                    // renderer's picture URL is shown.
                    it.track("action.groups.see_picture", "typeSee_picture" to "cover")
                }
                receiver.show(payload.pictureUrl)
            }

            23 -> {
                receiver as GroupRowHolder
                payload as GroupRenderer

                val context: Context = receiver.binding.getRootContext()
                // Unlike codes 2 and 3, this branch passes the whole group object and no id.
                val args = GroupDetailsActivity.Args(payload.group, null, null)
                val intent = Intent(appContext(), GroupDetailsActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            24 -> {
                payload as SpeedModeHolder

                (receiver as (() -> Unit)?)?.invoke()
                if (payload.selectedMode != null) {
                    // No dialog opens, and nothing else happens, if there is no selected mode or
                    // the view model holds no speed mode list yet.
                    val options = payload.viewModel.speedModes.valueOrNull() as List<*>?
                    if (options != null) {
                        // The list must contain both an OnRoad and an OffRoad mode. If either is
                        // missing, the click returns without a dialog.
                        val onRoadMode = options.filterIsInstance<SpeedMode.OnRoad>().firstOrNull()
                            ?: return

                        val offRoadMode = options.filterIsInstance<SpeedMode.OffRoad>().firstOrNull()
                            ?: return

                        // Index 0 is on-road and index 1 is off-road, matching the order of the
                        // items list below. Any selected mode that is not OnRoad maps to 1.
                        val selectedIndex = if (payload.selectedMode !is SpeedMode.OnRoad) 1 else 0

                        val binding = payload.binding
                        // Both item titles and the message insert the capitalized display value of
                        // a mode. The message always uses the on-road mode.
                        val onRoadTitle = binding.getRootContext().getString(
                            2131952165,
                            TextCase.capitalize(onRoadMode.displayValue)
                        )
                        val offRoadTitle = binding.getRootContext().getString(
                            2131952163,
                            TextCase.capitalize(offRoadMode.displayValue)
                        )
                        val dialog = AppDialog(binding.getRootContext())
                        dialog.title(res = 2131952161)
                        dialog.message(
                            text = binding.getRootContext().getString(
                                2131952162,
                                TextCase.capitalize(onRoadMode.displayValue)
                            )
                        )
                        dialog.singleChoiceItems(
                            items = listOf(onRoadTitle, offRoadTitle),
                            initialSelection = selectedIndex,
                            selection = SpeedModeChoice(
                                selectedIndex,
                                payload,
                                offRoadMode,
                                onRoadMode,
                            )
                        )
                        payload.dialogPresenter.show(dialog)
                    }
                }
            }

            25 -> {
                receiver as ServiceConfirmationFragment
                payload as ServiceRequestRequest
                // Confirmation goes through the repository by request id alone. The view model's
                // loading target is passed in, and ConfirmationObserver handles the result for the
                // view's lifecycle.
                val data: LiveData<*> = receiver.repository.confirm(payload.id)
                val loaders = arrayOf(receiver.viewModel.loading)
                val viewLifecycleOwner: LifecycleOwner = receiver.viewLifecycleOwner
                data.observeResult(viewLifecycleOwner, ConfirmationObserver(loaders, receiver))
            }
            26 -> {
                receiver as ComponentUpdateFragment
                payload as Throwable

                // The Bluetooth handler is asked first with canHandle. tryHandle on the update
                // handler runs only when Bluetooth cannot handle the error, because of
                // short-circuit evaluation. If neither handles it, a help event is tracked and the
                // Intercom messages space opens. If Bluetooth can, its show is called. If only
                // tryHandle succeeds, nothing more happens here.
                val bluetoothErrors = receiver.bluetoothErrors
                val handledByBluetooth = bluetoothErrors.canHandle(payload)
                val updateErrors = receiver.updateErrors
                if (!handledByBluetooth && !updateErrors.tryHandle(payload)) {
                    Analytics.trackers.forEach {
                        it.track(
                            "action.get_help",
                            "feature" to "bluetooth_troubleshooting",
                            "context" to "update"
                        )
                    }
                    Intercom.client().present(IntercomSpace.Messages)
                } else if (handledByBluetooth) {
                    bluetoothErrors.show(payload, null)
                }
            }
            // The entry handler is called directly with the payload as a ListEntry.
            27 -> (receiver as EntryHandler).invoke(payload as ListEntry)
            28 -> {
                receiver as TripDetailsFragment
                payload as TripRenderer
                // Only the trip inside the renderer is passed on.
                receiver.openTrip(payload.trip)
            }
            else -> {
                // Any code outside 0 to 28 lands here. The step's ordinal picks the screen: 0
                // shows welcome, 1 to 5 the form, and 6 done. Any higher ordinal does nothing.
                receiver as AuthStep
                payload as AuthenticationFragment
                when (receiver.ordinal) {
                    0 -> payload.showWelcome()
                    1, 2, 3, 4, 5 -> payload.showForm()
                    6 -> payload.showDone()
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * Looks up the adapter stored in the item view's tag and returns quietly if the tag is
         * missing or is not a BoundAdapter.
         */
        private fun handleClick(
            v: View,
            holder: RecyclerView.ViewHolder,
            hook: ItemViewHook,
        ) {
            val adapter =
                holder.itemView.getTag(ItemIds.fastadapter_item_adapter) as? BoundAdapter
                    ?: return
            // NO_POSITION means the holder is not bound to an adapter position at the moment, for
            // example after its item was removed. Such clicks, and holders with no item, are
            // ignored. The hook must be an ItemClickHook, or the cast throws.
            val adapterPosition = holder.getAdapterPosition()
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val item = BoundAdapter.itemOf(holder) ?: return
                (hook as ItemClickHook).onItemClick(v, adapterPosition, adapter, item)
            }
        }
    }
}
