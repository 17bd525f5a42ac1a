package app.groups

import coil.request.ImageRequest as ImageRequestBuilder
import bike.cowboy.app.R

data object CircleImageConfig : (ImageRequestBuilder.Builder) -> Unit {

  override fun invoke(builder: ImageRequestBuilder.Builder) {
    // The same drawable serves as placeholder and error image. The drawable placeholder is
    // cleared, so only the resource id is set here.
    builder.placeholder(R.drawable.ic_group_dynamic_default_40)
    builder.error(R.drawable.ic_group_dynamic_default_40)
    return Unit
  }
}
