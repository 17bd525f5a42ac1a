/*
 * List item for a day section header. It inflates the two-text layout and shows the section's
 * formatted date and total distance.
 */
package app.ui.header

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.format.DistanceFormatter
import app.trips4.DaySectionRenderer
import app.ui.binding.InflatedTwoTextBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator

class HeaderItem(val model: DaySectionRenderer) : BindingAdapter<Coordinator, ViewBinding>() {
    /**
     * The id is the date's hash, so sections for equal dates share an id.
     */
    override var identifier: Long = model.date.hashCode().toLong()
    override val layoutId: Int = 2131362248

    override fun inflateBinding(inflater: LayoutInflater, root: ViewGroup): ViewBinding =
        InflatedTwoTextBinding.inflate(inflater, root)

    override fun createCoordinator(binding: ViewBinding): Coordinator = HeaderCoordinator(binding as InflatedTwoTextBinding)

    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
        coordinator as HeaderCoordinator
        binding as InflatedTwoTextBinding

        val d = model
        val b = coordinator.binding
        b.titleText.text = d.formattedDate
        // The formatter takes metres, so 2.5 km is passed as 2500.0.
        b.descriptionText.text = DistanceFormatter.formatDistance(d.summary.distanceInKm * 1000.0)
    }
}
