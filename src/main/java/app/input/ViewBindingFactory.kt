/*
 * Creates the main screen binding from an already inflated view for InputFragment's binding
 * delegate.
 */
package app.input

import android.view.View
import app.ui.binding2.MainScreenBinding

internal object ViewBindingFactory : (View) -> MainScreenBinding {

  override fun invoke(view: View): MainScreenBinding {
    return MainScreenBinding.bind(view)
  }
}
