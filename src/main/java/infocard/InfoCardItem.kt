/*
 * Shows an InfoCardModel as a list item. inflateBinding builds the view binding and fails fast
 * when any of its three required children is absent. createCoordinator wraps that binding, and
 * bindContent writes the model's title, description and a fixed icon through the coordinator's
 * binding rather than the binding argument.
 */
package infocard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.InfoCardBinding
import app.ui.kit.BindingAdapter
import com.google.android.material.textview.MaterialTextView

/**
 * Binding adapter item that shows an info card.
 */
internal class InfoCardItem(val model: InfoCardModel) :
    BindingAdapter<InfoCardCoordinator, InfoCardBinding>() {

  // Item type id
  override val layoutId: Int = 2131362215

  /**
   * InfoCardModel is a plain class, so hashCode is identity-based and two models with equal text
   * get different identifiers.
   */
  override var identifier: Long = model.hashCode().toLong()

  override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): InfoCardBinding {
    val view = inflater.inflate(2131558826, parent, false)
    val layout = view as ConstraintLayout
    // Id of the first required child view that is missing
    var missingId = 2131362543
    // missingId is advanced before each lookup, so on failure it names the first absent child; for
    // example, a missing icon leaves the icon's id set.
    val description = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362543)
    if (description != null) {
      missingId = 2131362886
      val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362886)
      if (icon != null) {
        missingId = 2131363902
        val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363902)
        if (title != null) {
          return InfoCardBinding(icon, layout, description, title)
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    // Reached only when a required child was not found.
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun createCoordinator(binding: InfoCardBinding): InfoCardCoordinator {
    return InfoCardCoordinator(binding)
  }

  override fun bindContent(
      coordinator: InfoCardCoordinator,
      binding: InfoCardBinding,
      payloads: List<Any>
  ) {
    // Renders through the coordinator's binding
    val coordinatorBinding = coordinator.binding
    // Text comes from the model captured at construction, not from payloads.
    coordinatorBinding.title.text = model.title
    coordinatorBinding.description.text = model.description
    coordinatorBinding.icon.setImageResource(2131231043)
  }
}
