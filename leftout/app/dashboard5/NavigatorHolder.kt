/*
 * Handles taps for many unrelated screens through one click listener that picks its behaviour from
 * the integer kind and casts target to the type that kind expects. The pair is fixed when the
 * listener is built, so a mismatched target fails with a ClassCastException only when the view is
 * tapped. Branches launch activities with an "args" extra, send analytics events to every tracker,
 * open Intercom content, toggle local UI, or start async work whose state is shown through
 * StateView observers. Any kind not matched, including negative values, falls to the last branch
 * and treats target as a SubscriptionCard.
 */
package app.dashboard5

import actions.ActionButton
import actions.ActionRow
import analytics.Analytics
import analytics.EntryPoint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelKt
import appcontext.AppContext
import appointments.TechnicianReview
import async.AsyncBridge
import async.AsyncDispatchers
import bike.cowboy.app.features.care.appointment.technician.TechnicianActivity
import bike.cowboy.app.features.care.appointment.technician.TechnicianFragment
import bike.cowboy.app.features.care.rating.RatingFragment
import bike.cowboy.app.features.care.rating.ReviewCommentFragment
import bike.cowboy.app.features.care.rating.TechnicianReviewActivity
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.app.features.community.groups.creation.GroupCreationActivity
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import bike.cowboy.app.features.community.profile.edit.EditProfileFragment
import bike.cowboy.app.features.components_update.ComponentCheckFragment
import bike.cowboy.app.features.components_update.ComponentListFragment
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.app.features.components_update.ComponentUpdateDoneFragment
import bike.cowboy.app.features.find_my_bike.JalbeVikActivity
import bike.cowboy.app.features.map.MapActionCallback
import bike.cowboy.app.features.map.MapFragment
import bike.cowboy.app.features.map.airquality.AirQualityOverview
import bike.cowboy.app.features.profile.PrivacyActivity
import bike.cowboy.app.features.subscriptions.SubscriptionActivity
import bike.cowboy.app.features.subscriptions.activation.ActivationFragment
import bike.cowboy.app.features.trips.analysis.TripAnalysisFragment
import bike.cowboy.app.shared.imagefullscreen.FullScreenImageActivity
import care.CareFragment
import com.google.android.material.datepicker.MaterialDatePicker
import componentupdates.ComponentCheckObserver
import componentupdates.ComponentPairCombiner
import components.ComponentsRepository
import coroutines.Launcher
import extensions.LiveDataBuilders
import extensions.ViewContexts
import jalbevik.JalbeVikCard
import fragments.FragmentExtensions
import groups.GroupsFragment
import guidance.GuidanceSettings
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.activities.IntercomCarouselActivity
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity
import io.reactivex.rxjava3.core.Observable
import leaderboard.LeaderboardCard
import leaderboards.LeaderboardViewModel
import leaderboardsetup.LeaderboardActivationObserver
import leaderboardsetup.LeaderboardOption
import leaderboardsetup.LeaderboardSelectionFragment
import listing.ListItems
import mapactions.ActionRunner
import navigation.ActivityLauncher
import plans.SubscriptionPlan
import privacy.PrivacyRow
import profiles.ProfileViewModel
import rating.ReviewSubmittedObserver
import personalrecords2.PersonalRecordRenderer
import review.SubmitReviewTask
import setup.SetupFragment
import states.StateView
import stats.PersonalRecord
import subscription.SubscriptionCard
import turnbyturn.SaveAudioGuidanceTask
import turnbyturn.TurnByTurnFragment
import utils.Booleans
import viewutils.ViewGroups
import widgets.ActionView

/**
 * target is the screen object a branch casts and acts on, and kind selects the branch; the two
 * must agree, because no branch checks the target's type before casting.
 */
class NavigatorHolder(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    /**
     * The clicked view is read only by the tab branch and the Intercom delegations; every other
     * branch ignores it.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val t = target as TabBar
                // The tab id is the id of the first child of the tapped FrameLayout, so v must be
                // a FrameLayout whose child carries the tab's id.
                val id = ViewGroups.childAt(v as FrameLayout, 0).id
                // The callback runs before any state changes and gets true when the tapped tab is
                // already selected, so a second tap on the current tab reports a reselect and
                // leaves the icons alone.
                t.onTabSelected?.invoke(id, t.selectedTabId == id)
                if (t.selectedTabId != id) {
                    // The old icon is found by the still-unchanged selectedTabId, so these two
                    // calls must come before the assignment below.
                    TabBar.setIconSelected(t.binding.root.findViewById<ImageView>(t.selectedTabId), false)
                    TabBar.setIconSelected(t.binding.root.findViewById<ImageView>(id), true)
                    t.selectedTabId = id
                }
            }
            1 -> {
                val t = target as PersonalRecordRenderer
                val isMe = t.isMe
                // The record's current value must be a PersonalRecord; its name is sent as the
                // record_name property alongside is_me.
                val recordId = ((t.record.value) as PersonalRecord).name
                Analytics.trackers.forEach {
                    it.track("action.profile.personal_records.help", "is_me" to isMe, "record_name" to recordId)
                }
                // The help article opens only after every tracker has been called.
                Intercom.client().presentContent(IntercomContent.Article("6141658"))
            }
            2 -> {
                (target as FullScreenImageActivity).finish()
            }
            3 -> {
                val t = target as GroupsFragment
                val context = t.requireActivity()
                val args = GroupCreationActivity.Args(null, false)
                // The intent is built with the application context but started from the activity,
                // so no new-task flag is needed.
                val intent = Intent(AppContext.get(), GroupCreationActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            4 -> {
                val t = target as LeaderboardCard
                // The context comes from the card's view, so startActivity uses whatever context
                // inflated that view.
                val context = ViewContexts.contextOf(t.view)
                val args = LeaderboardProfileActivity.Args(EntryPoint.TRIPS_OVERVIEW)
                val intent = Intent(AppContext.get(), LeaderboardProfileActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
            5 -> {
                // The runner is taken from the fragment's current value and run with a callback
                // bound to this fragment.
                val t = target as MapFragment
                ((t.actionRunner.value) as ActionRunner).execute(MapActionCallback(t))
            }
            6 -> {
                val t = target as ActionView
                // The action is fired with a null argument.
                t.onAction(null)
            }
            7 -> {
                val t = target as LeaderboardSelectionFragment
                // Only LeaderboardOption items count; for example, a list holding two options and
                // a header yields two leaderboard ids.
                val features = ListItems.from(t.listItems)
                val schoolPins = features.items().filterIsInstance<LeaderboardOption>()
                val modulePins = schoolPins.map { it.leaderboard.id }
                // With at least one id the selection is activated and observed; with none the host
                // finishes at once and still reports success.
                if (modulePins.isNotEmpty()) {
                    val modulesSource = ((t.viewModel.value) as LeaderboardViewModel).activate(modulePins)
                    // Both the loading state and the binding's state view get the activation's
                    // loading and error states.
                    val sources = arrayOf<StateView>(t.loadingState.value, t.binding.stateView)
                    FragmentExtensions.observeState(
                        modulesSource,
                        t.viewLifecycleOwner,
                        LeaderboardActivationObserver(sources, t),
                    )
                } else {
                    val activity = t.requireActivity()
                    // This cast throws if the fragment is hosted by any other activity, before a
                    // result is set.
                    activity as LeaderboardProfileActivity
                    val result = Intent().apply { putExtra("feature_activated", true) }
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                }
            }
            8 -> {
                val t = target as AirQualityOverview
                // Descriptions that are GONE or INVISIBLE count as collapsed, so the tap expands
                // them.
                val expand = t.binding.gradeDescriptions.visibility != View.VISIBLE
                // Drawable resource ids of the toggle's end icon
                val imageRes = if (expand) {
                    2131231118
                } else {
                    2131231113
                }
                // Only the end drawable is set; the other three slots are cleared to none.
                t.binding.gradeDescriptionsToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, imageRes, 0)
                // The delayed transition has to start before the visibility change so the change
                // is animated.
                Transitions.beginDelayed(t.binding.root, null)
                t.binding.gradeDescriptions.visibility = if (expand) View.VISIBLE else View.GONE

                // Only expanding is tracked; collapsing sends no event.
                if (expand) {
                    Analytics.trackers.forEach { it.track("action.navigation.overview_grade_descriptions") }
                }
            }
            9 -> {
                val t = target as JalbeVikCard
                ViewContexts.contextOf(t.view).startActivity(
                    Intent(AppContext.get(), JalbeVikActivity::class.java).apply {
                        // These flags clear the current task, so the started activity becomes its
                        // root and back does not return to the previous screen.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    },
                )
            }
            10 -> {
                val t = target as ActionButton
                // Unlike the row below, the button's callback is not nullable and is always
                // invoked.
                t.onClick.invoke()
            }
            11 -> {
                val t = target as ActionRow
                // A row without a callback ignores the tap.
                t.onClick?.invoke()
            }
            12 -> {
                val t = target as MaterialDatePicker<*>
                t.Z0.isEnabled = t.n().b != null
                t.X0.toggle()
                // A value of 1 becomes 0 and any other value becomes 1.
                t.M0 = if (t.M0 == 1) 0 else 1
                t.t(t.X0)
                t.r()
            }
            13 -> {
                val t = target as ActivationFragment
                // The input is made focusable in touch mode first so the requestFocus below can
                // take effect after a touch.
                t.binding.codeInput.isFocusableInTouchMode = true
                t.binding.errorText.visibility = View.GONE
                t.binding.validIcon.visibility = View.GONE
                t.binding.invalidIcon.visibility = View.GONE
                // Clearing the text together with hiding the error and status icons returns the
                // field to its empty, unvalidated look.
                t.binding.codeInput.text?.clear()
                t.binding.codeInput.requestFocus()
                val imm = t.binding.codeInput.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is requested only after the field holds focus; flag 0 asks for no
                // special behaviour.
                imm.showSoftInput(t.binding.codeInput, 0)
            }
            14 -> {
                ViewContexts.contextOf((target as PrivacyRow).view).startActivity(
                    Intent(AppContext.get(), PrivacyActivity::class.java),
                )
            }
            15 -> {
                val t = target as EditProfileFragment
                // The profile saved is whatever the view model holds at tap time.
                t.saveProfile((t.viewModel.value as ProfileViewModel).currentProfile())
            }
            16 -> {
                val t = target as TechnicianFragment
                // If the host is not a TechnicianActivity the tap does nothing.
                val activity = t.requireActivity() as? TechnicianActivity ?: return
                val appointment = t.args.value.appointment
                val args = ServiceRequestActivity.Args(appointmentId = appointment.id)
                val intent = Intent(AppContext.get(), ServiceRequestActivity::class.java)
                intent.putExtra("args", args)
                ActivityLauncher.launch(intent, activity)
            }
            17 -> {
                val t = target as TurnByTurnFragment
                val state = t.viewModel.state.value
                // Data is null when the state is null or holds no GuidanceSettings.
                val data = state?.tryGetData() as GuidanceSettings?
                val isMuted = data?.audioEnabled
                // newIsUnmuted is the negation of audioEnabled, with null counted as false:
                // enabled true gives false, while enabled false or no data gives true.
                val newIsUnmuted = !(Booleans.orFalse(isMuted))
                // Audio guidance modes: 4 with voice, 0 silent
                t.viewModel.navigator?.setAudioGuidance(if (newIsUnmuted) 4 else 0)
                // The save runs on the IO dispatcher in the view model's scope, so it is tied to
                // the view model's lifetime rather than the fragment's.
                Launcher.launch(
                    ViewModelKt.getViewModelScope(t.viewModel),
                    AsyncDispatchers.io,
                    null,
                    SaveAudioGuidanceTask(newIsUnmuted, null),
                    2,
                )
            }
            18 -> {
                val t = target as SetupFragment
                t.requireActivity().finish()
            }
            19 -> {
                val t = target as TripAnalysisFragment
                t.setExpanded(true)
            }
            20 -> {
                val t = target as ComponentCheckFragment
                // The host must be a ComponentUpdateActivity, whose state factory turns the check
                // into observable state.
                val stateFactory = (t.requireActivity() as ComponentUpdateActivity).stateFactory
                // Installed components and available updates are bridged to Observables and passed
                // along with ComponentPairCombiner; firstOrError makes a Single that fails if the
                // stream completes without an item.
                val source = Observable.k(
                    AsyncBridge.toObservable(ComponentsRepository.installedComponents()),
                    AsyncBridge.toObservable(ComponentsRepository.availableUpdates),
                    ComponentPairCombiner.INSTANCE,
                ).y().firstOrError()
                // The result is observed for the fragment's view lifetime, with no state views
                // passed to the observer.
                FragmentExtensions.observeState(
                    stateFactory.fromSingle(source, null, null),
                    t.viewLifecycleOwner,
                    ComponentCheckObserver(emptyArray(), t),
                )
            }
            21 -> {
                // The cast throws if the list is hosted elsewhere.
                val activity = (target as ComponentListFragment).requireActivity() as ComponentUpdateActivity
                activity.showNextStep()
            }
            22 -> {
                val t = target as ComponentUpdateDoneFragment
                t.requireActivity().finish()
            }
            // Kinds 23 to 25 hand the clicked view to static handlers of the Intercom classes;
            // kind 25 passes the search screen's binding, not the activity.
            23 -> IntercomCarouselActivity.n(target as IntercomCarouselActivity, v)
            24 -> IntercomArticleSearchActivity.o(target as IntercomArticleSearchActivity, v)
            25 -> IntercomArticleSearchActivity.p(target as IntercomActivityArticleSearchBinding, v)
            26 -> {
                val t = target as CareFragment
                // With chat support the Intercom messages space opens after tracking; otherwise
                // the service list is launched from the host activity.
                if (t.args.value.chatSupport) {
                    Analytics.trackers.forEach {
                        it.track("action.get_help", "feature" to "cowboy_care", "context" to null)
                    }
                    Intercom.client().present(IntercomSpace.Messages)
                } else {
                    t.requireActivity().run {
                        val args = ServiceListActivity.Args(null)
                        val intent = Intent(AppContext.get(), ServiceListActivity::class.java)
                        intent.putExtra("args", args)
                        ActivityLauncher.launch(intent, this)
                    }
                }
            }
            27 -> {
                val t = target as ReviewCommentFragment
                val activity = t.requireActivity() as? TechnicianReviewActivity ?: return
                val appointmentId = t.args.value.appointmentId
                val technicianId = t.args.value.rating
                // The comment is null when the input has no text, and the review is built from the
                // rating argument and that comment.
                val comment = t.binding.commentInput.text?.toString()
                activity.viewModel.value
                val review = TechnicianReview(technicianId, comment)
                val submission = LiveDataBuilders.build(null, SubmitReviewTask(appointmentId, review, null), 3)
                // The activity, not the fragment's view, is the lifecycle owner, and its loading
                // state shows the submission's progress.
                FragmentExtensions.observeState(
                    submission,
                    activity,
                    ReviewSubmittedObserver(arrayOf<StateView>(activity.loadingState.value), activity),
                )
            }
            28 -> {
                val t = target as RatingFragment
                // The rating is truncated toward zero, so 3.5 stars is tracked as 3.
                val score = t.binding.ratingBar.rating.toInt()
                Analytics.trackers.forEach {
                    it.track("action.care.rating.confirm_score", "score" to score)
                }

                // Tracking happens before this check, so the score is sent even when the host is
                // another activity and nothing else happens.
                val activity = t.requireActivity() as? TechnicianReviewActivity ?: return
                val appointmentId = t.args.request.appointmentId
                // The same truncated rating is passed on to the comment step with the appointment
                // id.
                val rating = t.binding.ratingBar.rating.toInt()
                val fragmentManager = activity.supportFragmentManager
                val containerViewId = activity.binding.value.fragmentContainer.id
                val commentFragment = ReviewCommentFragment()
                FragmentExtensions.putArgs(
                    commentFragment,
                    ReviewCommentFragment.Args(
                        appointmentId,
                        rating,
                    ),
                )
                io.sentry.util.i_2.F(fragmentManager, containerViewId, commentFragment, true, true, false, null, 48)
            }
            else -> {
                // The default branch opens the subscription screen with the connect plan
                // preselected.
                val t = target as SubscriptionCard
                val context = ViewContexts.contextOf(t.view)
                val args = SubscriptionActivity.Args(null, SubscriptionPlan.CONNECT)
                val intent = Intent(AppContext.get(), SubscriptionActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
        }
    }
}
