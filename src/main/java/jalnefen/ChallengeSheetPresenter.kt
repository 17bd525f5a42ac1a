/*
 * Fills a bottom sheet with one challenge's details and, when a dismiss callback is given, runs a
 * countdown after a short delay. show hands a content lambda to BottomSheetView.setContent. That
 * lambda cancels any previous timer, makes a new ChallengeCountDownTimer tied to this presenter,
 * and fills both a compact header inflated from sheet_challenge and the main binding's body from
 * the renderer. Tapping the button or icon closes the sheet and calls onDismiss. The sheet's own
 * dismissal hook routes to dismiss(), which hides the header indicator, cancels the timer and
 * closes the sheet. countDownTimer is the state that show, the delayed start, the sheet listener
 * and dismiss all share.
 */
package jalnefen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.app.R
import bike.cowboy.coreui.views.BottomSheetView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.core2.AppHolder
import bike.cowboy.app.databinding.ChallengeSheetBinding
import app.ui.kit.Coordinator

class ChallengeSheetPresenter(
    val binding: ChallengeSheetBinding,
    val bottomSheetCustomView: BottomSheetView
) : Coordinator {

    /**
     * Built on first access and then kept, so repeated show calls refill the same header views
     * instead of inflating again. dismiss also reads it, which inflates it if show never ran.
     */
    val sheetBinding by lazy {
        val context = binding.root.context
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.sheet_challenge, null, false)

        // Every view is required; the first missing one is reported by its resource name.
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val icon = requireView<ImageView>(R.id.challenge_icon)
        val title = requireView<TextView>(R.id.challenge_title)
        val subtitle = requireView<TextView>(R.id.challenge_subtitle)
        val fab = requireView<FloatingActionButton>(R.id.challenge_fab)
        val timer = requireView<TextView>(R.id.challenge_timer)
        val progress = requireView<CircularProgressIndicator>(R.id.challenge_progress)
        SheetBinding(
            (view as FrameLayout),
            icon,
            title,
            subtitle,
            fab,
            timer,
            progress,
        )
    }

    /**
     * Each show replaces this. The delayed start, the sheet listener and dismiss act on whichever
     * instance is current when they run.
     */
    var countDownTimer: ChallengeCountDownTimer? = null

    fun show(renderer: ChallengeRenderer, onDismiss: (() -> Unit)?) {
        bottomSheetCustomView.setContent {
            // Cancelling first stops a timer from an earlier show from running on after its
            // reference is overwritten.
            countDownTimer?.cancel()
            countDownTimer = ChallengeCountDownTimer(this@ChallengeSheetPresenter, onDismiss)

            sheetBinding.icon.setImageResource(
                when (renderer.type) {
                    Challenge.Type.HIT -> R.drawable.ic_challenge_hit
                    Challenge.Type.PUSH -> R.drawable.ic_challenge_push
                    Challenge.Type.BURN -> R.drawable.ic_challenge_burn
                    Challenge.Type.RACE -> R.drawable.ic_challenge_race
                }
            )
            // The header indicator starts full. It is hidden again below when there is no
            // onDismiss.
            sheetBinding.progress.progress = 100
            sheetBinding.progress.visibility = View.VISIBLE
            sheetBinding.subtitle.text = renderer.typeLabel
            sheetBinding.title.text =
                AppHolder.context.getString(R.string.challenge_level_info, renderer.challenge.currentLevel)
            sheetBinding.fab.setOnClickListener {
                bottomSheetCustomView.dismiss()
                onDismiss?.invoke()
            }
            sheetBinding.icon.setOnClickListener {
                bottomSheetCustomView.dismiss()
                onDismiss?.invoke()
            }
            // Without a dismiss callback, the button, status text and progress indicator are
            // hidden, and the delayed countdown start below is skipped.
            if (onDismiss == null) {
                sheetBinding.fab.visibility = View.GONE
                sheetBinding.statusText.visibility = View.GONE
                sheetBinding.progress.visibility =  View.GONE
            } else {
                sheetBinding.fab.visibility = View.VISIBLE
                sheetBinding.statusText.visibility = View.VISIBLE
                sheetBinding.progress.visibility =  View.VISIBLE
            }

            // The compact sheet_challenge view is set as the header. The main binding's root is
            // the lambda's result.
            header = sheetBinding.root

            // When the sheet reports it was dismissed, dismiss() runs, which cancels the timer and
            // hides the header indicator.
            onDismissed = {
                this@ChallengeSheetPresenter.dismiss()
            }

            this@ChallengeSheetPresenter.binding.also {
                it.header.text = AppHolder.context.getString(when (renderer.type) {
                    Challenge.Type.HIT -> 2131952762
                    Challenge.Type.PUSH -> 2131952771
                    Challenge.Type.BURN -> 2131952744
                    Challenge.Type.RACE -> 2131952778
                })
                it.level.text = AppHolder.context.getString(R.string.challenge_level_info, renderer.challenge.currentLevel)
                it.description.text = renderer.challenge.levelDescription
                it.distance.setText(when (renderer.type) {
                    Challenge.Type.HIT -> R.string.challenge_distance_hit
                    Challenge.Type.PUSH -> R.string.challenge_distance_push
                    Challenge.Type.BURN -> R.string.challenge_distance_burn
                    Challenge.Type.RACE -> R.string.challenge_distance_race
                })
                it.duration.setText(when (renderer.type) {
                    Challenge.Type.HIT -> R.string.challenge_duration_hit
                    Challenge.Type.PUSH -> R.string.challenge_duration_push
                    Challenge.Type.BURN -> R.string.challenge_duration_burn
                    Challenge.Type.RACE -> R.string.challenge_duration_race
                })
                // The body shows real completion, for example 75 for level 3 of 4, unlike the
                // header indicator, which is set to 100.
                it.progress.progress = renderer.progressPercent
                // An empty listener leaves the button clickable but with no action.
                it.progressButton.setOnClickListener { }
                // Added on every show; setContent's reset has dropped the last show's listener. It
                // cancels whatever timer is current when it runs.
                bottomSheetCustomView.listeners.add {
                    countDownTimer?.cancel()
                }
            }

            // The lambda's last expression, the main body root, is the value setContent gets back.
            this@ChallengeSheetPresenter.binding.root
        }

        // Start the countdown after 300 ms, unless the sheet's lifecycle is gone by then.
        if (onDismiss != null) {
            // Held in a var so the callback can clear it once the timer has started.
            var view: View? = bottomSheetCustomView
            bottomSheetCustomView.postDelayed({
                val target = view
                if (target != null) {
                    val owner = target.findViewTreeLifecycleOwner()
                    // A missing lifecycle owner or a DESTROYED state within the 300 ms leaves the
                    // timer unstarted, and nothing retries the start.
                    if (owner != null && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        countDownTimer?.start()
                        view = null
                    }
                }
            }, 300)
        }
    }

    /**
     * Also reached through the sheet's onDismissed hook. It sets the header indicator to full and
     * hides it, then cancels the current timer and closes the sheet.
     */
    fun dismiss() {
        sheetBinding.progress.progress = 100
        sheetBinding.progress.visibility = View.GONE
        countDownTimer?.cancel()
        bottomSheetCustomView.dismiss()
    }
}
