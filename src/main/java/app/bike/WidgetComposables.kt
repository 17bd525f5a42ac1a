/*
 * Thirteen branches share one three-argument function object, chosen by kind: composable bodies,
 * remembered values, measure policies, object factories, a settings handler and a node updater.
 * Composable branches take the composer from arg1, measure branches take a MeasureScope,
 * Measurable and Constraints, and kind 11 takes an index in arg1. Branches that produce nothing
 * return Unit, and every group a branch starts is ended before it returns.
 */
package app.bike

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.compose.CallbackElement
import app.compose.CallbackHolder
import app.compose.ComposeEvent
import app.flowcore.FlowSink
import app.flows.CollectStep
import app.fonts.FontWeights
import app.gesture.DragState
import app.gesture.GestureLambdas
import app.home.ErrorHolder
import app.lambda.ComposableLambda
import app.layout.LayoutLambdas
import app.layout.PlacementBlock
import app.layout.SizeHolder
import app.lifecycle.LiveDataBuilders
import livedata.LiveDataObservers as LiveDataObserver
import app.material.MaterialText
import app.measure.Measurable
import app.measure.MeasureScope
import app.modifiers.ModifierComposition
import app.nightmode.ModeSettingsCoroutine
import app.node.NodeLambdas
import app.nodes.NodeUpdates
import app.placement.OffsetPlacement
import app.placement.PlacementState
import app.platform.InspectorInfos
import app.platform.PlatformLocals
import app.settings.NightModeObserver
import app.settings3.NightModePicker
import app.sizing.TextUnits
import app.sources.Source
import app.state.StateObserver
import app.streams.StreamSource
import app.tasks.TaskLambda
import app.theme.ThemeLocals
import app.ui.Modifier
import app.unit.Constraints
import app.unit.PixelOffset
import app.util.ComposeRuntime
import app.util.Composer
import app.util.MutableState
import app.util.RuntimeSingletons
import app.util.SkippableUpdater
import app.widget.EmptyWidgetModifier
import app.widget.WidgetLocals
import bike.cowboy.api.ApiException
import bike.cowboy.app.R
import bike.cowboy.business.bike.NoBikeException

/**
 * Several small lambdas in one class, selected by [kind].
 */
class WidgetComposables(
    private val captured: Any?,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts receiver, arg1 and arg2 to the types it expects, so calling with a kind
     * whose argument types do not match fails with ClassCastException.
     */
    override fun invoke(receiver: Any?, arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 passes only the composer, with flags 0, to the captured content; receiver
                // and arg2 are unused.
                val composer = arg1 as Composer
                (captured as ComposableLambda).invoke(composer, 0)
                return Unit
            }
            1 -> {
                val composer = arg1 as Composer
                val context = captured as Context
                // Kind 1 passes the activity-trend label, with the theme's label color and caption
                // size, and then the fixed "--", with the value color and body size, to
                // ContextHelpers.c; both use FontWeights.standard.
                val label = context.getString(R.string.widget_activity_trend)
                val labelColor = composer.consume(ThemeLocals.colors).labelColor
                val labelSize = TextUnits.toWidgetSize(composer.consume(ThemeLocals.typography).captionStyle().size)
                val weight = FontWeights.standard
                io.sentry.util.ContextHelpers.c(
                    label,
                    null,
                    WidgetTextStyles.create(labelColor, labelSize, weight),
                    0,
                    composer,
                    0,
                    10
                )
                io.sentry.util.ContextHelpers.c(
                    "--",
                    null,
                    WidgetTextStyles.create(
                        composer.consume(ThemeLocals.colors).valueColor,
                        TextUnits.toWidgetSize(composer.consume(ThemeLocals.typography).bodyStyle().size),
                        weight
                    ),
                    0,
                    composer,
                    6,
                    10
                )
                return Unit
            }
            2 -> {
                val composer = arg1 as Composer
                // Kinds 2 and 3 remember one wrapper per callback. A new wrapper is built only
                // when the callback differs from the last composition or nothing is remembered yet
                // (Composer.Empty), so the same instance comes back while the callback stays
                // equal.
                composer.startReplaceableGroup(-1608161351)
                composer.startReplaceableGroup(1157296644)
                val callback = captured as Function1<*, *>
                val changed = composer.changed(callback)
                var cached = composer.rememberedValue()
                if (changed || cached === Composer.Empty) {
                    cached = CallbackElement(
                        callback
                    )
                    composer.updateRememberedValue(cached)
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return cached
            }
            3 -> {
                val composer = arg1 as Composer
                composer.startReplaceableGroup(-1415685722)
                composer.startReplaceableGroup(1157296644)
                val callback = captured as CallbackHolder
                val changed = composer.changed(callback)
                var cached = composer.rememberedValue()
                if (changed || cached === Composer.Empty) {
                    cached = ComposeEvent(
                        callback
                    )
                    composer.updateRememberedValue(cached)
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return cached
            }
            4 -> {
                val composer = arg1 as Composer
                val context = composer.consume(WidgetLocals.context) as Context
                val cause = (captured as ErrorHolder).error
                // && binds tighter than ||, so the no-bike message is chosen for an ApiException
                // with code 401 or for any NoBikeException. An ApiException with code 500, or any
                // other error, gives dash_load_failed.
                val noBike = cause is ApiException && cause.code == 401
                        || cause is NoBikeException
                val message = context.getString(
                    if (noBike) R.string.dash_no_bike else R.string.dash_load_failed
                )
                val style = WidgetTextStyles.create(
                    composer.consume(ThemeLocals.colors).messageColor,
                    TextUnits.toWidgetSize(composer.consume(ThemeLocals.typography).bodyStyle().size),
                    FontWeights.standard
                )
                val padded = io.sentry.android.core.internal.util.ActivityHelpers.o(EmptyWidgetModifier, 16)
                io.sentry.util.ContextHelpers.c(message, padded, style, 0, composer, 0, 8)
                return Unit
            }
            5 -> {
                val scope = receiver as MeasureScope
                val measurable = arg1 as Measurable
                val constraints = arg2 as Constraints
                androidx.compose.ui.Modifier.fillMaxSize()
                // Width in the upper 32 bits, height in the lower 32 bits
                val size = (captured as SizeHolder).packedSize
                // Only the minimums change: the stored size raises minWidth and minHeight, each
                // clamped into the incoming range, while the maximums stay. Example: packed
                // 0x0000006400000032 is 100 by 50; with width range 0 to 80, minWidth becomes 80,
                // and with height range 0 to 200, minHeight becomes 50.
                val placeable = measurable.measure(
                    constraints.copy(
                        minWidth = (size shr 32).toInt().coerceIn(constraints.minWidth, constraints.maxWidth),
                        minHeight = (size and 0xffffffffL).toInt().coerceIn(constraints.minHeight, constraints.maxHeight),
                    )
                )
                return scope.layout(placeable.width, placeable.height, emptyMap(), PlacementBlock(placeable))
            }
            6 -> {
                // Kind 6 builds a CollectStep from arg2, the captured source, and the receiver as
                // sink.
                return CollectStep(arg2, captured as StreamSource, receiver as FlowSink, 4)
            }
            7 -> {
                val modifier = receiver as Modifier
                val composer = arg1 as Composer
                // Kind 7 creates the offset state only while nothing is remembered, so it starts
                // at PixelOffset(0L) once and persists across recompositions; the structural
                // equality policy treats an equal offset as no change.
                composer.startReplaceableGroup(1980580247)
                val density = composer.consume(PlatformLocals.density)
                composer.startReplaceableGroup(-492369756)
                var offset = composer.rememberedValue()
                if (offset === Composer.Empty) {
                    offset = ComposeRuntime.mutableStateOf(
                        PixelOffset(0L),
                        RuntimeSingletons.structuralEqualityPolicy
                    )
                    composer.updateRememberedValue(offset)
                }
                composer.endReplaceableGroup()
                val offsetState = offset as MutableState<*>
                // onDragStart is built anew on every composition, while onDrag is remembered and
                // rebuilt only when the offset state or the density changes.
                val onDragStart = NodeLambdas(18, captured as DragState, offsetState)
                composer.startReplaceableGroup(-753410549)
                val changed = composer.changed(offsetState) or composer.changed(density)
                var onDrag = composer.rememberedValue()
                if (changed || onDrag === Composer.Empty) {
                    onDrag = GestureLambdas(density, offsetState, 1)
                    composer.updateRememberedValue(onDrag)
                }
                composer.endReplaceableGroup()
                // Both lambdas go into LayoutLambdas kind 1 and are applied to the receiver
                // modifier through ModifierComposition.composed.
                val result = ModifierComposition.composed(
                    modifier,
                    InspectorInfos.none,
                    LayoutLambdas(1, onDragStart, onDrag as Function1<*, *>)
                )
                composer.endReplaceableGroup()
                return result
            }
            8 -> {
                val composer = arg1 as Composer
                // Kind 8 reads its flags from arg2 and skips only when, under mask 0x51, bit 4
                // alone is set and the composer is skipping. Example: flags 16 skip, while flags
                // 17 run because bit 0 is set.
                if (((arg2 as Number).toInt() and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The captured string is the only value given; the remaining arguments are zero,
                // null or false.
                MaterialText.text(
                    captured as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131070
                )
                return Unit
            }
            9 -> {
                return TaskLambda(
                    8,
                    captured as Source,
                    arg1
                )
            }
            10 -> {
                val scope = receiver as MeasureScope
                // Kind 10 measures with the incoming constraints unchanged and reports the
                // placeable's own size; the captured PlacementState is handed to OffsetPlacement
                // and is not used in measuring.
                val placeable = (arg1 as Measurable).measure(arg2 as Constraints)
                return scope.layout(
                    placeable.width,
                    placeable.height,
                    emptyMap(),
                    OffsetPlacement(placeable, captured as PlacementState)
                )
            }
            11 -> {
                val which = (arg1 as Number).toInt()
                val host = captured as NightModePicker
                // Indices 0, 1 and 2 map to "auto", "always" and "never"; any other index throws
                // before setNightMode runs. The same index picks the nightModeOptions entry, so
                // that array must follow this order.
                val value = when (which) {
                    0 -> "auto"
                    1 -> "always"
                    2 -> "never"
                    else -> throw Throwable()
                }
                host.setNightMode(host.nightModeOptions[which])
                // The chosen string goes to a LiveData built from ModeSettingsCoroutine, observed
                // by NightModeObserver with an empty StateObserver array.
                val live = LiveDataBuilders.liveData(block = ModeSettingsCoroutine(value, null))
                val states = arrayOf<StateObserver>()
                var owner: LifecycleOwner = host.lifecycleOwner
                // For a Fragment the view's lifecycle is used, so the observation ends with the
                // view; viewLifecycleOwner throws if the fragment has no view at this point.
                if (owner is Fragment) {
                    owner = owner.viewLifecycleOwner
                }
                LiveDataObserver.observe(live, owner, NightModeObserver(states, host))
                return Unit
            }
            else -> {
                // Any kind outside 0 to 11 lands here: receiver wraps the node's composer, and the
                // captured modifier is materialized against arg1's composer and set on the node.
                val nodeComposer = (receiver as SkippableUpdater).composer
                val composer = arg1 as Composer
                val keyHash = composer.compoundKeyHash
                val materialized = ModifierComposition.materialize(composer, captured as Modifier)
                nodeComposer.startReplaceableGroup(509942095)
                ComposeRuntime.set(nodeComposer, materialized, androidx.compose.ui.node.a_2.c)
                val setKeyHash = androidx.compose.ui.node.a_2.f
                // Stores the key hash on the node when it is new or the hash changed
                if (nodeComposer.inserting || nodeComposer.rememberedValue() != keyHash) {
                    NodeUpdates.setKeyHash(keyHash, nodeComposer, keyHash, setKeyHash)
                }
                nodeComposer.endReplaceableGroup()
                return Unit
            }
        }
    }
}
