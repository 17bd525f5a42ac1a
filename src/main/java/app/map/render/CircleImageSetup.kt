package app.map.render

import app.ui.widgets.TextDrawable
import images.CircleImageLoader
import ui.context

class CircleImageSetup(
  val bindingHolder: BindingHolder,
  val dataSource: RowRenderer,
) : (CircleImageLoader.Builder) -> Unit {
  /**
   * Builds a text placeholder from the label; a null label throws here.
   */
  override fun invoke(builder: CircleImageLoader.Builder) {
    builder.placeholder(
      TextDrawable(
        bindingHolder.binding.context(),
        dataSource.label!!,
      ),
    )
  }
}
