/*
 * Draws a find-my-bike radar: a compass, a distance ring, a rotating sweep, a dot for the bike, a
 * user puck and a drift arc. Callers push currentPosition, bikePosition, heading and
 * azimuthInRadians. The position setters recompute distanceToTarget, and the azimuth setter
 * recomputes bearingToBike and the ArcDirection bucket. The azimuth setter only does this once
 * both positions are set, so positions must arrive first. Both distanceToTarget and direction
 * report through onDistanceToTargetChanged on every assignment, even when the value is unchanged.
 * Every setter invalidates, and onDraw reads whatever the fields hold at that moment.
 */
package bike.cowboy.app.features.find_my_bike.guide

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.location.Location
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import bike.cowboy.app.R
import datastore.percentProgress
import app.jalbevik.state.BadgeRenderer
import app.jalbevik.state.CompassRoseDrawable
import app.jalbevik.state.GuideMeAnimListener
import app.jalbevik.state.HeadingArcDrawable
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import app.jalbevik.ui.ArcDirection

class GuideMeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    /**
     * Meters to the bike. It is 1000.0 whenever either position is missing, and every assignment
     * reports it together with the current direction.
     */
    private var distanceToTarget = 1000.0
        set(value) {
            field = value
            onDistanceToTargetChanged?.invoke(value, direction)
        }
    private val dotRadius = Conversions.dpToPxFloat(8f)
    val rotationAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 4000L
        interpolator = LinearInterpolator()
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(GuideMeAnimListener(this@GuideMeView, 0))
    }
    val transitionAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 200L
        interpolator = LinearInterpolator()
        addUpdateListener(GuideMeAnimListener(this@GuideMeView, 1))
    }
    private val dotPaint: Paint = Paint().apply {
        color = ContextHelpers.themeColor(R.attr.colorPrimary, context)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val ringPaint: Paint = Paint().apply {
        color = ContextHelpers.themeColor(R.attr.colorPrimary, context)
        // 0.05 * 255 = 12.75, rounded to an alpha of 13.
        alpha = (0.05 * 255).roundToInt()
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    /**
     * Null until onSizeChanged builds the gradient, so onDraw skips the sweep before the first
     * size is known.
     */
    private var sweepPaint: Paint? = null
    private val compass by lazy { CompassRoseDrawable(context) }
    private val userPuck by lazy { BadgeRenderer(context) }
    private val drift by lazy { HeadingArcDrawable(context) }

    // The bike dot and the drift arc need the heading sensors.
    private val hasRequiredFeatures by lazy {
        val packageManager = context.packageManager
        packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS) &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
    }

    var rotationDegrees = 0f
    var heading = 0f
    var lastBearing = 0f

    /**
     * In radians, relative to the device azimuth and kept within PI of heading. Only the
     * azimuthInRadians setter writes it.
     */
    var bearingToBike: Float = 0f
    var direction: ArcDirection = ArcDirection.STRAIGHTFORWARD
        set(value) {
            field = value
            onDistanceToTargetChanged?.invoke(distanceToTarget, value)
        }

    var onDistanceToTargetChanged: ((Double, ArcDirection) -> Unit)? = null
    var currentPosition: Location? = null
        set(value) {
            field = value
            updateDistance()
            invalidate()
        }
    var bikePosition: Location? = null
        set(value) {
            field = value
            updateDistance()
            invalidate()
        }
    var azimuthInRadians: Float = 0f
        set(value) {
            field = value
            // Without both positions, bearingToBike, direction and the drift arc keep their last
            // values, but the view still invalidates.
            if (currentPosition != null && bikePosition != null) {
                // Initial bearing from the current position to the bike, relative to the device azimuth.
                val lat1 = Math.PI * currentPosition!!.latitude / 180f
                val lon1 = Math.PI * currentPosition!!.longitude / 180f
                val phi2 = Math.PI * bikePosition!!.latitude / 180f
                val lambda2 = Math.PI * bikePosition!!.longitude / 180f
                // Forward-azimuth formula atan2(sin Δλ·cos φ2, cos φ1·sin φ2 − sin φ1·cos φ2·cos
                // Δλ), giving radians in -PI..PI clockwise from north.
                val x = sin(lambda2 - lon1) * cos(phi2)
                val y = cos(lat1) * sin(phi2) - sin(lat1) * cos(
                    phi2,
                ) * cos(lambda2 - lon1)
                val bearing = atan2(x, y).toFloat()
                bearingToBike = bearing - value
                // Take the shorter way round from the current heading.
                val diff = (bearingToBike - heading).toDouble()
                // Example: bearingToBike 3.0 with heading -3.0 gives diff 6.0 > PI. bearingToBike
                // becomes 3.0 − 2π ≈ -3.28, only 0.28 away from heading.
                if (diff > PI) {
                    bearingToBike = (bearingToBike - 2 * PI).toFloat()
                } else if (diff < -PI) {
                    bearingToBike = (bearingToBike + 2 * PI).toFloat()
                }
                val angle = Math.toDegrees(bearingToBike.toDouble()).toFloat()
                // Folds any sign into 0..360. For example, -28.6 % 360 = -28.6, plus 360 is 331.4,
                // and % 360 leaves 331.4.
                val adjustedAngle = (angle % 360 + 360) % 360
                // Up to 35 or from 325 is ahead, over 35 to 145 is right, over 145 to 215 is
                // behind, and the rest is left. For example, 1.0 rad = 57.3° gives RIGHT.
                // Assigning direction fires the callback.
                direction =
                    if (adjustedAngle <= 35 || adjustedAngle >= 325) ArcDirection.STRAIGHTFORWARD else if (adjustedAngle > 35 && adjustedAngle <= 145) ArcDirection.RIGHT else if (adjustedAngle > 145 && adjustedAngle <= 215) ArcDirection.BEHIND else ArcDirection.LEFT
                drift.direction = direction
                lastBearing = bearingToBike
                drift.sweepAngle = lastBearing
                // Restarted only when idle, so rapid azimuth updates don't restart it mid-run.
                if (!transitionAnimator.isRunning) {
                    transitionAnimator.start()
                }
            }
            invalidate()
        }

    fun updateDistance() {
        distanceToTarget =
            if (bikePosition == null || currentPosition == null) 1000.0 else currentPosition!!.distanceTo(
                bikePosition!!,
            )
                .toDouble()
    }

    /**
     * Cancelling both animators stops their update listeners from driving a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        transitionAnimator.cancel()
        rotationAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw order sets the stacking: compass lowest, then ring, sweep, bike dot and user puck,
        // with the drift arc on top.
        compass.draw(canvas)
        val centerX = width / 2f
        val centerY = height / 2f
        val radius = Math.min(centerX, centerY)
        val percentage = 100f - percentProgress(
            distanceToTarget.roundToInt(),
            30,
            1000,
        )
        // Interpolates from Conversions.dpToPxFloat(34f) at percentage 0 up to radius / 2 at percentage 100.
        val distToRadius =
            (radius / 2 - Conversions.dpToPxFloat(34f)) * percentage / 100 + Conversions.dpToPxFloat(34f)
        // Example: radius 300 px, 34 dp = 102 px and percentage 50 give (150 − 102) · 0.5 + 102 =
        // 126 px.
        canvas.drawCircle(centerX, centerY, distToRadius, ringPaint)
        // save/restore limits the rotationDegrees turn to the sweep circle.
        canvas.save()
        canvas.rotate(rotationDegrees, width / 2f, height / 2f)
        sweepPaint?.let {
            canvas.drawCircle(
                width / 2f, height / 2f,
                width / 2f - Conversions.dpToPxFloat(16f), it,
            )
        }
        canvas.restore()

        if (currentPosition != null && bikePosition != null && hasRequiredFeatures) {
            val centerX = width / 2f
            val centerY = height / 2f
            val radius = Math.min(centerX, centerY)
            val percentage = (distanceToTarget / 1000.0).coerceIn(0.0, 1.0)
            // The dot scales with the raw distance: 0 m puts it at the center and 1000 m or more
            // at the outer limit, inside a 10 dp margin plus one dot diameter. For example, radius
            // 300 px, 10 dp = 30 px, dotRadius 24 px and 500 m give (300 − 30 − 48) · 0.5 = 111
            // px.
            val distToRadius = ((radius - Conversions.dpToPxFloat(10f) - dotRadius * 2) * percentage)
            // The angle is heading, clockwise from straight up, because screen y grows downward.
            // Heading 0 puts the dot directly above the center.
            val x =
                (sin(heading) * distToRadius + centerX).toFloat()
            val y =
                (centerY - distToRadius * cos(heading)).toFloat()
            canvas.drawCircle(x, y, dotRadius, dotPaint)
        }

        userPuck.draw(canvas)
        if (hasRequiredFeatures) {
            drift.draw(canvas)
        }
    }

    /**
     * The gradient center depends on the size, so the paint is rebuilt here. It runs once around
     * from 25% alpha of colorSecondary to transparent.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val shader = SweepGradient(
            w / 2f, h / 2f,
            Conversions.withAlpha(.25f, ContextHelpers.themeColor(R.attr.colorSecondary, context)),
            Color.TRANSPARENT,
        )
        sweepPaint = Paint().apply {
            this.shader = shader
        }
    }
}
