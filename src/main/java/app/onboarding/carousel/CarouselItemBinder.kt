/*
 * Binds one setup carousel page once the user state carries data. It fills the texts, colors,
 * image, video, background and button actions for the fragment's step, then watches the view model
 * that belongs to that step. Every observer in viewsToToggle renders the state first, whatever the
 * state holds. The page content comes from a CarouselStepItem built from the UserRenderer and
 * fragment.args.step. Later button visibility is handed to ButtonVisibilityLambda.
 */
package app.onboarding.carousel

import carousel.CarouselStep
import coil.request.ImageRequest
import coil.Coil
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import app.assets.AssetUrls
import app.auth.lambdas.UserRenderer
import androidx.lifecycle.LiveData
import androidx.media3.common.MediaItem
import livedata.observeState
import ui.view.setTextColorResource
import app.dispatch2.ActionLambda as ItemClickAction
import app.state.StateObserver
import bike.cowboy.app.features.onboarding.setup.carousel.CarouselItemFragment
import bike.cowboy.coreui.State
import com.google.android.material.textview.MaterialTextView

class CarouselItemBinder(
    private val viewsToToggle: Array<StateObserver>,
    private val fragment: CarouselItemFragment
) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        for (toggleable in viewsToToggle) {
            toggleable.render(state)
        }
        val item = state.tryGetData()
        if (item != null) {
            // The cast assumes the state's data is a UserRenderer; other data throws
            // ClassCastException.
            val item2 = CarouselStepItem(
                item as UserRenderer,
                fragment.args.step
            )
            val binding = fragment.binding
            val carouselItemHolder = fragment.itemHolder.value
            val holderBinding = carouselItemHolder.binding
            // The title, body and button labels go to the item holder's binding, while the image,
            // player, background and listeners use the fragment's own binding.
            holderBinding.titleText.setText(item2.title)
            val bodyText: TextView = holderBinding.bodyText
            bodyText.setText(item2.body)
            val titleText: MaterialTextView = holderBinding.titleText
            val isLastStep = item2.isLastStep
            // The last step picks a different pair of text colors for the title and the body.
            titleText.setTextColorResource(if (isLastStep) 2131100140 else 2131100141)
            bodyText.setTextColorResource(if (isLastStep) 2131100142 else 2131100143)
            holderBinding.primaryButton.setTextRes(item2.primaryButtonText)
            holderBinding.secondaryButton.setTextRes(item2.secondaryButtonText)

            val imageContainer: View = binding.image
            val placeholderSource = item2.placeholderSource
            // The image is shown only when the step has a placeholder, and the Coil request is
            // queued, so the view fills in asynchronously.
            imageContainer.visibility = if (placeholderSource != null) View.VISIBLE else View.GONE
            if (placeholderSource != null) {
                val imageView: ImageView = binding.image
                val url = AssetUrls.buildAssetUrl(placeholderSource)
                val imageLoader = Coil.imageLoader(imageView.context)
                val builder = ImageRequest.Builder(imageView.context)
                builder.data(url)
                builder.target(imageView)
                val request = builder.build()
                imageLoader.enqueue(request)
            }

            val playerView: PlayerView = binding.playerView
            val videoSource = item2.videoSource
            playerView.visibility = if (videoSource != null) View.VISIBLE else View.GONE
            val step = item2.step
            if (videoSource != null) {
                val videoPlayerObserver = fragment.videoPlayerObserver.value
                val url = AssetUrls.buildAssetUrl(videoSource)
                // Loop the clip on every step except the final one
                val repeatMode = if (step != CarouselStep.DONE) 1 else 0
                // When the observer has no player yet, neither the media item nor the repeat mode
                // is applied.
                val player = videoPlayerObserver.player
                player?.setMediaItem(MediaItem.fromUri(url))
                player?.repeatMode = repeatMode
                player?.pauseAtEndOfMediaItems = false
            }

            // The two branches resolve the color from different contexts: the root view's context
            // on the last step and the fragment's context otherwise.
            val backgroundColor = if (isLastStep) {
                androidx.core.content.ContextCompat.getColor(binding.root.context, 2131099738)
            } else {
                androidx.core.content.ContextCompat.getColor(fragment.requireContext(), 2131099870)
            }
            binding.backgroundView.setBackgroundColor(backgroundColor)
            // One click action serves both buttons; ClickLambda gets 0 for the primary button and
            // 1 for the secondary one.
            val clickAction = ItemClickAction(fragment, item2, binding, 16)
            binding.primaryButton.setOnClickListener(ClickLambda(clickAction, 0))
            binding.secondaryButton.setOnClickListener(ClickLambda(clickAction, 1))
            // Example: the footer is hidden on DONE and COMMUNITY and shown on every other step.
            binding.footer.visibility =
                if (step != CarouselStep.DONE && step != CarouselStep.COMMUNITY) View.VISIBLE else View.GONE

            // Each step follows the state of its own feature
            val source: Listenable? = when (step.ordinal) {
                // This mapping follows CarouselStep declaration order, so reordering the
                // enum sends steps to the wrong view model. Ordinals above 4 get no observer.
                0 -> fragment.stepViewModel
                1 -> fragment.onboardingViewModel
                2 -> fragment.navigationViewModel
                3 -> fragment.progressViewModel
                4 -> fragment.settingsViewModel
                else -> null
            }
            if (source != null) {
                val liveData = source.listen()
                // A view model whose listen returns null leaves the buttons as they were.
                if (liveData != null) {
                    val buttons = arrayOf<StateObserver>(fragment.binding.primaryButton, fragment.binding.secondaryButton)
                    val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                    // Observing on viewLifecycleOwner ties the button updates to the fragment's
                    // view rather than to the fragment itself.
                    observeState(liveData as LiveData<State<*>>, viewLifecycleOwner, ButtonVisibilityLambda(buttons, fragment))
                }
            }
        }
    }
}
