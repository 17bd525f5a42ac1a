package animations

import androidx.core.view.animation.PathInterpolatorCompat
import animation.AnimationState
import animation.RecordSnapshot
import animation.SlideInListener

/**
 * Called by the sliced progress bar each time a slice starts: the waiting text row gets the record
 * of that slice and slides in from [distance] above, while [SlideInListener] slides the shown row
 * out and [animation.SlideOutListener] swaps the two rows.
 */
class RecordSliceListener(
    private val state: AnimationState,
    private val records: List<RecordSnapshot>,
    private val distance: Float,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val record = records[index]
        val next = state.next
        next.titleText.text = record.name
        next.subtitleText.text = record.code
        val showAnimator = next.root.animate()
            .alpha(1f)
            .translationY(0f)
            .setInterpolator(PathInterpolatorCompat.create(0.87f, 0.0f, 0.13f, 1.0f))
            .setDuration(state.durationMs.value)
            .setListener(SlideInListener(state, distance))
        state.showAnimator = showAnimator
        showAnimator.start()
    }
}
