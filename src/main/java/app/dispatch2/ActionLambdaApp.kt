/*
 * ActionLambda is one zero-argument function object whose invoke runs the branch for caseIndex on
 * three untyped captures. The branches build an error-reporting StateHandler, share a group
 * invite, confirm leaving a group, observe loaded data for a group join or for feedback, expand a
 * bottom sheet, build an activation presenter, play unlock feedback, or run a carousel onboarding
 * step. Case 1 returns the StateHandler, case 11 returns true, case 12 returns a presenter, and
 * the other listed cases return Unit. Any other case number throws IllegalArgumentException. The
 * file-level opt-in covers the experimental Material3 SheetState used in case 11.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.dispatch2

import android.os.Vibrator
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.activities.ActivitiesFragment
import app.dialog3.DialogManager
import app.dispatch.SwitchLambda
import app.errorhandler.ApiErrorHandler
import app.errorhandler.StringErrorHandler
import app.errorhandling.ErrorHandler
import app.groups.GroupJoinStateObserver
import app.groups.GroupShareController
import app.groups2.GroupInvite
import app.groups2.GroupRenderer
import app.help.FeedbackScreenBinder
import app.help.FeedbackUrlLauncher
import app.model.GroupSource
import app.model.TrackRegistry
import app.onboarding.carousel.CarouselSetupLambda
import app.onboarding.carousel.CarouselStepItem
import app.onboarding.carousel.PermissionResultLambda
import androidx.compose.material3.SheetState
import app.beldeno.SnickersPresenter
import app.ui.actions.AutoLockUnlockAction
import app.ui.actions.ClickAction
import app.ui.actions.CrashDetectionAction
import app.ui.actions.DefaultStepAction
import app.ui.actions.StepAction
import app.ui.actions.StravaSyncAction
import app.ui.actions.TheftAlertAction
import app.ui.insurance.ActivationPresenter
import app.ui.insurance.LazyPresenterView
import app.ui.rows.CellCoordinator
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import bike.cowboy.app.features.community.groups.details.JoinActionRunner
import bike.cowboy.app.features.onboarding.setup.carousel.CarouselItemFragment
import bike.cowboy.bikeconnectui.LockButton
import bike.state.LockState
import account.settings.DashboardViewModel
import bike.cowboy.app.databinding.CbyFragmentCarourselItemBinding as CarouselItemBinding
import ui.view.getRootContext
import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.integration.sync.OAuthActivity
import livedata.LiveDataObservers as LiveDataExtensions
import bike.cowboy.app.databinding.CbyLayoutLockBinding as LockBinding
import app.state.StateHandler
import app.state.StateObserver
import androidx.core.app.ShareCompat
import extensions.vibrateCompat
import app.ui.binding2.DetailItemBinding
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of several unrelated actions picked by caseIndex; each case casts valueA, valueB and
 * valueC to its own types, so a value of the wrong type throws ClassCastException on invoke.
 */
class ActionLambda(
    @JvmField val valueA: Any?,
    @JvmField val valueB: Any?,
    @JvmField val valueC: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    // Runs the action selected by caseIndex with the captured values.
    override fun invoke(): Any? = when (caseIndex) {
        1 -> {
            val fragment = valueA as Fragment
            val dialogManager = valueB as DialogManager
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this case can only run while the fragment has an activity.
            val apiErrorHandler = ApiErrorHandler(fragment.requireActivity(), dialogManager)
            // API errors go through the activity's dialog handler.
            StateHandler(null, ErrorHandler(apiErrorHandler))
        }
        5 -> {
            // The name is read once, so every listener gets the same value. With no registered
            // listeners, tracking is skipped but the share still goes out.
            val groupName = (valueA as GroupRenderer).displayName
            // Every registered tracking listener gets the share event with the group name.
            for (listener in TrackRegistry.listeners) {
                listener.track(
                    "action.groups.share",
                    Pair("group_name", groupName),
                    Pair("contextShare", "group_actions")
                )
            }
            val activitiesFragment = valueB as ActivitiesFragment
            val context = activitiesFragment.requireContext()
            // requireContext throws if the fragment is detached. The title is a string resource
            // resolved in that context.
            val chooserTitle = activitiesFragment.requireContext().getString(2131952544)
            val inviteCode = (valueC as GroupInvite).inviteCode
            val builder = ShareCompat.IntentBuilder(context)
            // The type and text extra are set on the builder's own intent, so they are part of
            // what startChooser sends.
            val intent = builder.intent
            intent.setType("text/plain")
            builder.setChooserTitle(chooserTitle)
            // The invite code is shared as plain text through a chooser.
            intent.putExtra("android.intent.extra.TEXT", inviteCode as CharSequence)
            builder.startChooser()
            Unit
        }
        6 -> {
            val groupRenderer = valueB as GroupRenderer
            // The leave action is built now but only passed on as a callback. It runs only if
            // showConfirmDialog invokes it.
            val leave = SwitchLambda(24, groupRenderer, valueC as ActivitiesFragment)
            (valueA as GroupShareController)
                .showConfirmDialog({ leave() }, groupRenderer.groupId)
            Unit
        }
        8 -> {
            val groupAction = valueC as GroupSource
            val groupDetailsFragment = valueA as GroupDetailsFragment
            val groupRenderer = valueB as GroupRenderer
            // The runner is created before loading so it can be handed to the observer that
            // receives the loaded state.
            val joinActionRunner = JoinActionRunner(groupDetailsFragment, groupRenderer, groupAction)
            val data = groupDetailsFragment.tabsViewModel.loadFirst()
            // getViewLifecycleOwner throws when the fragment has no view, so this case must run
            // between view creation and destruction.
            val viewLifecycleOwner = groupDetailsFragment.viewLifecycleOwner
            // No extra observers are passed; the join runner handles the loaded state.
            LiveDataExtensions.observe(
                data,
                viewLifecycleOwner,
                GroupJoinStateObserver(arrayOf<StateObserver>(), joinActionRunner, groupDetailsFragment)
            )
            Unit
        }
        10 -> {
            val data = (valueA as DashboardViewModel).loadFirst()
            // This is declared var because a fragment owner is swapped for its view lifecycle
            // owner below.
            var owner: LifecycleOwner = (valueB as FeedbackScreenBinder).lifecycleOwner
            val observers = arrayOf<StateObserver>()
            // A fragment is observed through its view lifecycle
            if (owner is Fragment) {
                owner = owner.viewLifecycleOwner
            }
            val cellCoordinator = valueC as CellCoordinator
            // Results go to the feedback launcher for this cell coordinator.
            LiveDataExtensions.observe(data, owner, FeedbackUrlLauncher(observers, cellCoordinator))
            Unit
        }
        11 -> {
            // Launches the expand; the case returns true.
            val sheetState = valueC as SheetState
            (valueB as CoroutineScope).launch { sheetState.expand() }
            // True is returned at once. The expand runs later in the scope, so the result does not
            // mean the sheet is already open.
            true
        }
        12 -> {
            // The presenter gets its context from the binding's root view.
            val context = getRootContext(valueA as DetailItemBinding)
            val presenterView = valueC as LazyPresenterView
            val activationPresenter = ActivationPresenter(
                context,
                valueB as SnickersPresenter,
                presenterView.cellDelegate,
                StringErrorHandler(presenterView)
            )
            // The presenter field is returned, not the ActivationPresenter that holds it.
            activationPresenter.presenter
        }
        14 -> {
            val binding = valueA as LockBinding
            val systemService = getRootContext(binding)
                .getSystemService("vibrator")
            // If the system has no vibrator service, getSystemService returns null and this
            // non-null cast throws.
            val vibrator = systemService as Vibrator
            val j = 50L
            vibrateCompat(vibrator, j, 30)
            // The haptic call comes first, then the animation, then the optional callback, so
            // feedback plays even when no action is set.
            binding.unlockAnimation.playAnimation()
            val onAction = (valueB as LockButton).onAction
            // With no action set, the haptic pulse and animation still play but no callback runs.
            onAction?.invoke(valueC as LockState)
            Unit
        }
        16 -> {
            val carouselItemFragment = valueA as CarouselItemFragment
            // The fragment's analytics object is the only observer passed to the step action.
            val activationPresenter = carouselItemFragment.analytics
            val binding = valueC as CarouselItemBinding
            // The page's buttons are plain buttons here, so only the presenter follows the step.
            val list = listOf<StateObserver>(activationPresenter)
            val carouselStepItem = valueB as CarouselStepItem
            // The enum ordinal selects the action, so reordering the step constants changes which
            // action each step gets.
            val ordinal = carouselStepItem.step.ordinal
            // Picks the step action by step ordinal; an ordinal above 5 throws
            // NoWhenBranchMatchedException.
            val stepAction: StepAction = when (ordinal) {
                0 -> {
                    // Ordinal 0 pairs the step view model with a permission-result lambda built
                    // with 0.
                    TheftAlertAction(
                        carouselItemFragment.stepViewModel,
                        PermissionResultLambda(carouselItemFragment, carouselStepItem, 0)
                    )
                }
                1 -> {
                    val dialogManager = DialogManager(carouselItemFragment)
                    val crashDetectionViewModel = carouselItemFragment.onboardingViewModel
                    // Both lambdas are built from the same fragment. The action gets the setup
                    // lambda wrapped in a new function and the permission lambda, built with 2,
                    // directly.
                    val enableThisStepLambda = CarouselSetupLambda(carouselItemFragment, 3)
                    val permissionResultLambda = PermissionResultLambda(carouselItemFragment, carouselStepItem, 2)
                    CrashDetectionAction(
                        carouselStepItem.device,
                        dialogManager,
                        crashDetectionViewModel,
                        { enableThisStepLambda() },
                        permissionResultLambda
                    )
                }
                2 -> {
                    val carouselLiveSource = carouselItemFragment.navigationViewModel
                    // Ordinal 2 uses the navigation view model and a permission-result lambda
                    // built with 1.
                    AutoLockUnlockAction(carouselLiveSource, PermissionResultLambda(carouselItemFragment, carouselStepItem, 1))
                }
                3 -> {
                    val setupLambda = CarouselSetupLambda(carouselItemFragment, 4)
                    // Ordinal 3 needs no view model. The click just runs the setup lambda built
                    // with 4.
                    ClickAction { setupLambda() }
                }
                4 -> {
                    // The settings view model supplies the Strava sync state for this step.
                    val stravaViewModel = carouselItemFragment.settingsViewModel
                    // The authorize URL opens in the OAuth screen, as on the Strava settings screen.
                    StravaSyncAction(stravaViewModel) { url ->
                        carouselItemFragment.startActivity(
                            Intent(AppHolder.context, OAuthActivity::class.java).putExtra("args", OAuthActivity.Args(url))
                        )
                    }
                }
                5 -> {
                    // Ordinal 5 gets a DefaultStepAction built with no arguments.
                    DefaultStepAction()
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            // The host activity must be an AppCompatActivity, or the cast throws.
            stepAction.execute(carouselItemFragment.requireActivity() as AppCompatActivity, list)
            Unit
        }
        else -> throw IllegalArgumentException("No action for case $caseIndex")
    }
}
