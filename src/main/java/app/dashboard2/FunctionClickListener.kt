/*
 * Runs the given function on each click; every kind, in or out of 0 to 7, does the same and
 * ignores the view.
 */
package app.dashboard2

import android.view.View

class FunctionClickListener(
  val function: () -> Unit,
  val kind: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> function()
      1 -> function()
      2 -> function()
      3 -> function()
      4 -> function()
      5 -> function()
      6 -> function()
      7 -> function()
      else -> function()
    }
  }
}
