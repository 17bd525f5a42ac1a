/*
 * Replays one of several composable calls from a single restart lambda class. variant selects the
 * target, and receiver and argument are cast to that target's parameter types, so a mismatched
 * pair throws ClassCastException. Most variants set bit 0 on changed, pass it through
 * updateChangedFlags and forward it. Variants 4, 10 and 11 differ, and only variant 4 reads
 * changedFlags.
 */
package app.widgets.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.unit.ColorProvider
import app.widgets.battery.BatteryWidgetContent
import app.widgets.bike.BikeTexts
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.widgets.battery.BikeInfoRenderer
import kotlin.jvm.internal.Lambda

// Restart lambda shared by several composables; [variant] selects which call is replayed with [receiver] and [argument]
class ComposableDelegateLambda(
    val receiver: Any?,
    val argument: Any?,
    val changed: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * This constructor takes changed first, stores itemContent as receiver and key as argument,
     * and fixes variant at 4.
     */
    constructor(changed: Int, itemContent: E.L_2, key: Any?) : this(itemContent, key, changed, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Variants outside 0 to 11, negative ones included, fall to the final branch.
        when (variant) {
            0 -> {
                // Setting bit 0 marks the replayed call as forced, so changed 6 becomes 7 before
                // updateChangedFlags.
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                (receiver as ActivityTrendContent).ErrorContent(argument as Throwable, composer, flags)
            }
            1 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                // The cast to Function2 does not check the lambda's parameter types, so a wrong
                // lambda fails only when it is called.
                C0.c0_2.a(receiver as C0.p_2, argument as Function2<Composer, Int, Unit>, composer, flags)
            }
            2 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                (receiver as BatteryWidgetContent).ErrorContent(argument as Throwable, composer, flags)
            }
            3 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                (receiver as BatteryWidgetContent).BikeInfo(argument as BikeInfoRenderer, composer, flags)
            }
            4 -> {
                // Only variant 4 checks changedFlags and can return early through O(). It also
                // passes changed without updateChangedFlags, along with a fixed 64.
                if ((changedFlags and 0xb) == 2) {
                    // The composer can still refuse the skip: with masked flags of 2 and a
                    // composer that is not skipping, the call runs.
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                U.p_2.a
                (receiver as E.L_2).d(changed, argument, composer, 64)
            }
            5 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                BikeTexts.BikeName(receiver as BikeRenderer, argument as q2.l_2, composer, flags)
            }
            6 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                I3.p_2.b(receiver as e0.w_2, argument as Collection<*>, composer, flags)
            }
            7 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                val content = argument as androidx.compose.runtime.internal.ComposableLambda
                M.s3_2.a(receiver as J0.E_2, content, composer, flags)
            }
            8 -> {
                val providedValues = receiver as Array<U.B0_2<*>>
                // The provider receives a copy, so the array held in receiver is not the one
                // passed on.
                val valuesCopy = providedValues.copyOf()
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                // Variant 8 uses the array overload of CompositionLocalProvider, while variant 9
                // uses the single-value one.
                CompositionLocalProvider(valuesCopy, argument as Function2<Composer, Int, Unit>, composer, flags)
            }
            9 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                CompositionLocalProvider(receiver as U.B0_2<*>, argument as Function2<Composer, Int, Unit>, composer, flags)
            }
            10 -> {
                // Here bit 1 is set after updateChangedFlags, not before as in the other variants.
                val flags = androidx.compose.runtime.updateChangedFlags(changed) or 1
                (receiver as androidx.compose.runtime.internal.ComposableLambda).invoke(argument, composer, flags)
            }
            11 -> {
                // Variant 11 skips updateChangedFlags and passes changed with bit 1 set directly.
                CircularProgressIndicator(receiver as GlanceModifier, argument as ColorProvider, composer, changed or 1)
            }
            else -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                // Here receiver must be a Modifier and argument a one-argument function.
                io.sentry.util.ContextHelpers.a(receiver as androidx.compose.ui.Modifier, argument as Function1<Any?, Unit>, composer, flags)
            }
        }
    }
}
