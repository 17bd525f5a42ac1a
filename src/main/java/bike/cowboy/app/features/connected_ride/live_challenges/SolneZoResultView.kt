/*
 * Draws a head-to-head challenge result: the user's avatar and, when present, an opponent avatar,
 * each in a framed ring centred in the view. Setting renderer sets the race flag, the won flag and
 * the emoji text, and the won setter picks both ring sizes. When avatarLoaded and
 * opponentAvatarLoaded are both true, revealAnimatorSet waits 500 ms and then tilts the two
 * avatars apart while fading the ones drawn with avatarPaint. Each avatarLoaded assignment also
 * posts a task that, after 300 ms, sets the confetti's expanded state to the new value.
 */
package bike.cowboy.app.features.connected_ride.live_challenges

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.graphics.withRotation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.app.R
import coil.ImageLoader
import datastore.isTrue
import io.sentry.vendor.Conversions
import kotlin.jvm.internal.Ref
import app.solneZo.ChallengeSummary
import app.ui.progress.AnimatedIndicator
import app.util.BleScanner.Companion.loadBitmap

class SolneZoResultView : View {
    /**
     * Built lazily on first use, which is either the first draw after a win or the first
     * AvatarLoadTask run.
     */
    private val confettiLottieDrawable by lazy { AnimatedIndicator(R.raw.confetti, context, this, false) }

    private val avatarFrame: Bitmap = loadBitmap(R.drawable.avatar_frame_3, context)
    private val crownBitmap: Bitmap = loadBitmap(R.drawable.ic_crown_gold, context)
    private val badgeBitmap: Bitmap = loadBitmap(R.drawable.ic_speech_bubble, context)
    /**
     * Pixel sizes of a ring's side. onDraw uses them through ownRingSize and opponentRingSize,
     * which start at 0 until won is first assigned.
     */
    private val defaultRingSize = Conversions.dpToPx(220)
    private val winnerRingSize = Conversions.dpToPx(160)
    // Sizes of the avatar images the result handlers load, matching the rings onDraw draws: the own
    // image shrinks for a lost race, the opponent's badge is the large one when the race was lost.
    internal val imageSize get() = defaultRingSize
    internal val hasFailureImageSize get() = raceChallenge
    internal val failureImageSize get() = winnerRingSize
    internal val badgeSize get() = winnerRingSize
    internal val hasLostBadgeSize = true
    internal val lostBadgeSize get() = defaultRingSize
    /**
     * Each view instance builds its own Coil loader from the view's context.
     */
    internal val imageLoader = ImageLoader.Builder(context).build()
    /**
     * Both avatar setters invalidate, so a newly assigned bitmap is redrawn without any other
     * call.
     */
    internal var avatarBitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }
    internal var opponentAvatarBitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }


    /**
     * onDraw also reads this summary's showCountdown flag each frame to decide whether to draw the
     * badge.
     */
    var renderer: ChallengeSummary? = null
        set(value) {
            field = value
            if (value != null) {
                // raceChallenge is assigned before won, so its setter sizes the rings from
                // this summary's race flag.
                raceChallenge = value.isRace
                won = value.passed
                // random() throws NoSuchElementException when emojis is empty, so a summary must
                // carry at least one emoji.
                resultText = value.emojis.random()
            }
        }

    /**
     * Besides ring sizing, this flag decides whether a crown is drawn and whether the user's own
     * avatar fades after a loss.
     */
    private var raceChallenge = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Picked at random on every renderer assignment, so assigning the same summary twice can show
     * a different emoji.
     */
    private var resultText = ""
    private val textPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        textSize = Conversions.dpToPxFloat(42f)
        textAlign = Paint.Align.CENTER
    }

    private var won = false
        set(value) {
            field = value
            // For a race that was lost, the own ring is the 160-dp winnerRingSize and the opponent
            // ring is the 220-dp default. For a win, the sizes swap. For a non-race loss, both
            // rings are 220 dp.
            ownRingSize = if (raceChallenge && !value) winnerRingSize else defaultRingSize
            opponentRingSize = if (value) winnerRingSize else defaultRingSize
            invalidate()
        }
    private val ownRect = RectF()
    private val opponentRect = RectF()
    private val crownRect = RectF()
    private val badgeRect = RectF()

    /**
     * Rotation in degrees. Opponent drawing uses +tiltAngle and own drawing uses −tiltAngle, so
     * the two avatars lean in opposite directions.
     */
    internal var tiltAngle = 0f
    internal val avatarPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private val badgePaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private var ownRingSize = 0
    private var opponentRingSize = 0
    /**
     * Over 240 ms, with acceleration, drives tiltAngle from 0 to 15 degrees.
     */
    private val shakeAnimator =
        ValueAnimator.ofFloat(0F, 15F).apply {
            duration = 240L
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                tiltAngle = it.animatedValue as Float
                invalidate()
            }
        }

    /**
     * Maps the animated scale onto avatarPaint's alpha: 1.0 gives 255 and 0.5 gives 127, since
     * 127.5 is truncated. Only bitmaps drawn with avatarPaint fade.
     */
    private val scaleAnimator =
        ValueAnimator.ofFloat(1F, 0.5f).apply {
            duration = 240L
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                avatarPaint.alpha = ((it.animatedValue as Float) * 255).toInt()
                invalidate()
            }
        }

    /**
     * Holds shakeAnimator and scaleAnimator. playTogether is called again each time both load
     * flags become true.
     */
    private val revealAnimatorSet = AnimatorSet()
        .apply {
            startDelay = 500L
        }

    internal var avatarLoaded = false
        set(value) {
            // Each assignment gets its own reference. When a task clears it, only that task is
            // disabled and tasks from other assignments are unaffected.
            val ref = Ref.ObjectRef<View>()
            ref.element = this
            postDelayed(
                AvatarLoadTask(
                    ref,
                    this,
                    value,
                ),
                300L,
            )

            // The check runs before field is stored, so it relies on the other flag. Whichever of
            // the two setters is assigned true last starts the reveal.
            if (value && opponentAvatarLoaded) {
                revealAnimatorSet.playTogether(shakeAnimator, scaleAnimator)
                revealAnimatorSet.start()
            }
            field = value
            invalidate()
        }

    internal var opponentAvatarLoaded = false
        set(value) {
            if (value && avatarLoaded) {
                revealAnimatorSet.playTogether(shakeAnimator, scaleAnimator)
                revealAnimatorSet.start()
            }
            field = value
            invalidate()
        }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr)

    /**
     * Places the crown at its natural bitmap size, centred horizontally over rect, with its bottom
     * edge 16 dp above rect's top.
     */
    fun drawCrown(canvas: Canvas, rect: RectF) {
        val left = rect.centerX() - crownBitmap.width / 2f
        val top = rect.top - crownBitmap.height - Conversions.dpToPx(16)
        val right = rect.centerX() + crownBitmap.width / 2f
        val bottom = rect.top - Conversions.dpToPx(16)
        crownRect.set(left, top, right, bottom)
        canvas.drawBitmap(crownBitmap, null, crownRect, null)
    }

    /**
     * Clears both bitmaps and both flags, invalidating each time. Setting avatarLoaded to false
     * also posts a task that collapses the confetti.
     */
    fun reset() {
        opponentAvatarBitmap = null
        avatarBitmap = null
        opponentAvatarLoaded = false
        avatarLoaded = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Centres a square of the ring size. For example, a width of 1080 and a ring of 600 gives
        // a left of 240 and a right of 840.
        ownRect.set(
            (width - ownRingSize) / 2f,
            (height - ownRingSize) / 2f,
            (width + ownRingSize) / 2f,
            (height + ownRingSize) / 2f,
        )

        opponentRect.set(
            (width - opponentRingSize) / 2f,
            (height - opponentRingSize) / 2f,
            (width + opponentRingSize) / 2f,
            (height + opponentRingSize) / 2f,
        )


        // Nothing is drawn until the user's own avatar bitmap is set, even if the opponent's is.
        avatarBitmap?.let {
            if (won) {
                // Drawn first, so the confetti sits behind both avatars.
                confettiLottieDrawable.draw(canvas)
            }
            val paint = avatarPaint
            if (won) {
                opponentAvatarBitmap?.let {


                // Rotates about the bottom-centre of the view. After a win, the opponent is drawn
                // first and faded with avatarPaint, and the user's avatar is drawn over it
                // unfaded.
                canvas.withRotation(
                    tiltAngle,
                    width / 2f,
                    height.toFloat(),
                ) {
                    drawBitmap(avatarFrame, null, opponentRect, paint)
                    drawBitmap(it, null, opponentRect, paint)
                }
                }
                canvas.withRotation(
                    -tiltAngle,
                    width / 2f,
                    height.toFloat(),
                ) {
                    drawBitmap(avatarFrame, null, ownRect, null)
                    drawBitmap(it, null, ownRect, null)
                    // The crown is positioned over opponentRect but drawn inside the user's
                    // −tiltAngle rotation.
                    if (raceChallenge) drawCrown(this, opponentRect)
                }
            } else {
                // user loses
                canvas.withRotation(
                    -tiltAngle,
                    width / 2f,
                    height.toFloat(),
                ) {
                    // After a loss, the user's avatar fades only in a race. A non-race loss passes
                    // a null paint, which keeps it opaque.
                    drawBitmap(avatarFrame, null, ownRect, if (raceChallenge) paint else null)
                    drawBitmap(it, null, ownRect, if (raceChallenge) paint else null)
                }



                opponentAvatarBitmap?.let {
                    canvas.withRotation(
                        tiltAngle,
                        width / 2f,
                        height.toFloat(),
                    ) {
                        drawBitmap(avatarFrame, null, opponentRect, null)
                        drawBitmap(it, null, opponentRect, null)
                        // After a lost race, the crown goes over the user's ring inside the
                        // opponent's rotation. The opponent is drawn last, so it covers the user's
                        // avatar.
                        if (raceChallenge) drawCrown(this, ownRect)
                    }
                }
            }

            if (renderer?.showCountdown.isTrue()) {
                // The speech-bubble badge uses its natural bitmap size. Its top-left corner is 16
                // dp left of the own ring's right edge and 40 dp above the ring's top.
                val left = ownRect.right - Conversions.dpToPx(16)
                val top = ownRect.top - Conversions.dpToPx(40)
                val right = ownRect.right - Conversions.dpToPx(16) + badgeBitmap.width
                val bottom = ownRect.top - Conversions.dpToPx(40) + badgeBitmap.height
                badgeRect.set(left, top, right, bottom)
                canvas.drawBitmap(badgeBitmap, null, badgeRect, badgePaint)
                // The emoji is centred horizontally, because textPaint aligns to the centre, at a
                // point offset 4 dp right and 16 dp down from the badge centre.
                canvas.drawText(
                    resultText,
                    badgeRect.centerX() + Conversions.dpToPx(4),
                    badgeRect.centerY() + Conversions.dpToPx(16),
                    textPaint,

                    )
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    private class AvatarLoadTask(
        private val ref: Ref.ObjectRef<View>,
        private val view: View,
        private val value: Boolean,
    ) : Runnable {
        override fun run() {
            // Does nothing once the reference has been cleared, so a task acts at most once.
            val target = ref.element
            if (target != null) {
                // Only act while the view's lifecycle owner has not been destroyed
                val owner = target.findViewTreeLifecycleOwner()
                if (owner != null && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    (view as SolneZoResultView)
                        .confettiLottieDrawable
                        .setExpanded(value)
                    // Cleared only after acting. If there is no lifecycle owner or it is
                    // destroyed, the reference stays set, but the task is not re-posted.
                    ref.element = null
                }
            }
        }
    }
}
