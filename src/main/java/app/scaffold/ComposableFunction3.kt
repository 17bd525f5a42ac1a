/*
 * Dispatches on caseId to one of nine bodies that take three untyped arguments. Cases 0 to 2 are
 * composable content: they read the composer and the changed bitmask, skip when allowed, and
 * otherwise pass data to RxHelpers.e or I2_2.b. Cases 3 and up take a transition segment and a
 * composer and return an animation spec, each built inside its own replaceable group.
 */
package app.scaffold

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

/** Three-argument lambdas, one per [caseId]: composable content and transition specs. */
class ComposableFunction3(private val caseId: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? {
        return when (caseId) {
            0 -> {
                val data = a as z2_2
                val composer = b as androidx.compose.runtime.Composer
                var changed = (c as Number).toInt()
                // When bits 1 to 3 of changed are zero, the caller has not said whether data
                // changed, so the composer is asked: 4 marks it different and 2 marks it the same.
                // For example, changed 0 with unchanged data becomes 2.
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.Composer).changed(data)) 4 else 2
                }
                // Example: data marked same (2) plus flag 16, with bit 0 clear, masks to 18. If
                // the composer is also skipping, the body returns Unit without drawing. Any other
                // masked value always draws.
                if ((changed and 0x5b) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Only the data bits (changed and 0xe) are passed on; the null arguments and the
                // trailing 6 go to RxHelpers.e as written.
                com.bumptech.glide.RxHelpers.e(data, null, null, composer, changed and 0xe, 6)
                Unit
            }
            1 -> {
                val data = a as z2_2
                val composer = b as androidx.compose.runtime.Composer
                var changed = (c as Number).toInt()
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.Composer).changed(data)) 4 else 2
                }
                if ((changed and 0x5b) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                com.bumptech.glide.RxHelpers.e(data, null, null, composer, changed and 0xe, 6)
                Unit
            }
            2 -> {
                val data = a as s2_2
                val composer = b as androidx.compose.runtime.Composer
                var changed = (c as Number).toInt()
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.Composer).changed(data)) 4 else 2
                }
                if ((changed and 0x5b) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Case 2 follows the same pattern for s2_2 data, drawn by I2_2.b with the listed
                // literal arguments and a trailing 254.
                I2_2.b(data, null, false, null, 0L, 0L, 0L, 0.0f, composer, changed and 0xe, 254)
                Unit
            }
            3 -> {
                val segment = a as x.o0_2
                val composer = b as androidx.compose.runtime.Composer
                composer.startReplaceableGroup(-2065494304)
                // A segment for which b(false, true) holds gets a 30 ms tween, and any other gets
                // 75 ms. The group is ended before the spec is returned, so start and end stay
                // paired.
                val spec = if (segment.b(false, true)) tween<Any?>(30) else tween<Any?>(75)
                composer.endReplaceableGroup()
                spec
            }
            4 -> {
                val segment = a as x.o0_2
                val composer = b as androidx.compose.runtime.Composer
                composer.startReplaceableGroup(-800950068)
                // The matching segment gets a 120 ms tween with x.D_2.b easing. Otherwise it gets
                // a 1 ms tween delayed by 74 ms, so the change finishes after 75 ms in total.
                val spec = if (segment.b(false, true)) tween<Any?>(120, easing = x.D_2.b)
                else tween<Any?>(1, 74)
                composer.endReplaceableGroup()
                spec
            }
            5 -> {
                val composer = b as androidx.compose.runtime.Composer
                composer.startReplaceableGroup(-32667848)
                // Cases 5 to 7 ignore the segment and each yield a 150 ms tween; they differ only
                // in group key.
                val spec = tween<Any?>(150)
                composer.endReplaceableGroup()
                spec
            }
            6 -> {
                val composer = b as androidx.compose.runtime.Composer
                composer.startReplaceableGroup(-611722692)
                val spec = tween<Any?>(150)
                composer.endReplaceableGroup()
                spec
            }
            7 -> {
                val composer = b as androidx.compose.runtime.Composer
                composer.startReplaceableGroup(-130058045)
                val spec = tween<Any?>(150)
                composer.endReplaceableGroup()
                spec
            }
            else -> {
                // Reached for caseId 8 and for any other id outside 0 to 7.
                val segment = a as x.o0_2
                val composer = b as androidx.compose.runtime.Composer
                composer.startReplaceableGroup(-1079955085)
                val focused = e1_2.Focused
                val unfocusedEmpty = e1_2.UnfocusedEmpty
                // Focused to UnfocusedEmpty gives a 67 ms tween with x.D_2.c easing.
                // UnfocusedEmpty to Focused, or UnfocusedNotEmpty to UnfocusedEmpty, gives
                // x.C0_2(83, 67, x.D_2.c). Every other change falls back to a default spring.
                val spec: Any = if (segment.b(focused, unfocusedEmpty)) {
                    tween<Any?>(67, easing = x.D_2.c)
                } else if (!segment.b(unfocusedEmpty, focused) && !segment.b(e1_2.UnfocusedNotEmpty, unfocusedEmpty)) {
                    spring<Any?>()
                } else {
                    x.C0_2(83, 67, x.D_2.c)
                }
                composer.endReplaceableGroup()
                spec
            }
        }
    }

    companion object {
        val CASE0 = ComposableFunction3(0)
        val CASE1 = ComposableFunction3(1)
        val CASE2 = ComposableFunction3(2)
        val CASE3 = ComposableFunction3(3)
        val CASE4 = ComposableFunction3(4)
        val CASE5 = ComposableFunction3(5)
        val CASE6 = ComposableFunction3(6)
        val CASE7 = ComposableFunction3(7)
        val CASE8 = ComposableFunction3(8)
    }
}
