package app.milestone

import android.graphics.drawable.BitmapDrawable
import app.core2.AppHolder
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

/**
 * Posts the in-ride notification for each milestone shown, once per milestone until the view
 * model forgets it (see [MilestonesViewModel.cachedValue]). The milestone's image is loaded first,
 * circle-cropped at 48 dp, and a failed load posts the notification without it.
 */
class MilestoneNotifier(private val viewModel: MilestonesViewModel, private val completion: Any?) :
    suspend (MilestoneRenderer) -> Unit {
    override suspend fun invoke(renderer: MilestoneRenderer) {
        val milestone = renderer.milestone.milestone
        if (viewModel.cachedValue == milestone) return
        viewModel.cachedValue = milestone
        val size = io.sentry.vendor.Conversions.dpToPx(48)
        val request = ImageRequest.Builder(AppHolder.context)
            .data(milestone.imageUrl)
            .transformations(CircleCropTransformation())
            .size(size, size)
            .build()
        val drawable = Coil.imageLoader(AppHolder.context).execute(request).drawable
        MilestonesViewModel.updateRideImage(viewModel, renderer, (drawable as? BitmapDrawable)?.bitmap)
    }
}
