package app.mellebex

/**
 * Battery card payload: the remaining range in km and the state of charge in percent.
 */
data class BatteryContent(val autonomy: Float, val soc: Float) : BaseItemList
