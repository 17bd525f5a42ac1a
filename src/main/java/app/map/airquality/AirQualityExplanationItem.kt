/*
 * A list item that shows one air-quality grade explanation. bindContent fills the title,
 * description and unit texts, and tints the title and the row background with the grade's theme
 * colour. inflateBinding inflates the layout and checks that three required views exist before
 * binding. createCoordinator wraps the binding in an AirQualityViewHolder.
 */
package app.map.airquality

import app.ui.kit.BindingAdapter
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core2.AppHolder
import bike.cowboy.app.features.map.airquality.ExplanationRenderer as GradeRenderer
import bike.cowboy.app.databinding.AirQualityExplanationItemBinding as AirQualityBinding
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import ui.view.rootContext
import app.keyevent.ViewFinder

class AirQualityExplanationItem(
    val explanation: GradeRenderer
) : BindingAdapter<AirQualityViewHolder, AirQualityBinding>() {
    override val layoutId = 2131362106
    /**
     * The identifier comes from the explanation's hashCode, so equal explanations get the same id.
     */
    override var identifier = explanation.hashCode().toLong()

    override fun bindContent(
        coordinator: AirQualityViewHolder,
        binding: AirQualityBinding,
        payloads: List<Any>,
    ) {

        val b = coordinator.binding
        val d = explanation
        b.titleTextView.text = AppHolder.context.getString(d.titleRes)
        b.titleTextView.setTextColor(ContextHelpers.themeColor(d.colorAttr, b.rootContext))
        b.descriptionTextView.text = AppHolder.context.getString(d.descriptionRes)
        b.missingId37.text = d.unit
        // The background uses the grade colour at 10% alpha, applied with SRC_IN, so the colour
        // replaces the drawable's own colour while keeping its shape.
        Conversions
            .withAlpha(0.1f, ContextHelpers.themeColor(d.colorAttr, b.rootContext))
            .also { color ->
                b.root.background
                    .setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): AirQualityBinding {
        val view: View = inflater.inflate(2131558741, group, false)
        val layout = view as ConstraintLayout
        // missingId always holds the view currently being checked, so the exception names the
        // first absent view; for example, if the first view is found but the second is not, the
        // message carries the second view's resource name.
        var missingId = 2131362543
        val textView = ViewFinder.find(2131362543, view) as TextView?
        if (textView != null) {
            missingId = 2131363594
            val labelView = ViewFinder.find(2131363594, view) as TextView?
            if (labelView != null) {
                missingId = 2131363902
                val titleView = ViewFinder.find(2131363902, view) as TextView?
                if (titleView != null) {
                    return AirQualityBinding.bind(layout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createCoordinator(binding: AirQualityBinding) =
        AirQualityViewHolder(binding)

}
