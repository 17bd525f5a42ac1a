/*
 * Marks two captured flags true, then pops the received entry from the NavController with the
 * stored animated flag and extras.
 */
package app.grid

import kotlin.jvm.internal.Ref
import ak.q_2

class PopBackStackLambda(
    private val firstHandled: Ref.BooleanRef,
    private val secondHandled: Ref.BooleanRef,
    private val navController: NavController,
    private val animated: Boolean,
    private val extras: q_2<*>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A value that is not a back stack entry throws here, before either flag is set.
        val entry = value as NavBackStackEntry
        firstHandled.element = true
        secondHandled.element = true
        navController.popEntryFromBackStack(entry, animated, extras)
    }
}
