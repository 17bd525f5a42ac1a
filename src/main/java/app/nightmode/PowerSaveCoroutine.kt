package app.nightmode

import app.tasks2.M

/**
 * Same as nightModeSwitchCoroutine, started by PowerSaveReceiver on each broadcast.
 */
suspend fun powerSaveCoroutine() {
    NightModeManager.nightModeStore.M<String>().let {
        NightModeManager.setNightMode(it)
    }
}
