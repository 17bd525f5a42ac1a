/*
 * Singleton LightMode for the light being on. LightModeOption treats only this value as checked.
 */
package jalvira

import jalvira.LightViewModel.LightMode

internal object OnMode : LightMode()
