/*
 * Inflates one return-item row, checks that its required child views exist, and fills it with one
 * item's image, name and quantity. inflateBinding builds a ReturnItemBinding from the inflated
 * layout, and createCoordinator wraps that binding in a ReturnItemCoordinator. bindContent casts
 * the coordinator it receives back to ReturnItemCoordinator and reads its binding. It then fills
 * the row from the ReturnItemRenderer passed to the constructor.
 */
package app.returns.ui

import androidx.viewbinding.ViewBinding
import coil.request.ImageRequest
import coil.Coil
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ReturnItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.keyevent.ViewFinder

class ReturnItemAdapter(private val renderer: ReturnItemRenderer) : BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId = 2131362208

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ReturnItemBinding {
        val view = inflater.inflate(2131558823, parent, false)
        // id always holds the ID of the view about to be checked, so the exception at the end
        // names whichever required view was missing first.
        var id = 2131362899
        val itemImage = ViewFinder.findChildViewById(2131362899, view) as ShapeableImageView?
        if (itemImage != null) {
            id = 2131363006
            val title = ViewFinder.findChildViewById(2131363006, view) as MaterialTextView?
            if (title != null) {
                val root = view as ConstraintLayout
                id = 2131363857
                // This LinearLayout must be present for inflation to succeed, but it is not kept
                // in the binding.
                if ((ViewFinder.findChildViewById(2131363857, view) as LinearLayout?) != null) {
                    id = 2131364027
                    val subtitle = ViewFinder.findChildViewById(2131364027, view) as MaterialTextView?
                    if (subtitle != null) {
                        return ReturnItemBinding(root, itemImage, title, subtitle)
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved ID into a
        // readable resource name for the error.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding) =
        ReturnItemCoordinator(binding as ReturnItemBinding)

    override fun bindContent(
        coordinator: Coordinator,
        binding: androidx.viewbinding.ViewBinding,
        payloads: List<Any>
    ) {
        // This cast fails if the coordinator was not made by createCoordinator.
        coordinator as ReturnItemCoordinator

        val itemBinding = coordinator.binding
        val itemImage = itemBinding.itemImage
        val imageLoader = Coil.imageLoader(itemImage.context)
        val requestBuilder = ImageRequest.Builder(itemImage.context)
        // renderer.title holds the item's image URL, so Coil loads that URL into the row's image
        // view.
        requestBuilder.data(renderer.title)
        requestBuilder.target(itemImage)
        // Requests a 60 dp square, converted to pixels, so the image is decoded at the size the
        // row shows.
        requestBuilder.size(io.sentry.vendor.Conversions.dpToPx(60), io.sentry.vendor.Conversions.dpToPx(60))
        val request = requestBuilder.build()
        // enqueue loads asynchronously, so the image can appear after the texts below are set.
        imageLoader.enqueue(request)

        // The title view shows the item name, and the subtitle view shows the formatted quantity.
        itemBinding.title.text = renderer.subtitle
        itemBinding.subtitle.text = renderer.quantityText
    }
}
