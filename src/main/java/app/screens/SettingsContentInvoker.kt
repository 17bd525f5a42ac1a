/*
 * Holds every argument of a composable call and, when invoked with a Composer and an integer,
 * replays them to p_2.a with that composer, passing changedFlags with 1 ORed in through
 * updateChangedFlags and defaultFlags unchanged. The integer must be a Number but is otherwise
 * ignored.
 */
package app.screens

import C.x0_2
import D.J_2
import D.p_2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import z.V_2

// 将保存的参数连同 Composer 转发给目标方法
class SettingsContentInvoker(
    val modifier: androidx.compose.ui.Modifier,
    val listState: J_2,
    val padding: x0_2,
    val reversed: Boolean,
    val arrangement: C.k_2,
    val alignment: g0.b_2,
    val fling: V_2,
    val scrollEnabled: Boolean,
    val content: (Any?) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (p2 as Number).toInt()
        p_2.a(this.modifier, this.listState, this.padding, this.reversed, this.arrangement, this.alignment, this.fling, this.scrollEnabled, this.content, (p1 as Composer), androidx.compose.runtime.updateChangedFlags(this.changedFlags or 1), this.defaultFlags)
        return Unit
    }
}
