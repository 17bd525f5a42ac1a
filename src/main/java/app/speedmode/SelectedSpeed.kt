package app.speedmode

import bike.cowboy.business.models.SpeedMode

/**
 * The selected [SpeedMode].
 * @param speedMode the selected speed mode.
 *
 */
internal class SelectedSpeed(val speedMode: SpeedMode)
