/*
 * RxJava predicate that passes an AppLifecycle only while isActive() returns true.
 */
package app.nightmode

import app.lifecycle2.AppLifecycle
import io.reactivex.rxjava3.functions.Predicate

internal object DayModePredicate : Predicate<AppLifecycle> {
    override fun test(map: AppLifecycle): Boolean =
        map.isActive()
}
