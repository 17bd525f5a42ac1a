/*
 * Display settings for the input screen; the note and placeholder ids default to null,
 * counterLimit to 0 and lines to 1.
 */
package app.input

import androidx.annotation.StringRes

data class InputRenderer(
  @StringRes
  val titleResId: Int,
  @StringRes
  val headerResId: Int,
  @StringRes
  val noteResId: Int? = null,
  @StringRes
  val buttonTextResId: Int,
  @StringRes
  val placeholderResId: Int? = null,
  val value: String?,
  val style: InputFieldStyle,
  val withCounter: Boolean,
  val counterLimit: Int = 0,
  val lines: Int = 1,
)
