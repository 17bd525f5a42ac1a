package app.map.airquality

import app.ui.kit.BindingAdapter
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bike.cowboy.app.features.map.airquality.GradeRenderer
import bike.cowboy.app.databinding.AirQualityBinding
import io.sentry.util.c_2
import io.sentry.vendor.b_2
import ui.view.rootContext
import app.keyevent.ViewFinder

class AirQualityExplanationItem(
    val explanation: GradeRenderer
) : BindingAdapter<AirQualityViewHolder, AirQualityBinding>() {
    override val layoutId = 2131362106
    /**
     * The id comes from the explanation's hash, so equal explanations share an id.
     */
    override var id = explanation.hashCode().toLong()

    override fun bindContent(
        coordinator: AirQualityViewHolder,
        binding: AirQualityBinding,
        payloads: List<Any?>,
    ) {

        val b = coordinator.binding
        val d = explanation
        b.title.text = d.title
        // The title tint and the label background both derive from the explanation's color.
        b.title.setTextColor(c_2.j(d.color, b.rootContext))
        b.text.text = d.text
        b.label.text = d.label.value
        b_2
            .K(0.1f, c_2.j(d.color, b.rootContext))
            .also { color ->
                b.labelContainer.background
                    .setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
    }

    /**
     * Required views are looked up in turn. missingId always holds the one being checked, so the
     * exception names the first view not found.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): AirQualityBinding {
        val view: View = inflater.inflate(2131558741, group, false)
        val layout = view as ConstraintLayout
        var missingId = 2131362543
        val textView = ViewFinder.find(2131362543, view) as TextView?
        if (textView != null) {
            missingId = 2131363594
            val labelView = ViewFinder.find(2131363594, view) as TextView?
            if (labelView != null) {
                missingId = 2131363902
                val titleView = ViewFinder.find(2131363902, view) as TextView?
                if (titleView != null) {
                    return AirQualityBinding(layout, layout, textView, labelView, titleView)
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createCoordinator(binding: AirQualityBinding) =
        AirQualityViewHolder(binding)

}
