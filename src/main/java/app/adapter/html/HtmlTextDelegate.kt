/*
 * Binds an HTML text row: the adapter inflates HtmlTextBinding, wraps it in an
 * HtmlTextCoordinator, and bindContent reads the GroupRenderer's flags to set the indicator, the
 * start drawable and the rendered text.
 */
package app.adapter.html

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.groups2.GroupRenderer
import bike.cowboy.app.databinding.HtmlTextBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator

class HtmlTextDelegate(val renderer: GroupRenderer) : BindingAdapter<Coordinator, ViewBinding>() {
  override val layoutId: Int = 2131362158
  override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
    HtmlTextBinding.inflate(inflater, parent, false)
  override fun createCoordinator(binding: ViewBinding): Coordinator =
    HtmlTextCoordinator(binding as HtmlTextBinding)
  /**
   * Payloads are ignored and every bind resets all three views, so a recycled row keeps nothing
   * from its last bind.
   */
  override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
    val htmlCoordinator = coordinator as HtmlTextCoordinator
    val views = htmlCoordinator.binding
    val plugin = renderer

    views.indicator.isVisible = plugin.isArchived
    val ic = if (!plugin.isDefaultName) 2131231138 else 0
    views.textView.setCompoundDrawablesWithIntrinsicBounds(ic, 0, 0, 0)
    // Archived rows show summaryText and other rows show adminCountText.
    views.textView.text = Html.fromHtml(
      if (plugin.isArchived) plugin.summaryText else plugin.adminCountText,
      Html.FROM_HTML_MODE_LEGACY
    )
  }
}
