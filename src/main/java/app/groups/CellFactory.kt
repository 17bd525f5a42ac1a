/*
 * Lazy-initializer and click-action factory for GroupDetailsBinder2, selected by caseIndex. Cases
 * 0 and 1 run the binder's refresh or join callback at click time, doing nothing while they are
 * unset. Case 2 builds the cell list renderer, and the other cases wrap one of the four binding
 * sections in a labelled StatefulView.
 */
package app.groups

import app.ui.rows.CellListRenderer
import app.ui.widgets.StatefulView
import bike.cowboy.app.R
import ui.view.getRootContext

class CellFactory(private val binder: GroupDetailsBinder2, private val caseIndex: Int) :
    () -> Any {

  override fun invoke(): Any {
    when (caseIndex) {
      0 -> {
        binder.refreshCallback?.invoke()
        return Unit
      }
      1 -> {
        binder.joinCallback?.invoke()
        return Unit
      }
      // The renderer's color comes from the groupDetailsCaptionColor theme attribute, resolved
      // against the binding's root context.
      2 -> return CellListRenderer(getRootContext(binder.binding),
          io.sentry.util.ContextHelpers.themeAttribute(R.attr.groupDetailsCaptionColor, getRootContext(binder.binding)))
      3 -> return StatefulView(binder.binding.bottomLeftSection).apply{setLabelRes(R.string.cby_groups_rejoin)}
      4 -> return StatefulView(binder.binding.bottomRightSection).apply{setLabelRes(R.string.cby_groups_leave)}
      5 -> return StatefulView(binder.binding.leftSection).apply{setLabelRes(R.string.cby_group_update)}
      else-> return StatefulView(binder.binding.rightSection).apply{setLabelRes(R.string.cby_groups_discussion)}
    }
  }
}
