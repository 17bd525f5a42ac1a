/*
 * Builds an ActionsBinding from an inflated layout by looking up thirteen required child views by
 * id in a fixed order and wrapping eight of them in DetailItemBinding. Three are read as TextView
 * and two as MaterialButton. Each lookup is nested in the success of the one before, so the first
 * missing view stops the search and its id, kept in the running id variable, names it in the
 * thrown error.
 */
package app.troubleshooting

import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import app.ui.binding.ActionsBinding
import app.ui.binding2.DetailItemBinding

/**
 * Implements a function type, so the binder can be passed wherever a (View) -> ActionsBinding is
 * expected.
 */
internal class TroubleshootingConnectionBinder : (View) -> ActionsBinding {
  override operator fun invoke(view: View): ActionsBinding {
    // Holds the id of the view being looked up, reported when it is missing.
    var id = 2131361997
    val headerSectionView = ViewBindings.findChildViewById<View>(view, 2131361997)
    if (headerSectionView != null) {
      val headerSection = DetailItemBinding.bind(headerSectionView)
      id = 2131362026
      // The nullable cast only lets a missing view through; a view with this id of another type
      // throws a ClassCastException here rather than the missing-view error.
      val headerTitle = ViewBindings.findChildViewById<View>(view, 2131362026) as TextView?
      if (headerTitle != null) {
        id = 2131362027
        val messageSectionView = ViewBindings.findChildViewById<View>(view, 2131362027)
        if (messageSectionView != null) {
          val messageSection = DetailItemBinding.bind(messageSectionView)
          id = 2131362076
          val rowOneView = ViewBindings.findChildViewById<View>(view, 2131362076)
          if (rowOneView != null) {
            val rowOneSection = DetailItemBinding.bind(rowOneView)
            // The root cast comes after the first four lookups, so a missing earlier child is
            // reported before a root that is not a LinearLayout, which throws a
            // ClassCastException.
            val root = view as LinearLayout
            id = 2131362454
            val rowTwoView = ViewBindings.findChildViewById<View>(view, 2131362454)
            if (rowTwoView != null) {
              val rowTwoSection = DetailItemBinding.bind(rowTwoView)
              id = 2131362457
              val leftButton = ViewBindings.findChildViewById<View>(view, 2131362457) as MaterialButton?
              if (leftButton != null) {
                id = 2131363109
                val rightButton = ViewBindings.findChildViewById<View>(view, 2131363109) as MaterialButton?
                if (rightButton != null) {
                  id = 2131363522
                  val messageTitle = ViewBindings.findChildViewById<View>(view, 2131363522) as TextView?
                  if (messageTitle != null) {
                    id = 2131363523
                    val rowThreeView = ViewBindings.findChildViewById<View>(view, 2131363523)
                    if (rowThreeView != null) {
                      val rowThreeSection = DetailItemBinding.bind(rowThreeView)
                      id = 2131363548
                      val rowFourView = ViewBindings.findChildViewById<View>(view, 2131363548)
                      if (rowFourView != null) {
                        val rowFourSection = DetailItemBinding.bind(rowFourView)
                        id = 2131363550
                        val rowFiveView = ViewBindings.findChildViewById<View>(view, 2131363550)
                        if (rowFiveView != null) {
                          val rowFiveSection = DetailItemBinding.bind(rowFiveView)
                          id = 2131363993
                          val messageText = ViewBindings.findChildViewById<View>(view, 2131363993) as TextView?
                          if (messageText != null) {
                            id = 2131364010
                            val rowSixView = ViewBindings.findChildViewById<View>(view, 2131364010)
                            if (rowSixView != null) {
                              val rowSixSection = DetailItemBinding.bind(rowSixView)
                              // The root is passed first, followed by the found children in the
                              // order ActionsBinding takes them, which differs from the lookup
                              // order.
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
    // Reached only when a lookup returned null; id then holds that lookup's id, and
    // getResourceName turns it into a package:type/entry name, throwing if the id is unknown.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
  }

  public companion object {
    /**
     * The binder holds no state, so this one instance serves every call.
     */
    public val BINDER: TroubleshootingConnectionBinder = TroubleshootingConnectionBinder()
  }
}
