/*
 * Singleton LightMode for the light being off. LightModeOption picks its off icons and title from
 * it.
 */
package jalvira

import jalvira.LightViewModel.LightMode

internal object OffMode : LightMode()
