/*
 * Passes the presenter's current value to the save handler each time it is invoked.
 */
package app.input

import app.phone.InputPresenter

internal class ActionInvoker(
  private val callbacks: InputCallbacks,
  private val presenter: InputPresenter,
) : () -> Unit {

  override fun invoke() {
    callbacks.onSaveClick(presenter.readValue())
  }
}
