/*
 * Holds the binding, the save and country handlers and the flag provider shared by the input
 * screen's helpers.
 */
package app.input

import app.phone.InputPresenter
import app.ui.binding2.MainScreenBinding
import java.util.Locale

internal class InputCallbacks(
  val binding: MainScreenBinding,
  val onSaveClick: (String) -> Unit,
  val onCountryClick: (Locale) -> Unit,
  val flagImageProvider: FlagImageProvider,
) {

  /**
   * Stays null until InputFragment attaches the presenter it created.
   */
  var presenter: InputPresenter? = null
}
