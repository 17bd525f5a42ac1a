/*
 * Rx predicate that passes a lifecycle value only when it equals FOREGROUND.
 */
package app.milestones2

import app.lifecycle2.AppLifecycle
import io.reactivex.rxjava3.functions.Function

internal object ForegroundFilter : Function<AppLifecycle, Boolean> {
    override fun apply(it: AppLifecycle): Boolean = it == AppLifecycle.FOREGROUND
}
