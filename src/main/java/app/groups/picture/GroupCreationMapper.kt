/*
 * Adapts Group2 items into GroupRenderer wrappers, for use wherever an RxJava Function is
 * expected.
 */
package app.groups.picture

import groups.Group2
import app.groups2.GroupRenderer
import io.reactivex.rxjava3.functions.Function

object GroupCreationMapper : Function<Group2, GroupRenderer> {
    override fun apply(it: Group2) = GroupRenderer(it)
}
