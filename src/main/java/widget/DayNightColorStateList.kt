/*
 * Pairs the colour state list for day mode with the one for night mode.
 */
package widget

import android.content.res.ColorStateList

internal data class DayNightColorStateList(
  val day: ColorStateList,
  val night: ColorStateList
)
