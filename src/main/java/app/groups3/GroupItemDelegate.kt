/*
 * Builds group-join list rows. inflateBinding inflates the row and checks its required children by
 * hand. createCoordinator wraps the binding in a GroupCoordinator that forwards join clicks, and
 * bindContent fills the member image stack from the renderer. The renderer is fixed per delegate,
 * so every row this delegate binds shows the same group.
 */
package app.groups3

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.groups2.GroupRenderer
import app.ui.binding.GroupJoinBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import app.ui.widgets.TextDrawable
import bike.cowboy.app.shared.views.GroupImageView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import ui.view.getRootContext

class GroupItemDelegate(
  private val renderer: GroupRenderer,
  val onJoinGroupClicked: () -> Unit
): BindingAdapter<Coordinator, ViewBinding>() {
  override val layoutId: Int = 2131362162
  override fun createCoordinator(binding: androidx.viewbinding.ViewBinding) = GroupCoordinator(
    binding as GroupJoinBinding,
    onJoinGroupClicked
  )

  override fun inflateBinding(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): androidx.viewbinding.ViewBinding {
    val view = inflater.inflate(2131558789, parent, false)
    // missingId always holds the view being checked, so the exception names the first absent
    // child; if the text view exists but the button does not, the button's name is reported.
    var missingId = 2131362581
    // The text view is only checked for presence and is not kept in the binding.
    if (ViewBindings.findChildViewById<android.view.View>(view, 2131362581) as MaterialTextView? != null) {
      missingId = 2131362992
      val button = ViewBindings.findChildViewById<android.view.View>(view, 2131362992) as MaterialButton?
      if (button != null) {
        val root = view as LinearLayout
        val images = ViewBindings.findChildViewById<android.view.View>(view, 2131363172) as GroupImageView?
        if (images != null) {
          return GroupJoinBinding(root, button, images)
        }
        missingId = 2131363172
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun bindContent(
    coordinator: Coordinator,
    binding: androidx.viewbinding.ViewBinding,
    payloads: List<Any>
  ) {
    (coordinator as GroupCoordinator).binding.run {
      // With a single member the images are hidden and none of the settings below are applied.
      images.isVisible = renderer.hasMultipleMembers
      if (renderer.hasMultipleMembers) {
        images.size = io.sentry.vendor.Conversions.dpToPx(40)
        images.translationX = io.sentry.vendor.Conversions.dpToPx(33).toFloat()
        images.strokeColor = io.sentry.util.ContextHelpers.themeColor(2130968813, getRootContext())
        // members without a picture get their initial drawn instead
        images.launchLoad(renderer.getEntries().map {
          // name.first() throws NoSuchElementException if a member without a picture has an empty
          // name.
          it.status ?: TextDrawable(
            getRootContext(),
            it.name.first().toString()
          )
        })
      }
    }
  }

}
