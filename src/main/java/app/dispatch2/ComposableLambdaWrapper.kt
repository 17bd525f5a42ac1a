/*
 * Restart lambda for Compose that re-calls the composable chosen by caseIndex with three captured
 * arguments. The first invoke argument must be the Composer. The second is ignored, because the
 * flags come from the captured changed value. caseIndex and the argument types must agree: each
 * case casts first, second and third to its own types, and a mismatch throws ClassCastException.
 */
package app.dispatch2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.anim.AnimationHelper
import app.items.ListItems
import app.listing.ListHost
import app.listing.ListModel
import app.listing.ListSpec
import app.lists.LazyListHost
import app.lists.ListLayout
import app.lists.ListState
import app.listui.ListHelper
import app.nav.NavHostHelper
import app.navigation.NavEntry
import app.node.HostNode
import app.paint.Paint
import app.paint.PaintStyle
import app.presence.PresenceHelper
import app.scroll.ScrollHelper
import app.sheet.SheetHelper
import app.slots.Slot
import app.tree.NodeHelper
import app.tree.TreeNode
import io.intercom.android.sdk.m5.conversation.states.TeamPresenceUiState
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes one of several composables, chosen by [caseIndex],
 * with the captured arguments and the updated [changed] flags.
 */
class ComposableLambdaWrapper(
    private val changed: Int,
    private val caseIndex: Int,
        private val first: Any?,
        private val second: Any?,
        private val third: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Values 0 to 10 each pick a specific target, and any other value, including a negative
        // one, falls through to NodeHelper.content. For example, caseIndex 4 re-runs
        // ScrollHelper.scroll with first cast to Modifier.
        when (caseIndex) {
            // Every case except 9 passes updateChangedFlags(changed or 1), which sets the lowest
            // bit of the captured flags before Compose's runtime rewrites them for the restarted
            // call.
            0 -> SectionContent.provide(first as HostNode, second as HostHandler,
                    third as Function2<Composer, Int, Unit>,
                    composer, updateChangedFlags(changed or 1))
            1 -> {
                AnimationHelper.animate(first as ListState,
                    second as ListLayout, third as TreeNode,
                    composer, updateChangedFlags(changed or 1))
            }
            2 -> {
                (first as LazyListHost).render(second, third as Slot,
                    composer, updateChangedFlags(changed or 1))
            }
            3 -> {
                NavHostHelper.host(first as NavEntry,
                    second as ListItems, third as Slot,
                    composer, updateChangedFlags(changed or 1))
            }
            4 -> {
                ScrollHelper.scroll(first as Modifier,
                    second as ListSpec, third as Slot,
                    composer, updateChangedFlags(changed or 1))
            }
            5 -> {
                ListHelper.show(first as ListHost,
                    second as ListModel, third as Slot,
                    composer, updateChangedFlags(changed or 1))
            }
            6 -> {
                com.bumptech.glide.RxHelpers.a(first as PaintStyle, second as Modifier,
                    third as Function3<Any?, Composer, Int, Unit>,
                    composer, updateChangedFlags(changed or 1))
            }
            7 -> {
                SheetHelper.show(first as Function0<Unit>,
                    second as Paint, third as Slot,
                    composer, updateChangedFlags(changed or 1))
            }
            8 -> {
                PresenceHelper.teamPresence(first as Modifier,
                    second as String,
                    third as TeamPresenceUiState,
                    composer, updateChangedFlags(changed or 1))
            }
            // Here the lowest bit is set on the result of updateChangedFlags rather than on its
            // input, so the flags passed on always end in 1. second and third are passed through
            // uncast.
            9 -> {
                (first as Slot).call(second, third,
                    composer, updateChangedFlags(changed) or 1)
            }
            10 -> {
                (first as ListItems).item(second, third as Slot,
                    composer, updateChangedFlags(changed or 1))
            }
            else -> NodeHelper.content(first as TreeNode,
                second as Modifier,
                third as Function2<Composer, Int, Unit>,
                composer, updateChangedFlags(changed or 1))
        }
        // Returns Unit to satisfy the Function2<Any?, Any?, Any?> signature.
        return kotlin.Unit
    }
}
