/*
 * Validates the input layout when its field loses focus and passes the result to the optional
 * callback.
 */
package ui.view

import android.view.View
import com.google.android.material.textfield.TextInputLayout

class ValidatorFocusListener(private val layout: TextInputLayout,
                             private val onFocusLost: ((Boolean) -> Unit)?) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View?,
                             hasFocus: Boolean) {
    // Gaining focus triggers nothing.
    if (!hasFocus) {
      val result = layout.validateInputs(false)
      onFocusLost?.invoke(result)
    }
  }
}
