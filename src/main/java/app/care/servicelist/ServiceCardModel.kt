/*
 * Turns one ServiceCardRenderer into a list card. inflateBinding builds a ServiceCardBinding from
 * the layout, createCoordinator wraps it, and bindContent copies the renderer's texts,
 * availability and image into the views. Unavailable services are drawn at quarter opacity with an
 * end drawable on the value text. The card stays hidden unless the service is both visible and
 * covered by a subscription.
 */
package app.care.servicelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.assets.AssetReference
import app.assets.AssetUrls
import coil.ImageLoader as DefaultImageLoader
import coil.Coil
import coil.request.ImageRequest as ImageLoadRequest
import app.ui.binding.ServiceCardBinding
import app.ui.kit.BindingAdapter
import app.keyevent.ViewFinder as ViewLookup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import io.sentry.vendor.DensityUtils

internal class ServiceCardModel(
    private val model: ServiceCardRenderer
) : BindingAdapter<ServiceCardCoordinator, ServiceCardBinding>() {

    /**
     * The id starts from the renderer's data-class hash, so equal renderers share an id until
     * identifier is set.
     */
    private var id = model.hashCode().toLong()
    override val layoutId: Int = 2131362123

    /**
     * The four child views are looked up one after another. missingId moves to each id before its
     * lookup, so when a lookup returns null the exception names the first view not found and later
     * lookups are skipped.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ServiceCardBinding {
        val view = layoutInflater.inflate(2131558763, parent, false)
        // id of the view being looked up, reported if it is missing
        var missingId = 2131362100
        val card = ViewLookup.find(2131362100, view) as MaterialCardView?
        if (card != null) {
            missingId = 2131362543
            val titleText = ViewLookup.find(2131362543, view) as MaterialTextView?
            if (titleText != null) {
                missingId = 2131362899
                val imageView = ViewLookup.find(2131362899, view) as ShapeableImageView?
                if (imageView != null) {
                    missingId = 2131363902
                    val valueText = ViewLookup.find(2131363902, view) as MaterialTextView?
                    if (valueText != null) {
                        return ServiceCardBinding(view as MaterialCardView, card, titleText, imageView, valueText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createCoordinator(binding: ServiceCardBinding) = ServiceCardCoordinator(binding)

    override var identifier: Long
        get() = id
        set(value) {
            id = value
        }

    override fun bindContent(
        coordinator: ServiceCardCoordinator,
        binding: ServiceCardBinding,
        payloads: List<Any>
    ) {
        val renderer = model
        // Views are read through the coordinator's binding, not the binding parameter. Payloads
        // are ignored, so every bind redraws all fields.
        val b = coordinator.binding

        b.titleText.text = renderer.title
        b.titleText.alpha = if (renderer.available) 1f else 0.25f

        b.valueText.text = renderer.description
        b.valueText.compoundDrawablePadding = DensityUtils.dpToPx(4)
        // Only the end slot gets a drawable, and only when the service is unavailable. Passing 0
        // clears it, so a card rebound as available loses the icon again.
        b.valueText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (renderer.available) 0 else 2131231111,
            0
        )
        b.valueText.alpha = if (renderer.available) 1f else 0.25f

        // For example, visible=true with hasSubscription=false gives GONE, and both true gives
        // VISIBLE.
        b.card.visibility = if (renderer.visible && renderer.hasSubscription) View.VISIBLE else View.GONE

        val url = AssetUrls.buildAssetUrl(AssetReference.UrlAsset(renderer.imageUrl))
        val imageLoader = Coil.imageLoader(b.imageView.context)
        val requestBuilder = ImageLoadRequest.Builder(b.imageView.context)
        requestBuilder.data(url)
        requestBuilder.target(b.imageView)
        val request = requestBuilder.build()
        (imageLoader as DefaultImageLoader).enqueue(request)
        b.imageView.alpha = if (renderer.available) 1f else 0.25f
    }
}
