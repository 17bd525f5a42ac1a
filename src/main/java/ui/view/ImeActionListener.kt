/*
 * Editor action listener that runs the callback only for the listed IME action ids and consumes
 * them; it returns false for any other action.
 */
package ui.view

import android.view.KeyEvent
import android.widget.TextView

class ImeActionListener(private val actionIds: IntArray,
                        private val onAction: (Int) -> Unit) : TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?,
                              actionId: Int,
                              event: KeyEvent?): Boolean = when (actionId in actionIds) {
    // apply runs the callback and still yields true as the result.
    true -> true.apply { onAction(actionId) }
    else -> false
  }
}
