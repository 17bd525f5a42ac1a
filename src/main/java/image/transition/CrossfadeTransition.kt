package image.transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.Transition.Factory as TransitionFactory
import coil.transition.TransitionTarget as ImageTarget

/**
[Transition] that crossfades from the current drawable of the [ImageTarget] to the result's drawable over [durationMillis].
 */
class CrossfadeTransition @JvmOverloads constructor(
    private val target: ImageTarget,
    private val result: ImageResult,
    private val durationMillis: Int = 100,
    private val fadeStart: Boolean = false,
) : Transition {

    /**
     * Zero or negative durations throw IllegalArgumentException at construction.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    /**
     * @param durationMillis The duration of the animation in milliseconds.
     */
    class Factory @JvmOverloads constructor(
        private val durationMillis: Int = 100,
        private val fadeStart: Boolean = false,
    ) : TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ImageTarget, result: ImageResult): Transition {
            // Skip the transition if the request isn't successful or returned from the memory cache.
            if (result !is SuccessResult || result.dataSource == DataSource.MEMORY_CACHE) {
                return TransitionFactory.NONE.create(target, result)
            }
            return CrossfadeTransition(target, result, durationMillis, fadeStart)
        }

        /**
         * Only durationMillis and fadeStart are compared, so factories with equal settings are
         * interchangeable.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Factory &&
                durationMillis == other.durationMillis &&
                fadeStart == other.fadeStart
        }

        override fun hashCode(): Int {
            // With durationMillis 100 and fadeStart true: 31 * 100 + 1231 = 4331.
            var result = durationMillis
            result = 31 * result + fadeStart.hashCode()
            return result
        }
    }

    /**
     * The target's current drawable is read before the result is applied, so the crossfade starts
     * from it.
     */
    override fun transition() {
        // Get the current drawable on the image.
        val start = target.drawable

        // Set the result on the target.
        val drawable = result.drawable
        val scale = result.request.scale
        val isSampled = result !is SuccessResult || !result.isSampled
        val transitionResult = CrossfadeDrawable(start, drawable, scale, durationMillis, isSampled, fadeStart)
        // There is no else branch, so result types other than SuccessResult and ErrorResult leave the
        // target unchanged.
        when (result) {
            is SuccessResult -> target.onSuccess(transitionResult)
            is ErrorResult -> target.onError(transitionResult)
        }
    }
}
