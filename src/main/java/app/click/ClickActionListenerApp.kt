/*
 * Turns a click into one of several unrelated actions chosen by the integer action. The receiver
 * and payload are cast to whatever that action expects only when the click arrives, so a listener
 * built with the wrong pair fails at click time with a ClassCastException, not at construction.
 * Several actions open an activity with an "args" extra, show a dialog through a manager the
 * receiver holds, or send an analytics event to every tracker listener before acting. An action
 * number with no branch does nothing.
 */
package app.click

import app.model.TrackRegistry as Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.core2.AppHolder
import app.dashboard2.DashboardGridController
import app.dialog3.DialogManager
import app.groups.adapters.ButtonHolder as DiscussionLinkHolder
import app.milestones2.MilestoneManager as MilestoneScheduler
import app.profile.edit.AccountInfo as PictureKind
import app.profile.ProfileSectionController as PictureViewer
import app.profile.ProfileViewHolder as GroupRowHolder
import app.profile.UserProfileRenderer as GroupCoverHolder
import app.profile3.GroupRepository
import app.settings.AutoLockSetting
import app.ui.autolock.AutoLockCoordinator
import app.ui.binding.LinearRootBinding as MilestonesDebugBinding
import androidx.viewbinding.ViewBinding as GroupAdminBinding
import bike.cowboy.app.features.community.groups.creation.GroupCreationActivity
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment as GroupOverviewFragment
import bike.cowboy.app.features.community.groups.details.members.GroupMembersFragment
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment as GroupUpdateFragment
import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment as ComponentUpdateFragment
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.business.settings.BikeSettingsManager
import app.ui.binding.GroupSearchBinding as GroupCreateCardBinding
import com.afollestad.materialdialogs.MaterialDialog as AppDialog
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.listItemsSingleChoice as singleChoiceItems
import app.lambdas.DispatchingLambda as GroupAction
import app.groups2.GroupRenderer
import app.cybenia.BluetoothErrorHandler
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.sentry.util.FragmentHelpers
import bike.cowboy.app.R.string as StringResources
import app.trips4.TripRenderer
import extensions.putArgs
import timber.log.Timber
import ui.view.getRootContext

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
     * Builds the discussion-link listener, action 12, with the group renderer as receiver and the
     * button holder as payload.
     */
    constructor(renderer: GroupRenderer, holder: DiscussionLinkHolder) : this(12, renderer, holder)

    override fun onClick(v: View) {
        when (action) {
            // Debug listing of milestones. Upcoming names always follow their header, and the
            // skipped and completed sections appear only when they have entries. For example, two
            // upcoming milestones and one completed one give five rows: a header, two names, the
            // completed header and one name.
            1 -> {
                receiver as DashboardGridController
                payload as MilestonesDebugBinding

                val parts = buildList {
                    add("--- UPCOMING EVENTS --- ")
                    addAll(MilestoneScheduler.milestones.map { it.name })

                    if (MilestoneScheduler.pendingMilestones.isNotEmpty()) {
                        add("--- SKIPPED EVENTS --- ")
                        addAll(MilestoneScheduler.pendingMilestones.map { it.milestone.name })
                    }

                    if (MilestoneScheduler.completedMilestones.isNotEmpty()) {
                        add("--- COMPLETED EVENTS --- ")
                        addAll(MilestoneScheduler.completedMilestones.map { it.milestone.name })
                    }
                }

                // The dialog is built on the context of the binding's root view rather than the
                // application context held by AppHolder.
                val context: Context = payload.getRootContext()
                val dialog = AppDialog(context)
                dialog.positiveButton(res = StringResources.cby_common_ok)
                // The milestones are listed as plain rows; a tap on a row only closes the dialog.
                dialog.listItems(items = parts)
                receiver.dialogs.showDialog(dialog)
            }
            // Scrolls the group overview back to its top, then replaces the screen in the details
            // activity's container with the members list for the payload's group. The fragment's
            // host must be a GroupDetailsActivity, or the cast fails.
            10 -> {
                receiver as GroupOverviewFragment
                payload as GroupRenderer

                receiver.binding.recyclerView.scrollToPosition(0)

                val activity = receiver.host as GroupDetailsActivity

                val group = payload.groupId

                val fragmentManager = activity.supportFragmentManager
                val containerId = activity.binding.fragmentContainer.id
                val membersFragment = GroupMembersFragment()
                // The members screen learns which group to list only from these arguments, so they
                // must be attached before the fragment is handed to the manager.
                membersFragment.putArgs(GroupMembersFragment.Args(group))

                FragmentHelpers.replaceFragment(fragmentManager, containerId, membersFragment, false, false, false, null, 60)
            }
            // Sends the discussion event to each analytics listener, then opens the group's role
            // value as a URL in a new task. When role is null, only the event is sent.
            12 -> {
                receiver as GroupRenderer
                payload as DiscussionLinkHolder
                val groupName = receiver.name
                // The type value is null when the group has no platform, since it is read through
                // a safe call.
                Analytics.listeners.forEach {
                    it.track(
                        "action.groups.go_to_discussion",
                        "group_name" to groupName,
                        "contextGo_to_discussion" to "group_details",
                        "type" to receiver.platform?.value
                    )
                }
                val androidUrl = receiver.role

                if (androidUrl != null) {
                    val context = payload.button.context
                    // FLAG_ACTIVITY_NEW_TASK lets the view intent start from the button's context
                    // whatever kind of context that is.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(androidUrl)).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                    )
                }
            }
            // Starts group creation with the payload string as the first Args value and false as
            // the second. The intent is built on the application context but started from the
            // binding's root context.
            16 -> {
                receiver as GroupCreateCardBinding
                payload as String

                val context: Context = receiver.getRootContext()
                val args = GroupCreationActivity.Args(payload, false)
                val intent = Intent(AppHolder.context, GroupCreationActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            // Asks the user to confirm the deletion. On the positive button the group is deleted
            // through the API, and GroupAction 17 runs on the main thread only once that succeeds.
            // A failure is only logged, and the screen stays as it was.
            17 -> {
                receiver as GroupUpdateFragment
                payload as GroupRenderer

                // GroupAction runs only after the user confirms and the group is deleted.
                val onConfirmed = GroupAction(17, payload, receiver)
                // The dialog manager is read from avatarPicker.value and must be a DialogManager,
                // or the cast fails.
                val presenter = receiver.avatarPicker.value as DialogManager
                val host = receiver
                val activity = host.requireActivity()
                val dialog = AppDialog(activity)
                dialog.negativeButton(res = StringResources.cby_common_cancel)
                dialog.title(res = StringResources.cby_community_groups_delete_title)
                // The message string takes the group's display name as its only format argument.
                dialog.message(text = host.getString(2131952524, payload.displayName))
                dialog.positiveButton(res = StringResources.cby_community_groups_delete_action) {
                    GroupRepository.api().deleteGroup(payload.groupId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onConfirmed.invoke() }, { Timber.e(it) })
                }
                presenter.showDialog(dialog)
            }
            // Runs the optional receiver callback first, whether or not a dialog follows. The
            // auto-lock delays are offered only when the coordinator has a current level; with a
            // null level, only the callback runs.
            19 -> {
                payload as AutoLockCoordinator
                (receiver as (() -> Unit)?)?.invoke()
                if (payload.currentLevel != null) {
                    // Row order follows this list, so 0 comes last. The selection callback reads
                    // the same list, so indexes line up with these options.
                    val options = listOf(2, 5, 10, 30, 0)

                    // A level that is not in options, for example 15, gives -1, so no row starts
                    // selected.
                    val selectedIndex = options.indexOf(payload.currentLevel)

                    // A delay of 0 gets its own label. Any other value uses a plural string with
                    // the seconds as both count and argument, so 30 picks the count form for 30
                    // and fills in 30.
                    val labels = options.map { seconds ->
                        if (seconds == 0) {
                            AppHolder.context.getString(2131952089)
                        } else {
                            AppHolder.context.resources.getQuantityString(2131820589, seconds, seconds)
                        }
                    }

                    val dialog = AppDialog(payload.binding.getRootContext())
                    dialog.title(res = 2131952087)
                    dialog.message(res = 2131952086)
                    dialog.singleChoiceItems(
                        items = labels,
                        initialSelection = selectedIndex,
                        selection = { _, index, _ ->
                            // The chosen delay is saved to the bike settings; the row shows it
                            // once the setting is read back.
                            BikeSettingsManager.update(AutoLockSetting, options[index])
                                .subscribe({}, { Timber.e(it) })
                        }
                    )
                    payload.dialogInstanciator.showDialog(dialog)
                }
            }
            // Tracks a view of the cover picture with the holder's privacy flag and the COVER
            // kind, then shares the holder's cover URL through the viewer.
            20 -> {
                receiver as PictureViewer
                payload as GroupCoverHolder

                val kind = PictureKind.COVER
                PictureViewer.trackPictureView(payload.isPrivate, kind)
                receiver.sharePicture(payload.coverUrl)
            }
            // Opens the group editor for the payload's group. The intent is built on the
            // application context but started from the binding's root context.
            21 -> {
                receiver as GroupAdminBinding
                payload as GroupRenderer

                val context: Context = receiver.getRootContext()

                val args = GroupUpdateActivity.Args(payload.group)
                val intent = Intent(AppHolder.context, GroupUpdateActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            // Like action 20 but for a GroupRenderer. The event goes straight to each analytics
            // listener, and the renderer's cover image is shared.
            22 -> {
                receiver as PictureViewer
                payload as GroupRenderer

                Analytics.listeners.forEach {
                    it.track("action.groups.see_picture", "typeSee_picture" to "cover")
                }
                receiver.sharePicture(payload.coverImage)
            }

            // A tap on a group row opens its details with only the group set in Args; the other
            // two Args values are null.
            23 -> {
                receiver as GroupRowHolder
                payload as GroupRenderer

                val context: Context = receiver.binding.getRootContext()
                val args = GroupDetailsActivity.Args(payload.group, null, null)
                val intent = Intent(AppHolder.context, GroupDetailsActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            // A recoverable Bluetooth error goes to the fragment's error checker. Any other error
            // is offered to the update error filter first, and only if the filter does not handle
            // it is the help event tracked and the Intercom messages space opened.
            26 -> {
                receiver as ComponentUpdateFragment
                payload as Throwable

                val bluetoothErrors = receiver.errorChecker
                val handledByBluetooth = BluetoothErrorHandler.isRecoverable(payload)
                val updateErrors = receiver.errorFilter
                // Because && stops at the first false, the filter's handleError runs only for
                // errors the Bluetooth check did not call recoverable.
                if (!handledByBluetooth && !updateErrors.handleError(payload)) {
                    Analytics.listeners.forEach {
                        it.track(
                            "action.get_help",
                            "feature" to "bluetooth_troubleshooting",
                            "context" to "update"
                        )
                    }
                    Intercom.client().present(IntercomSpace.Messages)
                } else if (handledByBluetooth) {
                    bluetoothErrors.handleError(payload, Nothing::class)
                }
            }
            // The receiver must be a one-argument function; the payload is passed to it as is.
            27 -> (receiver as (Any?) -> Any?).invoke(payload)
            // Opens the trip analysis for the renderer's trip on the details fragment itself.
            28 -> {
                receiver as TripDetailsFragment
                payload as TripRenderer
                receiver.openTripAnalysis(payload.trip)
            }
        }
    }
}
