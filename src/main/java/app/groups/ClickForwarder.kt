/*
 * Click listener that runs the binder's update callback for case 0 and its leave callback
 * otherwise.
 */
package app.groups

import android.view.View

class ClickForwarder(private val owner: GroupDetailsBinder2, private val caseIndex: Int) :
    View.OnClickListener {

  override fun onClick(view: View) {
    when (caseIndex) {
      0 -> owner.updateCallback?.invoke()
      else -> owner.leaveCallback?.invoke()
    }
  }
}
