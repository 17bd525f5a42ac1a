package app.nightmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow

/**
 * Night mode for screens: the modes NightModeManager applies, and the stored preference.
 */
class NightModeViewModel : ViewModel() {
    /**
     * AppCompatDelegate night modes, as NightModeManager publishes them.
     */
    val liveData: LiveData<Int> = NightModeManager.modeProcessor.asFlow().asLiveData()

    /**
     * The stored preference ("auto", "always" or "never").
     */
    suspend fun loadNightModePref(): String? = NightModeManager.nightModeStore.first() as String?
}
