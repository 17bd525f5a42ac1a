/*
 * Builds the opt-in sheet. It loads a remote image into a header placed on the holder's sheet,
 * then gives the passed sheet a hidden handle, a title, a subtitle and a yes button. The button
 * opens the leaderboard profile screen for the trips overview feature. The function always returns
 * null, leaving its caller no view to use.
 */
package app.optin

import bike.cowboy.app.R
import app.assets.AssetReference
import app.assets.AssetUrls
import coil.ImageLoader
import coil.Coil
import coil.request.ImageRequest
import app.core2.AppHolder
import app.model.CommunityFeature
import app.ui.binding.ImageFrameBinding
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import bike.cowboy.coreui.views.BottomSheetView
import com.google.android.material.imageview.ShapeableImageView

class OptinSheetBinder(val presenter: OptinSheetHolder) : (BottomSheetView) -> View? {

  override fun invoke(view: BottomSheetView): View? {
    // Inside this block, unqualified properties such as header belong to the holder's sheet, while
    // those in the run block below belong to the view argument.
    with(presenter.bottomSheet) {
      val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      val binding = ImageFrameBinding.inflate(inflater)
      val image = binding.contentView as ShapeableImageView
      val assetUrl = AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("optin-social-games.webp"))
      val imageLoader: ImageLoader = Coil.imageLoader(image.context)
      val request = ImageRequest.Builder(image.context).apply {
        data(assetUrl)
        target(image)
      }.build()
      // The request runs asynchronously, so the header is attached at once and the image appears
      // when loading completes.
      imageLoader.enqueue(request)
      header = binding.root as FrameLayout

      view.run {
        handleVisible = false
        title = AppHolder.context.getString(R.string.ob_optin_title)
        subtitle = AppHolder.context.getString(R.string.ob_optin_description)
        setPrimaryButton(presenter.bottomSheet.context.getString(R.string.ob_optin_yes)) {
          val context = presenter.bottomSheet.context
          val args = LeaderboardProfileActivity.Args(CommunityFeature.TRIPS_OVERVIEW)
          val intent = Intent(AppHolder.context, LeaderboardProfileActivity::class.java)
          // The Args travel in the extra named args; the intent is built with the app context but
          // started from the sheet's context.
          intent.putExtra("args", args)
          context.startActivity(intent)
        }
      }
    }
    return null
  }
}
