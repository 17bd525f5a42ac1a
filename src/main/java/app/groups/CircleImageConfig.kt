/*
 * Image-request setup that uses the same default group drawable as the placeholder while loading
 * and as the error fallback.
 */
package app.groups

import coil.request.ImageRequest
import bike.cowboy.app.R

data object CircleImageConfig : (ImageRequest.Builder) -> Unit {

  override fun invoke(builder: ImageRequest.Builder) {
    builder.placeholder(R.drawable.ic_group_dynamic_default_40)
    builder.error(R.drawable.ic_group_dynamic_default_40)
    return Unit
  }
}
