/*
 * Debounces the owner's modeSubject for 500 ms via RxHelpers and collects the resulting Flow with
 * a RideModeUpdater, suspending throughout.
 */
package app.tordaza

import com.bumptech.glide.RxHelpers
import kotlinx.coroutines.rx3.asFlow
import java.util.concurrent.TimeUnit

class RideModeDebounceJob(private val owner: AssistanceViewModel) {

    suspend fun run() {
        val subject = owner.modeSubject
        val modes = RxHelpers.debounce(subject, 500L, TimeUnit.MILLISECONDS).asFlow()
        val updater = RideModeUpdater(owner)
        modes.collect(updater)
    }
}
