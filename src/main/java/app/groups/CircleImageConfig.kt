package app.groups

import app.images.ImageRequestBuilder
import bike.cowboy.app.R

data object CircleImageConfig : (ImageRequestBuilder.Builder) -> Any {

  override fun invoke(builder: ImageRequestBuilder.Builder): Any {
    // The same drawable serves as placeholder and error image. The drawable placeholder is
    // cleared, so only the resource id is set here.
    builder.placeholderResId = R.drawable.ic_group_dynamic_default_40
    builder.placeholderDrawable = null
    builder.error(R.drawable.ic_group_dynamic_default_40)
    return Unit
  }
}
