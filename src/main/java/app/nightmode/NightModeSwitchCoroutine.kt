package app.nightmode

import app.tasks2.M

/**
 * Applies the String taken from nightModeStore through setNightMode.
 */
suspend fun nightModeSwitchCoroutine() {
    NightModeManager.nightModeStore.M<String>().let {
        NightModeManager.setNightMode(it)
    }
}
