/*
 * Carries what the onboarding step classes share: the lifecycle owner for their observations, the
 * sheet they fill, and the coordinator they call back once sharing is enabled. It also puts a
 * step's illustration into the sheet header.
 */
package app.dravaren.sheet

import androidx.lifecycle.LifecycleOwner
import app.assets.AssetReference
import app.assets.AssetUrls
import coil.Coil
import coil.request.ImageRequest as ImageLoadRequest
import app.ui.binding.ImageFrameBinding
import bike.cowboy.coreui.views.BottomSheetView
import talmetra.TripSharingViewModel
import android.widget.ImageView
import ui.view.layoutInflater

class ShareOnboardingSheet(
    val lifecycleOwner: LifecycleOwner,
    val bottomSheet: BottomSheetView,
    val tripSharingViewModel: TripSharingViewModel,
    val tripSharingBottomSheetCoordinator: TripSharingBottomSheetCoordinator
) {
    /**
     * Shows the given onboarding asset image as the bottom sheet header.
     */
    fun loadOnboardingImage(imageName: String) {
        // A new binding is inflated on every call, so each step gets its own header view rather
        // than reusing the previous one.
        val binding = ImageFrameBinding.inflate(bottomSheet.layoutInflater)
        val imageView = binding.contentView as ImageView
        val imageUrl = AssetUrls.buildAssetUrl(AssetReference.ResourceAsset(imageName))
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageLoadRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .build()
        // The load runs asynchronously, so the image appears in the view only after it finishes.
        imageLoader.enqueue(request)
        // The header is swapped right away, before the image has loaded.
        bottomSheet.header = binding.root
    }
}
