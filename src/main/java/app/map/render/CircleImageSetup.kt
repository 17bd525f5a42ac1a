/*
 * Configures an image request with a text drawable placeholder built from the row's label and
 * shown while the image loads; a null label throws.
 */
package app.map.render

import app.ui.widgets.TextDrawable
import coil.request.ImageRequest

class CircleImageSetup(
  val bindingHolder: BindingHolder,
  val dataSource: RowRenderer,
) : (ImageRequest.Builder) -> Unit {
  override fun invoke(builder: ImageRequest.Builder) {
    builder.placeholder(
      TextDrawable(
        bindingHolder.binding.root.context,
        dataSource.label!!,
      ),
    )
  }
}
