package bike.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.imageLoader
import app.ui.binding.BikeItemBinding
import app.ui.kit.BindingAdapter
import com.google.android.material.textview.MaterialTextView
import coil.request.ImageRequest
import tripdetails.TripBikeKey
import ui.view.rootContext
import app.keyevent.ViewFinder as Views

/**
 * Binding adapter for one bike row.
 *
 * @param bikeRenderer The bike being rendered; its image is loaded into the avatar.
 * @param count Number shown in the status label.
 */
class BikeItemDelegate(
    private val bikeRenderer: TripBikeKey,
    private val count: Int,
) : BindingAdapter<BikeItemCoordinator, BikeItemBinding>() {
    override fun createCoordinator(viewBinding: BikeItemBinding) = BikeItemCoordinator(viewBinding)

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): BikeItemBinding {
        // attachToRoot is false because the list attaches the row itself; group only supplies the
        // layout params.
        val view = inflater.inflate(2131558850, group, false)
        // Tracks the view ID being looked up, for the error message.
        var id = 2131362016
        val image = Views.findChild(2131362016, view) as ImageView?
        if (image != null) {
            id = 2131363807
            val subtitle = Views.findChild(2131363807, view) as MaterialTextView?
            if (subtitle != null) {
                id = 2131363902
                val title = Views.findChild(2131363902, view) as MaterialTextView?
                if (title != null) {
                    return BikeItemBinding(view as ConstraintLayout, image, subtitle, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // An inflated layout without all three views fails here, so no row is bound half-built.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindContent(coordinator: BikeItemCoordinator, binding: BikeItemBinding, payloads: List<Any>) {
        val viewBinding = coordinator.binding
        val avatar = viewBinding.image
        // The avatar's request is built for this bike's tripKey on every bind, so a recycled row
        // gets the current bike's image.
        val loader = avatar.context.imageLoader
        val request = ImageRequest.Builder(avatar.context).apply {
            data(bikeRenderer.tripKey)
            target(avatar)
        }.build()
        loader.enqueue(request)

        val label = viewBinding.rootContext.getString(2131953329)
        viewBinding.title.text = label

        val lock = viewBinding.rootContext.getString(2131953273)
        val connectionLabel = viewBinding.rootContext.getString(2131952488, count)

        // Joins two strings, e.g. "Lock : 3 connections" when count is 3.
        viewBinding.subtitle.text = "$lock : $connectionLabel"
    }

    /**
     * Defaults to the bike key's hash widened to Long, so it stays within Int range until
     * it is set again.
     */
    override var identifier = bikeRenderer.hashCode().toLong()
    override val layoutId = 2131362225
}
