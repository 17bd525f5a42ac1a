/*
 * Turns the screen's main button on or off to match the given flag.
 */
package app.input

import app.ui.binding2.MainScreenBinding

class EnabledSetter(
  private val binding: MainScreenBinding,
) : (Boolean) -> Unit {

  override fun invoke(enabled: Boolean) {
    binding.button.isEnabled = enabled
  }
}
