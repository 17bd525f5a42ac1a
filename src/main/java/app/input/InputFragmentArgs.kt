/*
 * Serializable arguments for the input screen; InputFragment copies most of them into an
 * InputRenderer and reads style, withToolbar and flagImageProvider directly.
 */
package app.input

import androidx.annotation.StringRes
import java.io.Serializable

data class InputFragmentArgs(
  val requestKey: String,
  @StringRes val titleResId: Int,
  @StringRes val headerResId: Int,
  @StringRes val noteResId: Int?,
  @StringRes val buttonTextResId: Int,
  @StringRes val placeholderResId: Int?,
  val input: String? = null,
  val style: InputFieldStyle,
  val withToolbar: Boolean,
  val withCounter: Boolean,
  val counterLimit: Int,
  val flagImageProvider: FlagImageProvider,
) : Serializable
