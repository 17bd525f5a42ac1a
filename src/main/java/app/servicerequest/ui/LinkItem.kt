/*
 * List item that shows one link string as text. It inflates its row into a TitleBinding, wraps
 * that in a LinkCoordinator, and writes the link into the title view on every bind.
 */
package app.servicerequest.ui

import androidx.viewbinding.ViewBinding
import app.ui.kit.Coordinator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TitleBinding
import app.ui.kit.BindingAdapter
import app.keyevent.ViewFinder
import com.google.android.material.textview.MaterialTextView

internal class LinkItem(
  private val link: String,
) : BindingAdapter<Coordinator, ViewBinding>() {
  override val layoutId = 2131362222

  override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): TitleBinding {
    val view = inflater.inflate(2131558829, parent, false)
    // missingId tracks the child being checked, image view first and then title view, so the
    // exception names whichever required view was absent.
    var missingId = 2131363673
    if ((ViewFinder.findChildViewById(2131363673, view) as ImageView?) != null) {
      missingId = 2131363880
      val titleView = ViewFinder.findChildViewById(2131363880, view) as MaterialTextView?
      if (titleView != null) {
        // The root must be a ConstraintLayout; the image view is checked but not kept in the
        // binding.
        return TitleBinding(view as ConstraintLayout, titleView)
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun createCoordinator(binding: androidx.viewbinding.ViewBinding) = LinkCoordinator(binding as TitleBinding)

  override fun bindContent(
    coordinator: app.ui.kit.Coordinator,
    binding: androidx.viewbinding.ViewBinding,
    payloads: List<Any>
  ) {
    // The cast assumes the coordinator came from createCoordinator; any other type throws
    // ClassCastException.
    coordinator as LinkCoordinator
    coordinator.binding.titleView.text = link
  }
}
