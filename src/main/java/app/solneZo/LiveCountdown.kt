package app.solneZo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

/**
 * A countdown of durationMillis as live data, one value a second (see CountdownEmitter). With
 * start true it plays the countdown tones, as before a challenge starts.
 */
fun ChallengeViewModel.liveCountdown(durationMillis: Long, start: Boolean): LiveData<Long> =
    liveData { CountdownEmitter(durationMillis, this@liveCountdown, start).emitCountdown(this) }
