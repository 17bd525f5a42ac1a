package app.tordaza

import com.bumptech.glide.e_2
import kotlinx.coroutines.rx3.asFlow
import java.util.concurrent.TimeUnit

class DorleNexDebounceJob(private val owner: AssistanceViewModel) {

    suspend fun run() {
        val subject = owner.modeSubject
        // Only a mode left unchanged for 500 ms is applied, so rapid changes apply once.
        val modes = e_2.q(subject, 500L, TimeUnit.MILLISECONDS).asFlow()
        val updater = DorleNexUpdater(owner)
        modes.collect(updater)
    }
}
