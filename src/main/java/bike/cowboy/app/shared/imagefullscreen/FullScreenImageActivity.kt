/*
 * Shows one image full screen under a toolbar. Coil loads the image from a URL passed as an intent
 * extra. The binding inflates the layout and checks that both required child views exist before
 * use, and a tap on the root view finishes the activity.
 */
package bike.cowboy.app.shared.imagefullscreen

import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.autounlock.HelpActivity
import app.keyevent.ViewFinder
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.ui.binding.FullScreenImageBinding
import bike.cowboy.app.R
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.appbar.MaterialToolbar
import io.sentry.android.core.internal.util.ActivityHelpers

class FullScreenImageActivity : HelpActivity() {

  /**
   * Inflation and the required-view checks run on first access, which onCreate triggers. With no
   * locking, this belongs to the main thread.
   */
  private val binding: FullScreenImageBinding by lazy(LazyThreadSafetyMode.NONE) {
    val view = layoutInflater.inflate(2131558636, null, false)
    // Id reported when a required child view is absent
    var missingId = 2131362899
    val imageView = ViewFinder.findChildViewById(2131362899, view) as ImageView?
    if (imageView != null) {
      missingId = 2131363908
      val toolbar = ViewFinder.findChildViewById(2131363908, view) as MaterialToolbar?
      if (toolbar != null) {
        val inflated = FullScreenImageBinding(view as ConstraintLayout, imageView, toolbar)
        ActivityHelpers.setContentBinding(this, inflated)
        return@lazy inflated
      }
    }
    // Reached only when the image view or the toolbar is absent, and the resource name of that id
    // goes into the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  /**
   * This is null when the intent carries no "image_extra".
   */
  private val imageUrl: String? by lazy { intent.getStringExtra("image_extra") }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val imageView = binding.imageView
    // When the extra is missing this is null, and the request is still built and enqueued with
    // null data.
    val url = imageUrl
    val imageLoader = Coil.imageLoader(imageView.context)
    val request = ImageRequest.Builder(imageView.context)
      .data(url)
      .target(imageView)
      .build()
    imageLoader.enqueue(request)

    binding.root.setOnClickListener {
      finish()
    }
    // Set up after the binding exists, since it reads binding.toolbar.
    ToolbarController(
      toolbar = binding.toolbar,
      _homeButton = HomeButtonStyle.CROSS,
      title = "",
      activity = this
    ).setNavigationIcon(R.drawable.outline_close_24)
  }
}
