/*
 * Supplies a card list item for a GroupRenderer, with an image, a tinted card, a button and a
 * close button. inflateBinding checks six child views in order and builds a CardButtonBinding,
 * createCoordinator pairs it with the close callback, and bindContent picks the image and colors
 * by whether the group has the default name, then wires the close button.
 */
package app.groups.adapters

import androidx.viewbinding.ViewBinding
import coil.request.ImageRequest
import coil.Coil
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.assets.AssetReference
import app.assets.AssetUrls
import app.groups2.GroupRenderer
import app.keyevent.ViewFinder
import app.ui.binding.CardButtonBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import ui.view.rootContext

class GroupItemDelegate(
    private val groupRenderer: GroupRenderer,
    private val onCloseButtonClicked: () -> Unit
)  : BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId = 2131362136

    /**
     * missingId always holds the ID being looked up, so whichever lookup returns null is the view
     * named in the error. The guideline and text view are only checked for presence and are not
     * kept in the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(2131558773, parent, false)
        var missingId = 2131361895
        val button = ViewFinder.findChildViewById(2131361895, view) as MaterialButton?
        if (button != null) {
            missingId = 2131361958
            val image = ViewFinder.findChildViewById(2131361958, view) as ImageView?
            if (image != null) {
                missingId = 2131362093
                val card = ViewFinder.findChildViewById(2131362093, view) as MaterialCardView?
                if (card != null) {
                    missingId = 2131362415
                    val closeButton = ViewFinder.findChildViewById(2131362415, view) as AppCompatImageButton?
                    if (closeButton != null) {
                        missingId = 2131362843
                        if (ViewFinder.findChildViewById(2131362843, view) as Guideline? != null) {
                            missingId = 2131363902
                            if (ViewFinder.findChildViewById(2131363902, view) as MaterialTextView? != null) {
                                // Reached only when all six views exist; the root is cast to
                                // FrameLayout, so a layout with another root type throws here.
                                return CardButtonBinding(view as FrameLayout, button, image, card, closeButton)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding) = GroupItemCoordinator(
        binding as CardButtonBinding,
        onCloseButtonClicked
    )

    /**
     * payloads are ignored, so every bind reloads the image, recolors the card and button and
     * resets the close listener.
     */
    override fun bindContent(coordinator: Coordinator, binding: androidx.viewbinding.ViewBinding, payloads: List<Any>) {
        coordinator as GroupItemCoordinator
        binding as CardButtonBinding

        val views = coordinator.binding
        val image = views.image
        val isDefaultName = groupRenderer.isDefaultName
        // For example, a group with the default name gets the public image asset and any other
        // group the private one.
        val url = AssetUrls.buildAssetUrl(
            AssetReference.ResourceAsset(
                if (isDefaultName) "add-link-public.webp" else "add-link-private.webp"
            )
        )
        // The request targets the image view and is enqueued, so the image arrives asynchronously
        // after bindContent returns.
        val imageLoader: coil.ImageLoader = Coil.imageLoader(image.context)
        val requestBuilder = ImageRequest.Builder(image.context)
        requestBuilder.data(url)
        requestBuilder.target(image)
        val request = requestBuilder.build()
        imageLoader.enqueue(request)

        // The card gets the chosen color at 0.9 alpha; for default-name groups the button uses the
        // same base color without the alpha, otherwise a different one.
        val cardColor = io.sentry.vendor.Conversions.withAlpha(
            0.9f,
            androidx.core.content.ContextCompat.getColor(views.rootContext, if (isDefaultName) 2131099887 else 2131099890)
        )
        views.card.setCardBackgroundColor(cardColor)
        val buttonColor = androidx.core.content.ContextCompat.getColor(views.rootContext, if (!isDefaultName) 2131100151 else 2131099887)
        views.button.setBackgroundColor(buttonColor)

        // The callback is read from the coordinator, so the one stored at creation is the one
        // invoked.
        views.closeButton.setOnClickListener {
            coordinator.onCloseButtonClicked()
        }
    }
}
