/*
 * Measures and places a scaffold layout, or replays a button call, depending on kind. Kind 0 hands
 * every slot to LegacyScaffoldPlacement, which measures and places them itself. Kind 1 subcomposes
 * the top bar, snackbar, FAB, bottom bar and main content in that order, derives their offsets and
 * passes the placeables and numbers to ScaffoldPlacement. The FAB placement must exist before the
 * bottom bar is composed, because the bottom bar receives it, and the main content is composed
 * last because it receives both bars' placeables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.scaffold

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.offset
import app.border.ButtonBorder
import app.buttons.actionButton
import app.layout.BottomBarWithFabLambda
import app.styling.ButtonStyle
import kotlin.jvm.internal.Lambda

/**
 * The field names fit the scaffold kinds. The button constructor stores its arguments in the same
 * slots by position, for example onClick in fabContent and changedFlags in fabAlignment.
 */
internal class ScaffoldMeasureLambda private constructor(
    private val kind: Int,
    private val topBarContent: Function2<Any?, Any?, Any?>,
    private val snackbarContent: Any?,
    private val fabContent: Function<*>,
    private val fabAlignment: Int,
    private val fabDocked: Boolean,
    private val insets: Any?,
    private val bottomBarContent: Any?,
    private val mainContent: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Button variant, fixed to kind 2. The else branch of invoke reads these values back with
     * matching casts.
     */
    constructor(
        onClick: Function0<Unit>,
        modifier: Modifier,
        enabled: Boolean,
        shape: Shape,
        style: ButtonStyle,
        border: ButtonBorder,
        content: Function2<Any?, Any?, Any?>,
        changedFlags: Int
    ) : this(2, content, shape, onClick, changedFlags, enabled, border, modifier, style)

    /**
     * Scaffold variant. The caller's kind selects the measuring branch, and a value other than 0
     * or 1 takes the button branch.
     */
    constructor(
        topBar: Function2<Any?, Any?, Any?>,
        snackbar: ComposableLambda,
        fab: Function2<Any?, Any?, Any?>,
        fabPosition: Int,
        isFabDocked: Boolean,
        contentWindowInsets: WindowInsets,
        bottomBar: Function2<Any?, Any?, Any?>,
        content: ComposableLambda,
        kind: Int
    ) : this(kind, topBar, snackbar, fab, fabPosition, isFabDocked, contentWindowInsets, bottomBar, content)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                val totalW = constraints.maxWidth
                val totalH = constraints.maxHeight
                // Children may be smaller than the scaffold, so the minimums drop to 0 while the
                // incoming maximums stay.
                val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

                // All slots are measured and placed inside the placement block
                val placement = LegacyScaffoldPlacement(
                    scope,
                    topBarContent,
                    snackbarContent as ComposableLambda,
                    fabContent as Function2<Any?, Any?, Any?>,
                    fabAlignment,
                    totalW,
                    fabDocked,
                    insets as WindowInsets,
                    totalH,
                    looseConstraints,
                    bottomBarContent as Function2<Any?, Any?, Any?>,
                    mainContent as ComposableLambda
                )

                // The scaffold always reports the full incoming maximum size as its own size.
                return scope.layout(totalW, totalH, emptyMap(), placement)
            }
            1 -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                val totalW = constraints.maxWidth
                val totalH = constraints.maxHeight
                val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

                // Each slot is subcomposed under its own ScaffoldSlot key, which keeps its
                // composition separate from the other slots.
                val topBarPlaceables = scope.subcompose(
                    ScaffoldSlot.TopBar,
                    topBarContent as @Composable () -> Unit
                ).map { it.measure(looseConstraints) }
                // An empty slot counts as height 0. When a slot has several placeables, the
                // tallest one sets the height.
                val topBarHeight = if (topBarPlaceables.isEmpty()) 0
                else topBarPlaceables.maxOf { it.height }

                val insetsValue = insets as WindowInsets

                // Snackbar and FAB respect only the bottom and horizontal insets
                val snackbarPlaceables = scope.subcompose(
                    ScaffoldSlot.Snackbar,
                    snackbarContent as @Composable () -> Unit
                ).map {
                    // For example, with insets of 20px left, 20px right and 48px bottom, the
                    // maximum width shrinks by 40 and the maximum height by 48.
                    it.measure(
                        looseConstraints.offset(
                            -insetsValue.getLeft(scope, scope.layoutDirection) - insetsValue.getRight(scope, scope.layoutDirection),
                            -insetsValue.getBottom(scope)
                        )
                    )
                }
                val snackbarHeight = if (snackbarPlaceables.isEmpty()) 0
                else snackbarPlaceables.maxOf { it.height }

                val fabSlot = scope.subcompose(
                    ScaffoldSlot.Fab,
                    fabContent as @Composable () -> Unit
                ).map {
                    it.measure(
                        looseConstraints.offset(
                            -insetsValue.getLeft(scope, scope.layoutDirection) - insetsValue.getRight(scope, scope.layoutDirection),
                            -insetsValue.getBottom(scope)
                        )
                    )
                }
                // Stays null when the FAB slot is empty or measures 0 in either dimension. A null
                // value later drops every FAB offset.
                var fabPlacement: FabPlacement? = null
                if (fabSlot.isNotEmpty()) {
                    val fabW = fabSlot.maxOf { it.width }
                    val fabH = fabSlot.maxOf { it.height }
                    // For the x position, alignment 0 means start and FabAlignment.End means end,
                    // and any other value centres the FAB. For example, totalW 1080 and fabW 168
                    // give (1080 - 168) / 2 = 456.
                    if (fabW != 0 && fabH != 0) {
                        // 0 is the start position
                        val horizontal = if (fabAlignment == 0) {
                            // Start means the left edge in LTR and the right edge in RTL, inset by
                            // FabSpacing in both cases.
                            if (scope.layoutDirection == LayoutDirection.Ltr) {
                                with(scope) { ScaffoldSlots.FabSpacing.roundToPx() }
                            } else {
                                // Start in RTL: the width minus the spacing and the FAB width, for
                                // example 1080 - 48 - 168 = 864.
                                totalW - with(scope) { ScaffoldSlots.FabSpacing.roundToPx() } - fabW
                            }
                        } else if (fabAlignment != FabAlignment.End) {
                            (totalW - fabW) / 2
                        } else if (scope.layoutDirection != LayoutDirection.Ltr) {
                            // End mirrors start, so in RTL the FAB sits at the left spacing.
                            with(scope) { ScaffoldSlots.FabSpacing.roundToPx() }
                        } else {
                            totalW - with(scope) { ScaffoldSlots.FabSpacing.roundToPx() } - fabW
                        }
                        // fabDocked is carried in the placement for the bottom bar content and for
                        // ScaffoldPlacement.
                        fabPlacement = FabPlacement(fabDocked, horizontal, fabW, fabH)
                    }
                }

                // The bottom bar content receives the FAB placement
                val bottomBarPlaceables = scope.subcompose(
                    ScaffoldSlot.BottomBar,
                    composableLambdaInstance(
                        -1617485343,
                        true,
                        BottomBarWithFabLambda(12, fabPlacement, bottomBarContent as Function2<Any?, Any?, Any?>)
                    ) as @Composable () -> Unit
                ).map { it.measure(looseConstraints) }
                // null rather than 0 marks a missing bottom bar, so the offsets below fall back to
                // the spacing or the bottom inset.
                val bottomBarHeight: Int? = if (bottomBarPlaceables.isEmpty()) null
                else bottomBarPlaceables.maxOf { it.height }

                // With a 160px bar and a 112px FAB, docked gives 160 + 56 = 216, and undocked with
                // 48px spacing gives 160 + 112 + 48 = 320.
                val fabYOffset: Int? = if (fabPlacement != null) {
                    if (bottomBarHeight == null) {
                        // Without a bottom bar, the offset is the spacing plus the FAB height plus
                        // the bottom inset.
                        with(scope) { ScaffoldSlots.FabSpacing.roundToPx() } + fabPlacement.heightPx +
                            insetsValue.getBottom(scope)
                    } else if (fabDocked) {
                        bottomBarHeight + fabPlacement.heightPx / 2
                    } else {
                        bottomBarHeight + fabPlacement.heightPx + with(scope) { ScaffoldSlots.FabSpacing.roundToPx() }
                    }
                } else null

                // A zero-height snackbar gets offset 0. Otherwise its height is added to the first
                // non-null of the FAB offset, the bottom bar height and the bottom inset, for
                // example 96 + 320 = 416.
                val snackbarOffset = if (snackbarHeight != 0) {
                    snackbarHeight + (fabYOffset ?: bottomBarHeight ?: insetsValue.getBottom(scope))
                } else 0

                // The main content is capped at the height below the top bar, for example 2400 -
                // 224 = 2176. Its width limits stay those of looseConstraints.
                val mainContentHeight = totalH - topBarHeight

                // ScaffoldContentLambda receives the insets, the top and bottom bar placeables and
                // the bottom bar height, so this slot must be composed after both bars are
                // measured.
                val mainPlaceables = scope.subcompose(
                    ScaffoldSlot.MainContent,
                    composableLambdaInstance(
                        -914494158,
                        true,
                        ScaffoldContentLambda(
                            insetsValue,
                            scope,
                            topBarPlaceables,
                            bottomBarPlaceables,
                            bottomBarHeight,
                            mainContent as ComposableLambda,
                            1
                        )
                    ) as @Composable () -> Unit
                ).map { it.measure(looseConstraints.copy(maxHeight = mainContentHeight)) }

                // The placement receives every placeable list and every computed offset, including
                // the nullable bottom bar height and FAB offset.
                val placement = ScaffoldPlacement(
                    mainPlaceables, topBarPlaceables, snackbarPlaceables,
                    bottomBarPlaceables, fabSlot, topBarHeight, totalH,
                    snackbarOffset, bottomBarHeight, fabPlacement, fabYOffset
                )

                return scope.layout(totalW, totalH, emptyMap(), placement)
            }
            else -> {
                val composer = p1 as Composer
                // The fields are cast back to actionButton's parameters in the order the button
                // constructor stored them, and fabAlignment supplies the changed flags.
                actionButton(
                    fabContent as Function0<Unit>, bottomBarContent as Modifier, fabDocked,
                    snackbarContent as Shape, mainContent as ButtonStyle, insets as ButtonBorder,
                    topBarContent, composer, updateChangedFlags(fabAlignment or 1)
                )
                return Unit
            }
        }
    }
}
