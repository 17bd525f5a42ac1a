/*
 * Packs many unrelated zero-argument actions into one Function0. The three captured values and
 * caseIndex are fixed at construction. invoke casts the values to the types the selected case
 * expects and runs that case. The cases share no state beyond the captured values, so each
 * caseIndex must be paired with values of matching types, or the casts throw ClassCastException.
 * Some cases return a built object (a provider, handler, rectangle or certificate list), one
 * returns a Boolean, and the rest act on fragments, views or observers and return Unit.
 */
package app.dispatch2

import android.os.Vibrator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.activities.ActivitiesFragment
import app.activities.StateDispatcher
import app.compose2.ComposeViewsKt
import app.dialog3.DialogManager
import app.dispatch.SwitchLambda
import app.errorhandler.ApiErrorHandler
import app.errorhandler.StringErrorHandler
import app.errorhandling.ErrorHandler
import app.groups.GroupJoinStateObserver
import app.groups.GroupShareController
import app.groups2.GroupInvite
import app.groups2.GroupRenderer
import app.help.FeedbackHost
import app.help.FeedbackUrlLauncher
import app.model.GroupAction
import app.model.TrackRegistry
import app.onboarding.carousel.CarouselSetupLambda
import app.onboarding.carousel.CarouselStepItem
import app.onboarding.carousel.PermissionResultLambda
import app.galreren.SheetPresenter
import app.galreren.SheetPresenterLambda
import app.sheet2.SheetLaunchBlock
import app.sheet2.SheetState
import app.sheet2.SheetValue
import app.beldeno.BeldenoPresenter
import app.trips4.TripMapItem
import app.trips4.TripRenderer
import app.trips4.TripsStateListener
import app.ui.actions.AutoLockUnlockAction
import app.ui.actions.ClickAction
import app.ui.actions.CrashDetectionAction
import app.ui.actions.DefaultStepAction
import app.ui.actions.StepAction
import app.ui.actions.StravaSyncAction
import app.ui.actions.DalmeRoAction
import app.ui.insurance.ActivationPresenter
import app.ui.insurance.LazyPresenterView
import app.ui.rows.CellCoordinator
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import bike.cowboy.app.features.community.groups.details.JoinActionRunner
import bike.cowboy.app.features.onboarding.setup.carousel.CarouselItemFragment
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import bike.cowboy.bikeconnectui.LockButton
import bike.state.LockState
import account.settings.DashboardViewModel
import databinding.ActivitiesBinding
import databinding.CarouselItemBinding
import databinding.TripsHistoryBinding
import ui.view.ViewExtensionsKt
import geometry.PackedOffset
import http.CertPinner
import http.ServerAddress
import http.TlsHandshake
import app.keyevent.ViewFinder
import json.JsonStreamDecoder
import lambdas.FragmentLambda
import layout.LayoutNodeCoordinates
import lazyitems.ItemProvider
import lazylayout.KeyIndexMap
import lazylist.ItemScope
import lazylist.ListContent
import lazylist.ListItemProvider
import lazylist.ListState
import livedata.LiveDataExtensions
import lock.LockBinding
import observers.StateHandler
import observers.StateObserver
import popup.PopupHost
import relocation.BringIntoViewNode
import runtime.ComputedState
import runtime.MutableStateHolder
import scrolling.ScrollContentNode
import serialization.Deserializer
import share.ShareIntentBuilder
import unit.Direction
import unit.PackedSize
import util.Single
import app.ui.binding2.DetailItemBinding
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * The captured values are untyped, and their meaning depends entirely on caseIndex; any index
 * outside 0 through 17, such as 18 or -1, runs the trip-removal branch at the end.
 */
class ActionLambda(
    @JvmField val valueA: Any?,
    @JvmField val valueB: Any?,
    @JvmField val valueC: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Typed entry point for the bring-into-view case; it fixes caseIndex to 4 so the three values
     * line up with that branch's casts.
     */
    constructor(
        valueA: BringIntoViewNode,
        valueB: LayoutNodeCoordinates,
        valueC: Function0<*>,
    ) : this(valueA, valueB, valueC, 4)

    /**
     * Typed entry point for the popup update case; it fixes caseIndex to 9, matching the
     * PopupHost, Function0 and Direction casts in that branch.
     */
    constructor(
        valueA: PopupHost,
        valueB: Function0<*>,
        tag: String,
        valueC: Direction,
    ) : this(valueA, valueB, valueC, 9)

    // Runs the action selected by caseIndex with the captured values.
    override fun invoke(): Any? = when (caseIndex) {
        // Undoes a registration: the detach listener comes off the view, and the pool release
        // listener is removed from the view's tag holder listener set, so both must have been
        // added to this same view.
        0 -> {
            val view: View = valueA as ComposeHostView
            view.removeOnAttachStateChangeListener(valueB as DetachListener)
            val listener = valueC as PoolReleaseListener
            val listenerSet = ComposeViewsKt.getTagHolder(view).listeners
            listenerSet.remove(listener)
            Unit
        }
        // Builds a state handler whose error path shows API errors through the dialog manager on
        // the fragment's activity; requireActivity throws IllegalStateException if the fragment is
        // not attached. The sheet presenter's result callback and a presenter lambda are passed as
        // the extra callbacks, in that order.
        1 -> {
            val fragment = valueA as Fragment
            val dialogManager = valueB as DialogManager
            val apiErrorHandler = ApiErrorHandler(fragment.requireActivity(), dialogManager)
            val sheetPresenter = valueC as SheetPresenter
            val callbacks = arrayOf<Function1<*, *>>(
                sheetPresenter.resultCallback,
                SheetPresenterLambda(sheetPresenter, 0),
            )
            StateHandler(null, ErrorHandler(apiErrorHandler, callbacks))
        }
        // Builds the item provider from the current list content and a key-to-index map over the
        // list's nearest range, so the map reflects the scroll position at the moment of the call.
        2 -> {
            val value = (valueA as ComputedState<*>).value as ListContent
            val listState = valueB as ListState
            val nearestRange = listState.scrollPosition.nearestRange.value
            val keyIndexMap = KeyIndexMap(nearestRange, value)
            val itemScope = valueC as ItemScope
            ListItemProvider(listState, value, itemScope, keyIndexMap)
        }
        // Reads the current content and key factory from their state holders and calls the count
        // function once; a fractional Number is truncated by toInt, so 3.7 gives 3 items.
        3 -> {
            val content = (valueA as MutableStateHolder<*>).value as Function2<*, *, *>
            val keyFactory = (valueB as MutableStateHolder<*>).value as Function1<*, *>
            val itemCount = ((valueC as Function0<*>).invoke() as Number).toInt()
            ItemProvider(
                content,
                keyFactory,
                itemCount
            )
        }
        // Yields the rectangle to bring into view, moved by the scroll node's relocation offset,
        // or null when no local bounds can be computed for the node and coordinates.
        4 -> {
            val coordinates = valueB as LayoutNodeCoordinates
            val boundsProvider = valueC as Function0<*>
            val node = valueA as BringIntoViewNode
            val bounds = BringIntoViewNode.computeLocalRect(node, coordinates, boundsProvider)
            if (bounds != null) {
                val scrollNode = node.scrollNode as ScrollContentNode
                val viewportSize = scrollNode.viewportSize
                // A zero viewport size means the parents are not placed yet, so no relocation
                // offset can be derived and the call fails instead of returning a rectangle.
                if (PackedSize.sizeEquals(viewportSize, 0L)) {
                    throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // The bounds are shifted by the negated offset: for a relocation offset of (0,
                // 120) the rectangle moves up by 120.
                val offset = scrollNode.relocationOffset(bounds, scrollNode.viewportSize)
                bounds.translate(io.sentry.util.c_2.b(-PackedOffset.x(offset), -PackedOffset.y(offset)))
            } else {
                null
            }
        }
        // Reports the share to every registered track listener, with the group name and share
        // context, before opening the system share chooser.
        5 -> {
            val groupName = (valueA as GroupRenderer).displayName
            for (listener in TrackRegistry.listeners) {
                listener.track(
                    "action.groups.share",
                    Pair("group_name", groupName),
                    Pair("contextShare", "group_actions")
                )
            }
            val activitiesFragment = valueB as ActivitiesFragment
            val context = ViewExtensionsKt.getRootContext(activitiesFragment.binding)
            // The chooser title is read from a string resource, while the shared plain text is the
            // group's invite code.
            val chooserTitle = ViewExtensionsKt.getRootContext(activitiesFragment.binding).getString(2131952544)
            val inviteCode = (valueC as GroupInvite).inviteCode
            val builder = ShareIntentBuilder(context)
            val intent = builder.intent
            intent.setType("text/plain")
            builder.chooserTitle = chooserTitle
            intent.putExtra("android.intent.extra.TEXT", inviteCode as CharSequence)
            builder.startChooser()
            Unit
        }
        // Shows a confirmation dialog for the group id; the follow-up lambda carries the group
        // renderer and the fragment.
        6 -> {
            val groupRenderer = valueB as GroupRenderer
            (valueA as GroupShareController)
                .showConfirmDialog(SwitchLambda(24, groupRenderer, valueC as ActivitiesFragment), groupRenderer.groupId)
            Unit
        }
        // Observes the trip with the renderer's id through the view lifecycle and dispatches each
        // result to the list observer, then shows the loading state right after subscribing.
        7 -> {
            val activitiesFragment = valueA as ActivitiesFragment
            val data = activitiesFragment.viewModel.observeTrip((valueB as TripRenderer).id)
            val observers = arrayOf<StateObserver>(activitiesFragment.listLazy.value)
            val viewLifecycleOwner = activitiesFragment.viewLifecycleOwner
            LiveDataExtensions.observe(data, viewLifecycleOwner, StateDispatcher(observers))
            (valueC as ActivitiesBinding)
                .contentView.showLoading()
            Unit
        }
        // Loads the first tabs state and, through the view lifecycle, hands results to a
        // join-state observer holding a runner for the chosen group action; no extra state
        // observers are passed.
        8 -> {
            val groupAction = valueC as GroupAction
            val groupDetailsFragment = valueA as GroupDetailsFragment
            val groupRenderer = valueB as GroupRenderer
            val joinActionRunner = JoinActionRunner(groupDetailsFragment, groupRenderer, groupAction)
            val data = groupDetailsFragment.tabsViewModel.value.loadFirst()
            val viewLifecycleOwner = groupDetailsFragment.viewLifecycleOwner
            LiveDataExtensions.observe(
                data,
                viewLifecycleOwner,
                GroupJoinStateObserver(arrayOf<StateObserver>(), joinActionRunner, groupDetailsFragment)
            )
            Unit
        }
        // Forwards the position function and direction to the popup host and returns Unit.
        9 -> {
            (valueA as PopupHost).update(
                valueB as Function0<*>,
                valueC as Direction
            )
            Unit
        }
        10 -> {
            // Observes the first dashboard load and routes each result to a launcher built around
            // the cell coordinator, with no extra observers.
            val data = (valueA as DashboardViewModel).loadFirst()
            var owner: LifecycleOwner = (valueB as FeedbackHost).lifecycleOwner
            val observers = arrayOf<StateObserver>()
            // A fragment is observed through its view lifecycle
            if (owner is Fragment) {
                owner = owner.viewLifecycleOwner
            }
            val cellCoordinator = valueC as CellCoordinator
            LiveDataExtensions.observe(data, owner, FeedbackUrlLauncher(observers, cellCoordinator))
            Unit
        }
        11 -> {
            // The expand block is launched only if the swipe state allows moving to Expanded, yet
            // true is returned either way. The check reads the first sheet state, while the
            // launched block gets the third value's sheet state.
            if ((valueA as SheetState).swipeState.canChangeTo.invoke(SheetValue.Expanded) as Boolean) {
                val sheetState = valueC as SheetState
                val launchBlock = SheetLaunchBlock(sheetState, null)
                ViewFinder.launch(
                    valueB as CoroutineScope, null, null, launchBlock, 3
                )
            }
            true
        }
        12 -> {
            // Builds an activation presenter from the binding's root context, the presenter, the
            // lazy view's delegate and an error handler that reports to that view, and returns the
            // presenter it exposes.
            val context = ViewExtensionsKt.getRootContext(valueA as DetailItemBinding)
            val presenterView = valueC as LazyPresenterView
            val activationPresenter = ActivationPresenter(
                context,
                valueB as BeldenoPresenter,
                presenterView.delegate,
                StringErrorHandler(presenterView)
            )
            activationPresenter.presenter.value
        }
        13 -> {
            // Decodes one value with the given deserializer and returns it unchanged.
            val decoder = valueA as JsonStreamDecoder
            val deserializer = valueB as Deserializer<*>
            decoder.decodeValue(deserializer)
        }
        14 -> {
            // Gives haptic feedback, plays the lock animation, and then passes the lock state to
            // the button's action; when no action is set, only the feedback and animation happen.
            val binding = valueA as LockBinding
            val systemService = ViewExtensionsKt.getRootContext(binding)
                .getSystemService("vibrator")
            val vibrator = systemService as Vibrator
            val j = 50L
            Single.vibrateCompat(vibrator, j, 30)
            binding.lockAnimation.play()
            val onAction = (valueB as LockButton).onAction
            onAction?.invoke(valueC as LockState)
            Unit
        }
        15 -> {
            // Without a chain cleaner the given list is used as is; with one, the chain is first
            // cleaned for the host string in valueC.
            val certPinner = valueA as CertPinner
            val list = valueB as List<Certificate>
            val chainCleaner = certPinner.chainCleaner
            val iterable = (if (chainCleaner != null) {
                chainCleaner.clean(valueC as String, list)
            } else {
                list
            }) as Iterable<*>
            // The result is presized to the input size when it is a Collection, else to 10. Every
            // element must be an X509Certificate, or the cast throws ClassCastException.
            val x509Certificates = ArrayList<X509Certificate>(if (iterable is Collection<*>) iterable.size else 10)
            for (certificate in iterable) {
                x509Certificates.add(certificate as X509Certificate)
            }
            x509Certificates
        }
        16 -> {
            // Runs the setup action for one onboarding carousel step, with the analytics presenter
            // and both state views as observers.
            val carouselItemFragment = valueA as CarouselItemFragment
            val activationPresenter = carouselItemFragment.analytics.value
            val binding = valueC as CarouselItemBinding
            val list = listOf<StateObserver>(
                activationPresenter, binding.primaryStateView, binding.secondaryStateView
            )
            val carouselStepItem = valueB as CarouselStepItem
            val ordinal = carouselStepItem.carouselStep.ordinal
            // The action is picked by the step's ordinal. Ordinals 0 to 5 each map to one action
            // type, and any other ordinal throws NoWhenBranchMatchedException.
            val stepAction: StepAction = when (ordinal) {
                0 -> {
                    DalmeRoAction(
                        carouselItemFragment.stepViewModel.value,
                        PermissionResultLambda(carouselItemFragment, carouselStepItem, 0)
                    )
                }
                1 -> {
                    val dialogManager = carouselItemFragment.args.value
                    val crashDetectionViewModel = carouselItemFragment.onboardingViewModel.value
                    val enableThisStepLambda = CarouselSetupLambda(carouselItemFragment, 3)
                    val permissionResultLambda = PermissionResultLambda(carouselItemFragment, carouselStepItem, 2)
                    CrashDetectionAction(
                        carouselStepItem.device,
                        dialogManager,
                        crashDetectionViewModel,
                        enableThisStepLambda,
                        permissionResultLambda
                    )
                }
                2 -> {
                    val carouselLiveSource = carouselItemFragment.navigationViewModel.value
                    AutoLockUnlockAction(carouselLiveSource, PermissionResultLambda(carouselItemFragment, carouselStepItem, 1))
                }
                3 -> {
                    val setupLambda = CarouselSetupLambda(carouselItemFragment, 4)
                    ClickAction(setupLambda)
                }
                4 -> {
                    val stravaViewModel = carouselItemFragment.settingsViewModel.value
                    StravaSyncAction(stravaViewModel, FragmentLambda(carouselItemFragment, 25))
                }
                5 -> {
                    DefaultStepAction()
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            // The action runs against the hosting activity, which must be an AppCompatActivity or
            // the cast throws.
            stepAction.run(carouselItemFragment.requireActivity() as AppCompatActivity, list)
            Unit
        }
        17 -> {
            // Cleans the handshake's peer certificates for the server URL's host; unlike case 15
            // this branch requires a chain cleaner and throws NullPointerException when none is
            // set.
            val chainCleaner = (valueA as CertPinner)
                .chainCleaner!!
            val peerCertificates = (valueB as TlsHandshake)
                .peerCertificates()
            chainCleaner.clean((valueC as ServerAddress).url.host, peerCertificates)
        }
        else -> {
            // The fragment is first notified with the map item; then the trip with that item's
            // renderer id is removed through the view model, the result is observed through the
            // view lifecycle, and loading is shown.
            val tripsHistoryFragment = valueA as TripsHistoryFragment
            val mapItem = valueB as TripMapItem
            TripsHistoryFragment.notifyItemInserted(tripsHistoryFragment, mapItem)
            val data = tripsHistoryFragment.viewModel.value.removeTrip(mapItem.renderer.id)
            val observers = arrayOf<StateObserver>(tripsHistoryFragment.dataLazy.value)
            val viewLifecycleOwner = tripsHistoryFragment.viewLifecycleOwner
            LiveDataExtensions.observe(
                data,
                viewLifecycleOwner,
                TripsStateListener(observers, tripsHistoryFragment)
            )
            (valueC as TripsHistoryBinding).contentView.showLoading()
            Unit
        }
    }
}
