package app.ui.shape

import app.common.util.ViewUtils
import com.google.android.material.imageview.ShapeableImageView

/** Rounds all four corners of this image by [radius] pixels. */
fun ShapeableImageView.setCornerRadius(radius: Float) = ViewUtils.setCornerRadius(this, radius)
