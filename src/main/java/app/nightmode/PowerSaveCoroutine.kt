/*
 * Reads the stored theme preference once and re-applies it through setNightMode.
 */
package app.nightmode

import kotlinx.coroutines.flow.first

suspend fun powerSaveCoroutine() {
    NightModeManager.nightModeStore.first().let {
        NightModeManager.setNightMode(it)
    }
}
