package app.troubleshooting

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import app.ui.binding.ActionsBinding
import app.ui.binding2.DetailItemBinding

/**
 * Binds a connection layout into an ActionsBinding. Every listed child is required, and the first
 * one missing stops binding.
 */
internal class TroubleshootingConnectionBinder : (View) -> ActionsBinding {
  override operator fun invoke(view: View): ActionsBinding {
    // Holds the id of the view being looked up, reported when it is missing.
    var id = 2131361997
    // Each lookup first sets id, so the error names the child that was absent. When adding a view,
    // keep the assignment and the lookup id the same.
    val headerSectionView = u0.f_2.p(2131361997, view)
    if (headerSectionView != null) {
      val headerSection = DetailItemBinding.bind(headerSectionView)
      id = 2131362026
      val headerTitle = u0.f_2.p(2131362026, view) as TextView?
      if (headerTitle != null) {
        id = 2131362027
        val messageSectionView = u0.f_2.p(2131362027, view)
        if (messageSectionView != null) {
          val messageSection = DetailItemBinding.bind(messageSectionView)
          id = 2131362076
          val rowOneView = u0.f_2.p(2131362076, view)
          if (rowOneView != null) {
            val rowOneSection = DetailItemBinding.bind(rowOneView)
            // The cast assumes the layout root is a LinearLayout. Any other root throws
            // ClassCastException before the later children are checked.
            val root = view as LinearLayout
            id = 2131362454
            val rowTwoView = u0.f_2.p(2131362454, view)
            if (rowTwoView != null) {
              val rowTwoSection = DetailItemBinding.bind(rowTwoView)
              id = 2131362457
              val leftButton = u0.f_2.p(2131362457, view) as MaterialButton?
              if (leftButton != null) {
                id = 2131363109
                val rightButton = u0.f_2.p(2131363109, view) as MaterialButton?
                if (rightButton != null) {
                  id = 2131363522
                  val messageTitle = u0.f_2.p(2131363522, view) as TextView?
                  if (messageTitle != null) {
                    id = 2131363523
                    val rowThreeView = u0.f_2.p(2131363523, view)
                    if (rowThreeView != null) {
                      val rowThreeSection = DetailItemBinding.bind(rowThreeView)
                      id = 2131363548
                      val rowFourView = u0.f_2.p(2131363548, view)
                      if (rowFourView != null) {
                        val rowFourSection = DetailItemBinding.bind(rowFourView)
                        id = 2131363550
                        val rowFiveView = u0.f_2.p(2131363550, view)
                        if (rowFiveView != null) {
                          val rowFiveSection = DetailItemBinding.bind(rowFiveView)
                          id = 2131363993
                          val messageText = u0.f_2.p(2131363993, view) as TextView?
                          if (messageText != null) {
                            id = 2131364010
                            val rowSixView = u0.f_2.p(2131364010, view)
                            if (rowSixView != null) {
                              val rowSixSection = DetailItemBinding.bind(rowSixView)
                              return ActionsBinding(root, headerSection, headerTitle, messageSection,
                                rowOneSection, rowTwoSection, leftButton, rightButton, messageTitle,
                                rowThreeSection, rowFourSection, rowFiveSection, messageText, rowSixSection)
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, so id still holds that lookup's id.
    val resourceName = view.resources.getResourceName(id)
    // Reports the resource name rather than the raw number.
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
  }

  public companion object {
    /**
     * The binder keeps no state, so one shared instance serves every call.
     */
    public val BINDER: TroubleshootingConnectionBinder = TroubleshootingConnectionBinder()
  }
}
