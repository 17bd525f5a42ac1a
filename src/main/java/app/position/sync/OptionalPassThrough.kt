/*
 * Identity mapper: with mapOptional, each present Int passes through and empty Optionals are
 * dropped.
 */
package app.position.sync

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal object OptionalPassThrough : Function<Optional<Int>, Optional<Int>> {
    override fun apply(
        t: Optional<Int>,
    ): Optional<Int> =
        t
}
