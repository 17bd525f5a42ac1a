/*
 * Sets up a stat row once, while a subclass is being constructed: label text and visibility, value
 * visibility, icon and a rounded ripple. Subclasses hand in their views and resources, and the
 * ripple's colour is taken from whatever background the root view has at that moment.
 */
package app.dashboard2

import app.ui.kit.Coordinator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import ui.view.setRoundedRipple
import bike.cowboy.app.R

abstract class StatRowViewHolder(
  val rootView: View,
  labelTexView: TextView,
  valueTexView: TextView,
  iconImageView: ImageView,
  loadingImageView: ProgressBar,
  labelRes: Int,
  imageRes: Int,
) : Coordinator {
  val labelTextView: TextView = labelTexView
  val valueTextView: TextView = valueTexView
  val iconImageView: ImageView = iconImageView
  val loadingImageView: ProgressBar = loadingImageView

  init {
    labelTextView.setText(labelRes)
    labelTextView.isVisible = labelTextView.text.isNotBlank()
    // Uses isNotEmpty, so a value of only spaces stays visible, while the label above hides on
    // blank text.
    valueTextView.isVisible = valueTextView.text.isNotEmpty()
    iconImageView.setImageResource(imageRes)
    val dimension = rootView.context.resources.getDimension(R.dimen.form_radius_normal)
    val colorDrawable = rootView.background as? ColorDrawable
    val defaultColor = if (colorDrawable == null) {
      // Only solid colour or gradient backgrounds with a colour are supported
      val gradientDrawable = rootView.background as? GradientDrawable
      // Any other background type, or a gradient without a colour, throws here and so fails
      // construction of the holder.
      val color = gradientDrawable?.color ?: throw UnsupportedOperationException()
      // The default colour of the gradient's colour state list is the one passed to the ripple.
      color.defaultColor
    } else {
      colorDrawable.color
    }
    rootView.setRoundedRipple(dimension, defaultColor)
  }
}
