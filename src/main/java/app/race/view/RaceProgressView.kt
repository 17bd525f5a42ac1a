package app.race.view

import bike.cowboy.app.R
import app.common.util.ViewUtils
import bitmaps.drawableToBitmap
import app.solneZo.ChallengeView
import app.ui.widgets.TextDrawable
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.api.models.connected_ride.ChallengeRace
import challengestate.ChallengeState
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import datastore.isFalseOrNull
import datastore.isTrue
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

/**
 * Custom progress bar for racing rides / overlay races
 * Composed of two vertical bars with a divider line
 * Each bar's fill height determined by distance above the 'You' line
 * The left side is the current user, the right side the competitor
 */
class RaceProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), ChallengeView {

    private val backgroundLineCanvas by lazy {
        BackgroundLineCanvas(context, this)
    }

    /**
     * Distance difference (between you and competitor)
     */
    private val distanceDifferenceCanvas by lazy {
        DistanceDifferenceCanvas(context, this)
    }

    /**
     * Animate opponent bar when progress value changes
     */
    private val opponentProgressAnimator by lazy {
        ValueAnimator().apply {
            duration = 100
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener {
                // The top of the bar sits at centerY - ratio * centerY. With a centre of 500, a
                // ratio of 0.5 gives a top of 250, -0.5 gives 750, and 1 gives 0. viewRect is only
                // filled in onDraw, so before the first draw centerY is 0 and the top stays at 0.
                val animation = it.animatedValue as Float
                // Move the top of the opponent bar relative to the 'You' line
                opponentProgressRect.set(
                    opponentTrackRect.left,
                    viewRect.centerY() - animation * viewRect.centerY(),
                    opponentTrackRect.right,
                    opponentTrackRect.bottom
                )
                invalidate()
            }
        }
    }

    /* ---------- State Autoupdating when a new state is set ---------- */

    /**
     * Opponent's position relative to the user, animated on change
     */
    private var opponentProgressRatio = 0f
        set(value) {
            // No change. Abort
            if (value == field) {
                // The ratio starts at 0f, so a first value of exactly 0 returns here. In that case
                // the gradient is not created, and the opponent bar is not drawn until a different
                // ratio arrives.
                return
            }

            // Create the opponent bar gradient on the first update
            if (opponentGradient == null) {
                // The shader takes width and height as they are on the first non-zero update and
                // is never rebuilt afterwards.
                opponentGradient = LinearGradient(
                    width / 2f,
                    0f,
                    width / 2f,
                    height.toFloat(),
                    ContextHelpers.themeColor(2130968886, context),
                    Conversions.withAlpha(0f, ContextHelpers.themeColor(2130968886, context)),
                    Shader.TileMode.CLAMP
                )
                opponentGradientPaint.shader = opponentGradient
                invalidate()
            }
            opponentProgressAnimator.apply {
                // This reads the old field before it is overwritten below, so the bar animates
                // from the previous ratio to the new one. Assigning field first would make the
                // animation start and end at the same value.
                setFloatValues(field, value)
                start()
            }
            field = value
            // If ratio assumes 'out of bounds' value, set proper view and variables
            outOfScreen = value > 0.85f || value < -0.85f
        }

    private var ahead: Boolean? = null
        set(value) {
            if (value != field) {
                field = value

                setViewBackgroundColor(ContextHelpers.themeColor(if (value.isTrue()) 2130968941 else 2130968933, context))
                backgroundPaint.color = ContextHelpers.themeColor(if (value.isTrue()) 2130968941 else 2130968933, context)

                // Animate the visibility of both gradients when the user transitions between leading and trailing
                val backgroundHidden = value.isTrue()
                val anim = gradientsAlphaAnimator.apply {
                    removeAllListeners()
                    addUpdateListener {
                        animationProgress = it.animatedValue as Float
                        // This local shadows the field. When the user is ahead, the losing paint
                        // fades out (alpha 255 * (1 - p)). Otherwise it fades in.
                        val animationProgress = if (backgroundHidden) {
                            1f - animationProgress
                        } else {
                            animationProgress
                        }

                        userProgressLosingPaint.alpha = (255 * animationProgress).toInt()
                        // This uses the raw field value, so the winning paint always moves
                        // opposite to the losing paint. At p = 1 only one of the two bar paints is
                        // opaque.
                        val reverseProgress = if (backgroundHidden) {
                            this@RaceProgressView.animationProgress
                        } else {
                            1f - this@RaceProgressView.animationProgress
                        }
                        userProgressWinningPaint.alpha = (255 * reverseProgress).toInt()
                        invalidate()
                    }
                }

                anim.start()
                invalidate()
            }
        }

    private fun setViewBackgroundColor(color: Int) {
        backgroundColor = color
        backgroundPaint.color = color

        // Both gradients are rebuilt on every colour change because each shader captures the
        // current width, height and background colour.
        topGradient = LinearGradient(
            width / 2f,
            0f,
            width / 2f,
            Conversions.dpToPxFloat(180f),
            backgroundColor,
            Conversions.withAlpha(0f, backgroundColor),
            Shader.TileMode.CLAMP
        )
        topGradientPaint.shader = topGradient

        // Set bottom shadow alpha
        bottomGradient = LinearGradient(
            width / 2f,
            height.toFloat() - Conversions.dpToPx(180),
            width / 2f,
            height.toFloat(),
            Conversions.withAlpha(0f, backgroundColor),
            backgroundColor,
            Shader.TileMode.CLAMP
        )
        bottomGradientPaint.shader = bottomGradient
        invalidate()
    }

    var targetDistanceInMeters: Double = 0.0

    override var challengeTimeoutInMillis: Long? = null

    /**
     * Opponent bar is drawn once its gradient has been created
     */
    private var opponentGradient: LinearGradient? = null

    private var topGradient: LinearGradient? = null

    /**
     * Draw and animate diff indicator when going offscreen
     */
    private var outOfScreen: Boolean? = null
        set(value) {
            // The field starts as null, so the first assignment always runs the slide animation,
            // even when the value is false.
            if (value != field) {
                distanceDifferenceCanvas.animateToXPosition.apply {
                    setFloatValues(
                        if (value.isTrue()) 0f else 1f,
                        if (value.isTrue()) 1f else 0f
                    )
                    start()
                }
                field = value
            }
        }

    private var bottomGradient: LinearGradient? = null

    /* ---------- Paints  ---------- */

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextHelpers.themeColor(R.attr.cby_colorTextSecondary, context)
        // Alpha is set after color because setting the color replaces the alpha component. 12/255
        // is about 5% opacity over the background fill.
        alpha = 12
    }

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextHelpers.themeColor(2130968875, context)
        style = Paint.Style.STROKE
        strokeWidth = Conversions.dpToPxFloat(3f)
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val topGradientPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }

    private val bottomGradientPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }

    /**
     * Paint following the user's state - Winning or Losing
     */
    private val userProgressLosingPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            val losingColor = ContextHelpers.themeColor(R.attr.cby_colorTextTertiary, context)
            shader = LinearGradient(
                userTrackRect.centerX(),
                0f,
                userTrackRect.centerX(),
                height.toFloat(),
                ColorUtils.setAlphaComponent(losingColor, 200),
                losingColor,
                Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * Paint following the user's state - Winning or Losing
     */
    private val userProgressWinningPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            val winningColor = ContextHelpers.themeColor(R.attr.cby_colorTextAccent, context)
            shader = LinearGradient(
                userTrackRect.centerX(),
                0f,
                userTrackRect.centerX(),
                height.toFloat(),
                ColorUtils.setAlphaComponent(winningColor, 0),
                winningColor,
                Shader.TileMode.CLAMP
            )
        }
    }

    private val opponentGradientPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }

    private var backgroundColor = ContextHelpers.themeColor(2130968933, context)

    /* ---------- Rects & Paths ---------- */

    private val userTrackRect = RectF()
    internal val opponentTrackRect = RectF()
    private val userProgressRect = RectF()
    private val opponentProgressRect by lazy {
        RectF()
    }

    internal val viewRect = RectF()

    /**
     * 'You' Text
     */
    private val userLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextHelpers.themeColor(R.attr.cby_colorFillWhite, context)
        textAlign = Paint.Align.CENTER
    }

    private val opponentLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextHelpers.themeColor(2130968973, context)
        textAlign = Paint.Align.CENTER
    }
    private var opponentRotation = 0f

    // Fetch label size after applying the proper text appearance
    private val labelHeight: Int

    /* ---------- Avatar Images ---------- */

    /**
     * Icon of the user signaling on which side his bar is on
     */
    private val userAvatarBitmap: Bitmap

    /**
     * Icon of the opponent signaling on which side his bar is on
     */
    private val opponentAvatarBitmap: Bitmap

    private var opponentMarkerTop = 0f

    /**
     * Bitmap instance of opponent's avatar
     */
    var markerBitmap: Bitmap? = null

    private val imageLoader = ImageLoader.Builder(context).build()

    /**
     * Paints to draw user and opponent avatar with
     */
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rotatedBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val userAvatarRect = RectF()
    private val opponentAvatarRect = RectF()

    /**
     * Bounds of the opponent's avatar image
     */
    private val markerRect = RectF()

    /**
     * Bounds of the rotated opponent icon following the opponent bar
     */
    private val opponentMarkerBounds = RectF()

    /**
     * Current value of the gradients alpha animation
     */
    private var animationProgress = 0f

    /**
     * animation for gradients overlay over the user bars
     */
    private val gradientsAlphaAnimator by lazy {
        ValueAnimator().apply {
            duration = 220
            interpolator = FastOutSlowInInterpolator()
            setFloatValues(0f, 1f)
        }
    }

    private var barWidth = 0f

    /* ---------- Setup ---------- */

    init {
        // Setup avatars
        userAvatarBitmap = drawableToBitmap(R.drawable.ic_left_side_user, context)
        opponentAvatarBitmap = drawableToBitmap(R.drawable.ic_right_side_opponent, context)

        // Apply Text appearances after creating Paints
        ViewUtils.copyTextAppearance(userLabelPaint, context, 2130969031)
        ViewUtils.copyTextAppearance(opponentLabelPaint, context, 2130969030)
        val userLabelText = context.getString(R.string.race_overlay_label_you)
        val labelBounds = Rect()
        userLabelPaint.getTextBounds(userLabelText, 0, userLabelText.length, labelBounds)
        labelHeight = labelBounds.height()
    }

    /* ---------- Drawing ---------- */

    // Square top corners, rounded bottom corners
    private val cornerRadii = floatArrayOf(
        0f,
        0f,
        0f,
        0f,
        Conversions.dpToPxFloat(20f),
        Conversions.dpToPxFloat(20f),
        Conversions.dpToPxFloat(20f),
        Conversions.dpToPxFloat(20f)
    )

    private val bottomRect = RectF()

    private val clipPath = Path()

    /**
     * @param progressRect filled part of the bar
     */
    fun drawProgressBar(canvas: Canvas, progressRect: RectF, trackRect: RectF, paint: Paint) {
        canvas.drawRect(progressRect, paint)
        // Draw the divider at the top edge of the bar while it is inside the view
        if (progressRect.top > 0f && progressRect.top < getHeight()) {
            canvas.drawLine(trackRect.left, progressRect.top, trackRect.right, progressRect.top, dividerPaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /* ---------- Draw backgrounds for user and opponent bars ---------- */
        viewRect.set(0f, Conversions.dpToPxFloat(0f), getWidth().toFloat(), getHeight().toFloat())
        backgroundLineCanvas.draw(canvas)

        // Two bars separated by BAR_SPACING, each BAR_MARGIN away from the view edges
        barWidth = (getWidth() - BAR_SPACING) / 2f - BAR_MARGIN

        userTrackRect.apply {
            set(
                BAR_MARGIN.toFloat(),
                0f,
                BAR_MARGIN.toFloat() + barWidth,
                getHeight().toFloat()
            )
        }

        opponentTrackRect.apply {
            set(
                getWidth() - BAR_MARGIN.toFloat() - barWidth,
                0f,
                getWidth() - BAR_MARGIN.toFloat(),
                getHeight().toFloat()
            )
        }

        // The opaque background goes down first so the faint track tint blends over the view
        // colour instead of over whatever lies beneath the view.
        canvas.drawRect(userTrackRect, backgroundPaint)
        canvas.drawRect(userTrackRect, trackPaint)
        canvas.drawRect(opponentTrackRect, backgroundPaint)
        canvas.drawRect(opponentTrackRect, trackPaint)

        /* ---------- Draw user progress bar ---------- */

        userProgressRect.apply {
            set(
                userTrackRect.left,
                viewRect.centerY(),
                userTrackRect.right,
                userTrackRect.bottom
            )
        }
        // Both paints are always drawn. Their alphas, driven by gradientsAlphaAnimator, decide
        // which one shows.
        drawProgressBar(canvas, userProgressRect, userTrackRect, userProgressLosingPaint)
        drawProgressBar(canvas, userProgressRect, userTrackRect, userProgressWinningPaint)

        /* ---------- Draw opponent progress bar ---------- */

        if (opponentGradient != null) {
            drawProgressBar(canvas, opponentProgressRect, opponentTrackRect, opponentGradientPaint)
        }

        /* ---------- Draw user and opponent labels ---------- */

        canvas.drawText(
            context.getString(R.string.race_overlay_label_you),
            userProgressRect.centerX(),
            userProgressRect.top + Conversions.dpToPxFloat(16f) + labelHeight / 2f,
            userLabelPaint
        )

        val opponentAvatarRect = opponentAvatarRect.apply {
            set(
                userTrackRect.centerX() - opponentAvatarBitmap.width / 2f,
                viewRect.centerY() - Conversions.dpToPxFloat(10f) - opponentAvatarBitmap.height,
                userTrackRect.centerX() + opponentAvatarBitmap.width / 2f,
                viewRect.centerY() - Conversions.dpToPxFloat(10f)
            )
        }

        val userAvatarRect = userAvatarRect.apply {
            set(
                opponentAvatarRect.centerX() - userAvatarBitmap.width / 2f,
                opponentAvatarRect.centerY() - userAvatarBitmap.height / 2f - Conversions.dpToPxFloat(4f),
                opponentAvatarRect.centerX() + userAvatarBitmap.width / 2f,
                opponentAvatarRect.centerY() + userAvatarBitmap.height / 2f - Conversions.dpToPxFloat(4f)
            )
        }

        // Draw user bar avatar icon
        canvas.drawBitmap(opponentAvatarBitmap, null, opponentAvatarRect, bitmapPaint)
        canvas.drawBitmap(userAvatarBitmap, null, userAvatarRect, bitmapPaint)

        if (opponentGradient != null) {
            // Opponent name at the top of their bar while the bar is on screen
            if (outOfScreen.isFalseOrNull()) {
                canvas.drawText(
                    raceLevel?.opponentName ?: "",
                    opponentProgressRect.centerX(),
                    opponentProgressRect.top + Conversions.dpToPxFloat(16f) + labelHeight / 2f,
                    opponentLabelPaint
                )
            }

            // Opponent marker follows the top of the opponent bar, kept within the visible area
            opponentMarkerTop =
                (opponentProgressRect.top.coerceIn(
                    minOf(Conversions.dpToPxFloat(180f) + opponentAvatarBitmap.height, height - Conversions.dpToPxFloat(100f)),
                    maxOf(Conversions.dpToPxFloat(180f) + opponentAvatarBitmap.height, height - Conversions.dpToPxFloat(100f))
                )) - Conversions.dpToPx(10) - opponentAvatarBitmap.height

            opponentMarkerBounds.apply {
                set(
                    opponentProgressRect.centerX() - opponentAvatarBitmap.width / 2f,
                    opponentMarkerTop,
                    opponentProgressRect.centerX() + opponentAvatarBitmap.width / 2f,
                    opponentMarkerTop + opponentAvatarBitmap.height
                )
            }

            markerRect.apply {
                set(
                    opponentMarkerBounds.centerX() - AVATAR_SIZE / 2f,
                    opponentMarkerBounds.centerY() - AVATAR_SIZE / 2f - Conversions.dpToPxFloat(4f),
                    opponentMarkerBounds.centerX() + AVATAR_SIZE / 2f,
                    opponentMarkerBounds.centerY() + AVATAR_SIZE / 2f - Conversions.dpToPxFloat(4f)
                )
            }

            // Flip the opponent icon from 180 to 0 degrees while the top of the bar passes through it
            opponentRotation = when {
                opponentProgressRect.top < opponentMarkerTop -> 180f
                opponentProgressRect.top in opponentMarkerTop..opponentMarkerBounds.bottom -> {
                    180f - (opponentProgressRect.top - opponentMarkerTop).div(opponentMarkerBounds.bottom - opponentMarkerTop).times(
                        180f
                    )
                }
                else -> 0f
            }

            /* ---------- Distance indicator pill ---------- */

            val canvasTextTop = if (opponentProgressRatio > 0) {
                markerRect.top - Conversions.dpToPx(32)
            } else {
                markerRect.bottom + Conversions.dpToPx(32)
            }

            distanceDifferenceCanvas.posX = opponentProgressRect.centerX()
            // The pill rect is recomputed when its vertical position or its text changes.
            if (canvasTextTop != distanceDifferenceCanvas.posY || distanceDifferenceCanvas.pillRect.isEmpty) {
                distanceDifferenceCanvas.posY = canvasTextTop
                val textBounds = distanceDifferenceCanvas.textBounds
                distanceDifferenceCanvas.pillRect.set(
                    distanceDifferenceCanvas.posX - textBounds.width() / 2 - Conversions.dpToPxFloat(16f),
                    distanceDifferenceCanvas.posY - textBounds.height() / 2 - Conversions.dpToPxFloat(12f),
                    distanceDifferenceCanvas.posX + textBounds.width() / 2 + Conversions.dpToPxFloat(16f),
                    distanceDifferenceCanvas.posY + textBounds.height() / 2 + Conversions.dpToPxFloat(12f)
                )
                distanceDifferenceCanvas.view.invalidate()
            }

            distanceDifferenceCanvas.draw(canvas)
            // The first save is balanced by the restore after the avatar. restoreToCount undoes
            // only the rotation, so the avatar bitmap below is drawn unrotated. The finally block
            // keeps the stack balanced even if drawBitmap throws.
            canvas.save()
            val saveCount = canvas.save()
            canvas.rotate(opponentRotation, markerRect.centerX(), markerRect.centerY())
            try {
                canvas.drawBitmap(opponentAvatarBitmap, null, opponentMarkerBounds, rotatedBitmapPaint)
            } finally {
                canvas.restoreToCount(saveCount)
            }
            val avatarBitmap = markerBitmap
            if (avatarBitmap != null) {
                // Circle in the background color behind the avatar
                canvas.drawCircle(markerRect.centerX(), markerRect.centerY(), AVATAR_SIZE / 2f, backgroundPaint)
                // Draw avatar
                canvas.drawBitmap(avatarBitmap, null, markerRect, rotatedBitmapPaint)
            }
            canvas.restore()
        }

        // Draw overlays
        if (topGradient != null) {
            canvas.drawRect(
                0f,
                0f,
                getWidth().toFloat(),
                Conversions.dpToPxFloat(180f),
                topGradientPaint
            )
        }

        bottomRect.apply {
            set(
                0f,
                getHeight().toFloat() - Conversions.dpToPx(180),
                getWidth().toFloat(),
                getHeight().toFloat()
            )
        }

        // The path is reset before each draw. Otherwise rounded rects from earlier frames would
        // accumulate in it.
        clipPath.reset()
        clipPath.addRoundRect(bottomRect, cornerRadii, Path.Direction.CW)

        if (bottomGradient != null) {
            canvas.drawPath(clipPath, bottomGradientPaint)
        }
    }

    /**
     * Implement [ChallengeView]
     */
    override val view: RaceProgressView
        get() = this

    override val challengeType: Challenge.Type = Challenge.Type.RACE

    override fun setChallenge(challenge: Challenge) {
        // A Challenge that is not a ChallengeRace throws ClassCastException here. After the cast,
        // the smart cast gives access to race.
        challenge as ChallengeRace
        // Assigning raceLevel starts an avatar load each time this is called.
        raceLevel = RendererConfig(race = challenge.race)
        level = challenge.currentLevel
        targetDistanceInMeters = challenge.race.totalDistanceInMeters.toDouble()
    }

    /**
     * [ChallengeView]
     */
    override var challengeState: ChallengeState = ChallengeState.COUNTDOWN
        set(value) {
            // Only the bar and pill animations react to repeated values. Re-setting the same state
            // neither restarts nor pauses the line.
            if (value == field) return
            field = value

            // Draw background line starting or resuming an existing progress animation
            if (value == ChallengeState.IN_PROGRESS) {
                // resume keeps the line's position after a pause, while start would replay it from
                // the beginning.
                if (backgroundLineCanvas.lineAnimator.isPaused) {
                    backgroundLineCanvas.lineAnimator.resume()
                } else backgroundLineCanvas.lineAnimator.start()
            } else {
                if (backgroundLineCanvas.lineAnimator.isRunning) {
                    backgroundLineCanvas.lineAnimator.pause()
                }
            }
        }

    override var level: Int = 1

    /* ---------- Setter methods for Renderer and Values ---------- */

    var raceLevel: RendererConfig? = null
        set(value) {
            // A null value is ignored, so a config can be replaced but never cleared.
            if (value == null) return
            field = value
            // Load the opponent avatar, falling back to a text placeholder
            val placeholderBitmap = TextDrawable(
                context,
                value.initials,
                ContextHelpers.themeColor(
                    R.attr.cby_colorTextSecondary,
                    context
                ),
                ContextHelpers.themeColor(
                    R.attr.cby_colorFillWhite,
                    context
                )
            )

            // The placeholder also serves as the error and fallback image. Coil shows the fallback
            // when avatarUrl is null, so a missing or failed avatar still shows the initials.
            val textBitmapImageRequest = ImageRequest.Builder(context).apply {
                data(value.avatarUrl)
                memoryCachePolicy(CachePolicy.ENABLED)
                diskCachePolicy(CachePolicy.ENABLED)
                // The requested size matches markerRect, so the bitmap is not scaled when drawn.
                size(AVATAR_SIZE, AVATAR_SIZE)
                transformations(CircleCropTransformation())
                error(placeholderBitmap)
                fallback(placeholderBitmap)
                placeholder(placeholderBitmap)
                target(BitmapTarget(this@RaceProgressView, placeholderBitmap, this@RaceProgressView))
            }.build()

            imageLoader.enqueue(textBitmapImageRequest)
            invalidate()
        }

    var raceRenderer: RaceRenderer? = null
        set(value) {
            // A null renderer is ignored, and the last state stays on screen.
            if (value == null) return
            field = value

            /**
             * Toggle user progress bar's style (bright giving the notice that you are ahead or dark meaning you are trailing)
             */
            ahead = value.isAheadOfOpponent

            // The line colour is applied only when it changes.
            val backgroundLineColor = ContextHelpers.themeColor(R.attr.cby_colorBorderSubtle, context)
            if (backgroundLineColor != backgroundLineCanvas.backgroundColor) {
                backgroundLineCanvas.backgroundColor = backgroundLineColor
                backgroundLineCanvas.applyBackgroundColor(backgroundLineColor)
            }

            /**
             * Animates the opponent bar to the new ratio
             */
            // The opponent's lead is the rider's lead reversed: a rider 10 m ahead puts the
            // opponent at -0.4, below the 'You' line.
            opponentProgressRatio = -value.deltaFraction

            val progressText = value.deltaText
            // Text bounds are measured only when the text changes. onDraw reuses them to size the
            // pill, which is emptied so that the next draw sizes it again.
            if (progressText != distanceDifferenceCanvas.progressText) {
                distanceDifferenceCanvas.progressText = progressText
                distanceDifferenceCanvas.textPaint.getTextBounds(
                    progressText,
                    0,
                    progressText?.length ?: 0,
                    distanceDifferenceCanvas.textBounds
                )
                distanceDifferenceCanvas.pillRect.setEmpty()
                distanceDifferenceCanvas.view.invalidate()
            }
            invalidate()
        }

    companion object {
        // Defaults & constants
        val BAR_MARGIN = Conversions.dpToPx(40) // progress bar offset from the screen edges
        val BAR_SPACING = Conversions.dpToPx(16) // the spacing between progress bars
        val AVATAR_SIZE = Conversions.dpToPx(64)
    }
}
