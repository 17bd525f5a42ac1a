/*
 * Packs many small callbacks into one Function1 class. Each constructor stores an integer kind and
 * up to three values, and invoke casts those values back according to the kind and runs that one
 * case. The dedicated constructors fix the kind for sheet animation, popup display and pane
 * semantics. The four-argument constructor takes the kind from the caller, who must put into each
 * slot the type that kind's branch casts it to. Each branch reads only the three slots and the
 * call argument p1, and returns Unit, true, or a disposer or result object; a mismatched kind and
 * slot layout fails with a ClassCastException only when invoke runs.
 */
package app.pager

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.ui.platform.DragAndDropModifierOnDragListener
import androidx.lifecycle.LifecycleOwner
import animation.StateTransition
import backend.Backend
import backhandling.BackCallback
import backhandling.BackCallbackDisposer
import bike.cowboy.api.requests.NotificationRequest
import bike.cowboy.coreui.BaseViewModel
import callbacks.ActionCallback
import channels.BufferQueue
import channels.ChannelSymbols
import colors.ColorChecks
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout
import devices.DeviceItem
import devicesui.ActionResultObserver
import devicesui.DeviceActionDelegate
import dragdrop.DropEvent
import dragdrop.DropTargetNode
import drawer.DrawerController
import drawer.DrawerPosition
import drawing.DrawingScope
import durations.Durations
import errordialogs.ErrorDialogHandler
import gestures.ScrollNode
import gestures.ScrollPosition
import graphics.CanvasBridge
import graphics.LayerScopeImpl
import graphics.Origin
import handlers.LoadingResultHandler
import handlers.ResultHandler
import handling.ExceptionHandlers
import hosting.ComposeHostView
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lambdas.IndexedCallback
import livedata.LiveDataObservers
import navhost.EntryDisposable
import navhost.HostNavigator
import navigation.BackStackItem
import nodes.NodeOwners
import notificationsettings.NotificationSetting
import notificationsettings.NotificationSettingsFragment
import notificationsettings.NotificationToggleObserver
import popup.PopupDisposeHandle
import popup.PopupLayoutView
import results.ResultCallback
import routing.RouteController
import routing.RouteEntry
import routing.RouteOptions
import runtime.MutableValue
import rxactions.SideEffectAction
import screens.ScreenCallback
import screens.ScreenController
import screens.ScreenItem
import selects.SelectRunner
import semantics.LabeledAction
import semantics.SemanticsActions
import semantics.SemanticsConfig
import semantics.SemanticsProperties
import semantics.SemanticsReceiver
import services.ApiServices
import sheet.SheetAnimateTask
import sheet.SheetCompletion
import sheet.SheetController
import snapshots.ObservableList
import styling.StatusBarStyler
import support.Delays
import tasks.TaskCallback
import textinput.EditValue
import timeouts.TimeoutHandler
import timeouts.TimeoutRequest
import timeouts.TimeoutScope
import timeouts.TimeoutScopeImpl
import timeouts.TimeoutTask
import toggles.ToggleLoadingHandler
import transitions.EnterSpec
import transitions.ExitSpec
import transitions.RegistrationDisposer
import transitions.TransitionPhase
import transitions.TransitionRegistry
import undelivery.UndeliveredCalls
import updates.TimeoutUpdate
import viewinterop.HostedViewHolder
import viewsizing.DefaultViewMeasurer
import viewsizing.PreDrawListener
import widgets.ToggleRow
import windowing.PopupSettings

/**
 * Single-argument callback whose behaviour is chosen by [kind];
 * [arg0], [arg1] and [arg2] hold the captured values.
 */
class UiCallback : Function1<Any?, Any?> {
    /**
     * Selects the branch of invoke. The values 0 through 21 match the constants in the companion
     * object, and any other value runs the notification-toggle branch at the end of invoke.
     */
    val kind: Int
    /**
     * The slots have no fixed type. Each branch casts them on every call, so what a slot holds
     * depends on kind, and the same slot may hold a scope in one kind and a list in another.
     */
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?

    constructor(
        scope: CoroutineScope,
        sheet: SheetController,
        onEnd: () -> Unit,
    ) {
        // The slot order differs from the parameter order: the sheet goes to arg0 and the scope to
        // arg1, which is the layout the animate-sheet branch reads.
        this.kind = KIND_ANIMATE_SHEET
        this.arg1 = scope
        this.arg0 = sheet
        this.arg2 = onEnd
    }

    /**
     * Places the popup in arg0, the dismiss callback in arg1 and the settings in arg2, the layout
     * the show-popup branch reads when it adds the popup to its window manager.
     */
    constructor(
        popup: PopupLayoutView,
        onDismiss: () -> Unit,
        tag: String,
        settings: PopupSettings,
    ) {
        this.kind = KIND_SHOW_POPUP
        this.arg0 = popup
        this.arg1 = onDismiss
        this.arg2 = settings
    }

    /**
     * The caller chooses the kind and must put each value in the slot that kind's branch casts.
     * For example, the undelivered-element kind expects a Function1 in arg0, the element in arg1
     * and a CoroutineContext in arg2.
     */
    constructor(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * The drawer goes to arg2 and the scope to arg1, matching the pane-semantics branch, which
     * uses the scope only while the drawer is open.
     */
    constructor(
        title: String,
        drawer: DrawerController,
        scope: CoroutineScope,
    ) {
        this.kind = KIND_PANE_SEMANTICS
        this.arg0 = title
        this.arg2 = drawer
        this.arg1 = scope
    }

    /**
     * The type of p1 also depends on kind: a Number index or target, an EditValue, a
     * SemanticsReceiver, a layer scope, a Boolean, and so on.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            KIND_SCROLL_TO_INDEX -> {
                // The index may arrive as any Number and is truncated to Int, so 2.7 becomes 2
                // before the bounds check.
                val selectedIndex = (p1 as Number).toInt()
                val layoutInfo = (arg0 as KProperty0<LayoutInfo>).invoke()
                // Valid indices run from 0 to count minus one. With a count of 5, index 5 or -1
                // throws here, before any coroutine is launched, so a bad index never starts a
                // scroll.
                if (selectedIndex < 0 || selectedIndex >= layoutInfo.count()) {
                    throw IllegalArgumentException(
                        "Can't scroll to index $selectedIndex, it is out of bounds [0, ${layoutInfo.count()})"
                    )
                }
                // The scroll runs in a coroutine on the captured scope, so invoke returns true at
                // once, before the pager has moved.
                val pager = arg2 as PagerState
                (arg1 as CoroutineScope).launch {
                    ScrollToPage(pager, selectedIndex).invoke()
                }
                return true
            }
            KIND_TRACK_ENTRY -> {
                val entries = arg0 as ObservableList
                val entry = arg1 as BackStackItem
                // The entry is added to the observable list first. The returned EntryDisposable
                // holds the navigator, the entry and the list, so the caller can undo the addition
                // later.
                entries.add(entry)
                val navigator = arg2 as HostNavigator
                return EntryDisposable(navigator, entry, entries)
            }
            KIND_TEXT_CHANGED -> {
                val newValue = p1 as EditValue
                (arg1 as MutableValue).value = newValue
                // arg1 always receives the whole new value, while arg2 keeps only the last text,
                // for the comparison below.
                val lastText = arg2 as MutableValue
                // The old text is compared with the new one before it is overwritten. The listener
                // in arg0 is called only when the text differs, so a new value with the same text
                // updates the stored state without notifying anyone.
                val unchanged = (lastText.value as String?) == newValue.styled.text
                val styled = newValue.styled
                lastText.value = styled.text
                if (!unchanged) {
                    (arg0 as Function1<Any?, Any?>).invoke(styled.text)
                }
                return Unit
            }
            KIND_RESOLVE_ROUTE -> {
                val destination = p1 as RouteEntry
                val fallback = arg2 as RouteOptions
                // Delegates to RouteController.resolve with the controller from arg0, the entry
                // from p1, the options from arg1 and the fallback options from arg2, and returns
                // its result unchanged.
                return RouteController.resolve(arg0 as RouteController, destination, arg1 as RouteOptions, fallback)
            }
            KIND_SELECT_UNDELIVERED -> {
                // When arg0 is the NO_ELEMENT symbol the branch does nothing. Otherwise the
                // element goes to the buffer's undelivered-element handler.
                if (arg0 !== ChannelSymbols.NO_ELEMENT) {
                    val onUndelivered = (arg1 as BufferQueue).onUndeliveredElement
                    val context = (arg2 as SelectRunner).context
                    // callCatching returns a failure from the handler as an exception instead of
                    // throwing it. A non-null result is passed to the exception handlers together
                    // with the select runner's context, so the failure does not escape invoke.
                    val exception = UndeliveredCalls.callCatching(onUndelivered, arg0, null)
                    if (exception != null) {
                        ExceptionHandlers.handle(context, exception)
                    }
                }
                return Unit
            }
            KIND_PANE_SEMANTICS -> {
                val receiver = p1 as SemanticsReceiver
                // The pane title is set on every call. The dismiss action is added only while the
                // drawer's anchored state is Open, so a closed drawer exposes no dismiss action.
                SemanticsProperties.paneTitle.assign(receiver, arg0 as String)
                val drawer = arg2 as DrawerController
                if (drawer.anchoredState.currentValue.value == DrawerPosition.Open) {
                    val scope = arg1 as CoroutineScope
                    val dismiss = ActionCallback(20, drawer, scope)
                    val key = SemanticsActions.dismiss
                    val action = LabeledAction(null, dismiss)
                    (receiver as SemanticsConfig).set(key, action)
                }
                return Unit
            }
            KIND_TRANSITION_LAYER -> {
                val layer = p1 as LayerScopeImpl
                val scale = arg1 as StateTransition.ChildAnimation
                // Scale X and Y read the same animation, so the layer scales evenly. Alpha comes
                // from the animation in arg2 and the transform origin from the packed value in
                // arg0's MutableValue. Every value is read from state at call time, so each call
                // applies the current values.
                val scaleValue = (scale.valueState.value as Number).toFloat()
                layer.setScaleX(scaleValue)
                layer.setScaleY((scale.valueState.value as Number).toFloat())
                layer.setAlpha(((arg2 as StateTransition.ChildAnimation).valueState.value as Number).toFloat())
                layer.setOrigin(((arg0 as MutableValue).value as Origin).packed)
                return Unit
            }
            KIND_SUBMIT_DEVICE_ACTION -> {
                val delegate = arg0 as DeviceActionDelegate
                val device = arg1 as DeviceItem
                val viewModel = delegate.viewModel
                // The completion also runs SideEffectAction(10). The view model then tracks the
                // completable and exposes its outcome as observable data.
                val completable = Backend.service().submit(device.id).doOnComplete(SideEffectAction(10))
                val data = BaseViewModel.trackCompletable(viewModel, completable)
                val handlers = arrayOf<ResultHandler>(delegate.loadingHandlerDelegate.value)
                val fragment = delegate.fragment
                // The view's lifecycle when there is a fragment; fails without one.
                val owner: LifecycleOwner = (fragment?.viewLifecycleOwner)!!
                val callback = arg2 as ResultCallback
                // The observer gets the delegate's loading handler and the callback from arg2.
                // Observing through the fragment's view lifecycle owner ties the observation to
                // that view.
                LiveDataObservers.observe(data, owner, ActionResultObserver(handlers, callback))
                return Unit
            }
            KIND_UNDELIVERED_ELEMENT -> {
                // This is the same recovery as the select case but without the symbol check. The
                // handler in arg0 is called with the element in arg1, and any exception it raises
                // is passed with the context in arg2 to the exception handlers.
                val exception = UndeliveredCalls.callCatching(arg0 as Function1<Any?, Any?>, arg1, null)
                if (exception != null) {
                    ExceptionHandlers.handle(arg2 as CoroutineContext, exception)
                }
                return Unit
            }
            KIND_SHOW_POPUP -> {
                val popup = arg0 as PopupLayoutView
                val params = popup.windowParams
                // The popup is added to the window manager with its current window parameters
                // before updateParameters applies the dismiss callback and settings. The returned
                // PopupDisposeHandle wraps the popup for later disposal.
                popup.windowManager.addView(popup, params)
                val settings = arg2 as PopupSettings
                popup.updateParameters(arg1 as Function0<Unit>, settings)
                return PopupDisposeHandle(popup)
            }
            KIND_ANIMATE_SHEET -> {
                // The target may arrive as any Number and is converted to Float before the
                // animation task is built.
                val target = (p1 as Number).toFloat()
                val sheet = arg0 as SheetController
                val job = (arg1 as CoroutineScope).launch {
                    SheetAnimateTask(sheet, target).invoke()
                }
                val onEnd = arg2 as Function0<Unit>
                // The completion handler is attached to the launched job, so SheetCompletion,
                // holding the sheet and onEnd, runs when the animation job finishes, whether it
                // completes normally or is cancelled.
                job.invokeOnCompletion(SheetCompletion(sheet, onEnd, 1))
                return Unit
            }
            KIND_DRAW_HOSTED_VIEW -> {
                val canvas = (p1 as DrawingScope).context().canvas()
                val holder = arg0 as HostedViewHolder
                // A holder whose view is GONE is skipped. Visible and invisible views both go
                // through the flagged draw.
                if (holder.view.visibility != View.GONE) {
                    // Flag the holder while it is drawn through the host.
                    holder.isDrawing = true
                    val hostView: ComposeHostView? = (arg1 as androidx.compose.ui.node.e_2).G0
                    // Drawing happens only when this reference is non-null. The flag is cleared
                    // after the check whether or not anything was drawn.
                    if (hostView != null) {
                        val nativeCanvas = CanvasBridge.nativeCanvas(canvas)
                        hostView.androidViewsHandler
                        (arg2 as HostedViewHolder).draw(nativeCanvas)
                    }
                    holder.isDrawing = false
                }
                return Unit
            }
            KIND_BACK_CALLBACK -> {
                val dispatcher = arg0 as androidx.activity.z_2
                val owner = arg1 as LifecycleOwner
                val callback = arg2 as BackCallback
                dispatcher.a(owner, callback)
                // The owner and callback are handed to the dispatcher from arg0, and the returned
                // BackCallbackDisposer holds the callback so the caller can remove the
                // registration.
                return BackCallbackDisposer(callback)
            }
            KIND_REMOVE_PRE_DRAW_LISTENER -> {
                val listener = arg2 as PreDrawListener
                val observer = arg1 as ViewTreeObserver
                // Android throws when a ViewTreeObserver is used after it is no longer alive. In
                // that case the listener is removed through the observer currently attached to the
                // measurer's view.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    (arg0 as DefaultViewMeasurer).view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                return Unit
            }
            KIND_DROP_TARGET -> {
                val node = p1 as DropTargetNode
                val anyAccepted = arg0 as Ref.BooleanRef
                // The BooleanRef is shared across every node visited and is combined with OR, so
                // once any node accepts, the result stays true. For example, answers of false,
                // true, false leave true.
                val previous = anyAccepted.element
                val accepted = node.acceptsTransfer(arg1 as DropEvent)
                // Only accepting nodes are added to the drag-and-drop manager of arg2's owner. The
                // branch returns true in every case.
                if (accepted) {
                    (NodeOwners.requireOwner(arg2 as DropTargetNode).dragAndDropManager as DragAndDropModifierOnDragListener)
                        .b.add(node)
                }
                anyAccepted.element = previous or accepted
                return true
            }
            KIND_SCHEDULE_WHEN_FALSE -> {
                // Only a false argument schedules work: it passes 2000L and three callbacks built
                // from the screen item and the screen controller to Delays.schedule. A true
                // argument does nothing.
                if (!(p1 as Boolean)) {
                    val screen = arg2 as ScreenController
                    val item = arg0 as ScreenItem
                    Delays.schedule(
                        2000L,
                        null,
                        null,
                        null,
                        TaskCallback(item, 5),
                        IndexedCallback(item, 23),
                        ScreenCallback(screen, 2),
                    )
                }
                return Unit
            }
            KIND_EXTEND_TIMEOUT -> {
                val scope = arg0 as TimeoutScope
                val scopeImpl = scope as TimeoutScopeImpl
                val current = scopeImpl.currentTimeout()
                val request = arg1 as TimeoutRequest
                // The timeout is only raised, never lowered. A current timeout of 5 s with a
                // request of 3 s leaves the ref untouched, while a current 3 s with a request of 5
                // s applies the update.
                if (Durations.compare(current, request.duration) < 0) {
                    val ref = scopeImpl.timeoutRef
                    val update = TimeoutUpdate(request.duration, 3)
                    // Apply the update atomically, retrying on concurrent changes.
                    outer@ while (true) {
                        val old = ref.get()
                        val updated = update.invoke(old)
                        // The inner loop retries compareAndSet while the ref still holds old. Once
                        // another thread has replaced the value, the outer loop rereads it and
                        // recomputes the update from the newer value.
                        do {
                            if (ref.compareAndSet(old, updated)) {
                                break@outer
                            }
                        } while (ref.get() === old)
                    }
                }
                val handler = arg2 as TimeoutHandler
                // The timeout task is launched on the scope in every case, whether or not the
                // timeout was raised.
                scope.launch {
                    TimeoutTask(handler).invoke()
                }
                return Unit
            }
            KIND_STATUS_BAR_COLOR -> {
                val color = (p1 as Number).toInt()
                val styler = arg0 as StatusBarStyler
                // One color goes to the window's status bar, to the status bar scrim when the
                // frame is one of the two collapsing layout types, to the frame background and to
                // the toolbar background.
                styler.activity.window.statusBarColor = color
                val view: View = arg1 as FrameLayout
                if (view is CollapsingToolbarLayout) {
                    view.setStatusBarScrimColor(color)
                } else if (view is SubtitleCollapsingToolbarLayout) {
                    view.setStatusBarScrimColor(color)
                }
                view.setBackgroundColor(color)
                (arg2 as MaterialToolbar).setBackgroundColor(color)
                // lightBars is the inverse of the dark check on the new color and is passed with
                // the activity to the following call.
                val lightBars = !ColorChecks.isDark(color)
                io.sentry.android.core.internal.util.j_2.v(styler.activity, lightBars)
                return Unit
            }
            KIND_REGISTER_TRANSITION -> {
                val registry = arg2 as TransitionRegistry
                val entries = arg0 as ObservableList
                // Returns a RegistrationDisposer that captures the list, the value in arg1 and the
                // registry. This branch does not modify the list itself.
                return RegistrationDisposer(entries, arg1, registry)
            }
            KIND_DEFERRED_LAYER -> {
                val layer = p1 as LayerScopeImpl
                val alpha = arg0 as StateTransition.DeferredAnimation.Binding?
                val alphaValue = if (alpha != null) (alpha.value as Number).toFloat() else 1.0f
                layer.setAlpha(alphaValue)
                val scale = arg1 as StateTransition.DeferredAnimation.Binding?
                layer.setScaleX(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                layer.setScaleY(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                val origin = arg2 as StateTransition.DeferredAnimation.Binding?
                val packedOrigin: Long
                if (origin != null) {
                    packedOrigin = (origin.value as Origin).packed
                } else {
                    packedOrigin = Origin.DEFAULT
                }
                layer.setOrigin(packedOrigin)
                return Unit
            }
            KIND_TRANSFORM_ORIGIN -> {
                val phase = (p1 as TransitionPhase).ordinal
                val enter = arg1 as EnterSpec
                val exit = arg2 as ExitSpec
                var origin: Origin? = null
                // The phase ordinal picks the source of the origin. At 0 the enter spec's scale
                // origin comes first and the exit spec's is the fallback; at 2 the order is
                // reversed; at 1 the origin held in arg0 is used as it is. An ordinal above 2
                // throws.
                if (phase != 0) {
                    if (phase != 1) {
                        if (phase != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val exitScale = exit.data().scale
                        if (exitScale != null) {
                            origin = Origin(exitScale.origin)
                        } else {
                            val enterScale = enter.data().scale
                            if (enterScale != null) {
                                origin = Origin(enterScale.origin)
                            }
                        }
                    } else {
                        origin = arg0 as Origin?
                    }
                } else {
                    val enterScale = enter.data().scale
                    if (enterScale != null) {
                        origin = Origin(enterScale.origin)
                    } else {
                        val exitScale = exit.data().scale
                        if (exitScale != null) {
                            origin = Origin(exitScale.origin)
                        }
                    }
                }
                val packedOrigin: Long
                // When no spec has a scale, or arg0 is null in phase 1, the result falls back to
                // Origin.DEFAULT.
                if (origin != null) {
                    packedOrigin = origin.packed
                } else {
                    packedOrigin = Origin.DEFAULT
                }
                return Origin(packedOrigin)
            }
            KIND_SCROLL_BY -> {
                val delta = (p1 as Number).toFloat()
                var sign = 1.0f
                // The sign is -1 unless reverseDirection is set. The consumed amount is multiplied
                // back by the same sign, so its magnitude can be compared with the requested
                // delta.
                if (!(arg0 as ScrollNode).reverseDirection) {
                    sign = -1.0f
                }
                val adjusted = sign * delta
                val consumed = (arg1 as ScrollPosition).consume(adjusted) * sign
                // A partial consume cancels the animation job in arg2. For example, a delta of 10
                // with 4 consumed cancels it because 4 < 10, while a fully consumed 10 leaves it
                // running.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    (arg2 as Job).cancel(com.bumptech.glide.d_2.b(message, null))
                }
                return Unit
            }
            else -> {
                // Every kind not matched above ends up here. p1 is the requested enabled state,
                // and the Single emits that same boolean once the API call for the setting's
                // channel id completes.
                val enabledBoxed = p1 as Boolean
                val enabled: Boolean = enabledBoxed
                val toggle = arg0 as ToggleRow
                val loadingHandler = ToggleLoadingHandler(toggle)
                val fragment = arg1 as NotificationSettingsFragment
                val formatter = fragment.errorFormatterDelegate.value
                val actions = arrayOf<Function1<Any?, Any?>>()
                // The error handler gets the fragment's formatter and an empty action array.
                // Combined with the toggle's loading handler, it becomes the single handler given
                // to the observer.
                val errorHandler = ErrorDialogHandler(formatter, actions)
                val handler = LoadingResultHandler(loadingHandler, errorHandler)
                val viewModel: BaseViewModel = fragment.viewModelDelegate.value
                val setting = arg2 as NotificationSetting
                val id = setting.channel.id
                val single = ApiServices.notificationApiDelegate.value
                    .updateNotification(id, NotificationRequest(enabled))
                    .toSingleDefault(enabledBoxed)
                val data = viewModel.trackSingle(single, null, null)
                val handlers = arrayOf<ResultHandler>(handler)
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                // The observation is tied to the fragment's view lifecycle.
                // NotificationToggleObserver also receives the setting, the toggle and the
                // requested state.
                LiveDataObservers.observe(
                    data,
                    viewLifecycleOwner,
                    NotificationToggleObserver(handlers, setting, toggle, enabled),
                )
                return Unit
            }
        }
    }

    /**
     * These selectors are private. Callers reach a kind only through a dedicated constructor or by
     * passing its number to the four-argument constructor.
     */
    companion object {
        private const val KIND_SCROLL_TO_INDEX = 0
        private const val KIND_TRACK_ENTRY = 1
        private const val KIND_TEXT_CHANGED = 2
        private const val KIND_RESOLVE_ROUTE = 3
        private const val KIND_SELECT_UNDELIVERED = 4
        private const val KIND_PANE_SEMANTICS = 5
        private const val KIND_TRANSITION_LAYER = 6
        private const val KIND_SUBMIT_DEVICE_ACTION = 7
        private const val KIND_UNDELIVERED_ELEMENT = 8
        private const val KIND_SHOW_POPUP = 9
        private const val KIND_ANIMATE_SHEET = 10
        private const val KIND_DRAW_HOSTED_VIEW = 11
        private const val KIND_BACK_CALLBACK = 12
        private const val KIND_REMOVE_PRE_DRAW_LISTENER = 13
        private const val KIND_DROP_TARGET = 14
        private const val KIND_SCHEDULE_WHEN_FALSE = 15
        private const val KIND_EXTEND_TIMEOUT = 16
        private const val KIND_STATUS_BAR_COLOR = 17
        private const val KIND_REGISTER_TRANSITION = 18
        private const val KIND_DEFERRED_LAYER = 19
        private const val KIND_TRANSFORM_ORIGIN = 20
        private const val KIND_SCROLL_BY = 21
    }
}
