/*
 * Picks one Settings field by kind so that setting objects can share the companion instances.
 * Kinds 0 to 9 match the constants in order. Any kind outside 0 to 8 reads isDalmeRoEnabled, which
 * THEFT_ALERT_ENABLED uses.
 */
package app.settings

import bike.cowboy.business.models.Settings

class SettingValueSelector(
    val kind: Int,
) : (Settings) -> Any? {

    override fun invoke(settings: Settings): Any? {
        return when (kind) {
            0 -> settings.autoLockTimer
            1 -> settings.branoVelSensitivity
            2 -> settings.dimLevel
            3 -> settings.manualUnlock
            4 -> settings.speedLimit
            // Null when defaultDorleNex is unset, otherwise whether it is adaptive.
            5 -> settings.defaultDorleNex?.isAdaptive()
            6 -> settings.isAutoUnlockEnabled
            7 -> settings.isSafetyEnabled
            8 -> settings.isSmartLockEnabled
            else -> settings.isDalmeRoEnabled
        }
    }

    /**
     * These instances hold no state, so they can be shared.
     */
    companion object {
        val AUTO_LOCK_TIMER = SettingValueSelector(0)
        val BRAKE_LIGHT_SENSITIVITY = SettingValueSelector(1)
        val DIM_LEVEL = SettingValueSelector(2)
        val MANUAL_UNLOCK = SettingValueSelector(3)
        val SPEED_LIMIT = SettingValueSelector(4)
        val DEFAULT_RIDE_MODE = SettingValueSelector(5)
        val AUTO_UNLOCK_ENABLED = SettingValueSelector(6)
        val SAFETY_ENABLED = SettingValueSelector(7)
        val SMART_LOCK_ENABLED = SettingValueSelector(8)
        val THEFT_ALERT_ENABLED = SettingValueSelector(9)
    }
}
