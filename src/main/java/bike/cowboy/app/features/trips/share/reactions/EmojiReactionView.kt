/*
 * Animates text labels that rise up the view while swaying sideways on a sine wave. addReactions
 * adds one Particle per renderer message and starts a repeating animator if it is idle. Each
 * animator frame drops expired particles and redraws, so onDraw places every particle from the
 * wall clock. The animator is cancelled once the list empties, and the next addReactions call
 * starts it again.
 */
package bike.cowboy.app.features.trips.share.reactions

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.max
import kotlin.math.sin
import app.particles.Particle
import app.particles.ParticleRenderer
import android.view.View.resolveSize as resolveDimension

class EmojiReactionView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	val particles = ArrayList<Particle>()

	/**
	 * Overwritten for each particle drawn, so after onDraw it holds the last particle's
	 * coordinates.
	 */
	val position = ParticlePosition(0, 0)

	/**
	 * The animated value itself is unused; the animator only serves as a per-frame tick until it
	 * is cancelled.
	 */
	private val valueAnimator by lazy {
		ValueAnimator.ofFloat(0f, 1f).apply {
			interpolator = LinearInterpolator()
			repeatMode = ValueAnimator.RESTART
			repeatCount = ValueAnimator.INFINITE

			addUpdateListener {
				pruneFinished()
				invalidate()
			}
		}
	}

	// Drops particles whose animation is over and stops the animator once none are left
	fun pruneFinished() {
		particles.removeIf { particle ->
			System.currentTimeMillis() - particle.birthTime - particle.lifetime > particle.durationMs
		}

		if (particles.isEmpty()) {
			valueAnimator.cancel()
		}
	}

	fun addReactions(reactions: List<ParticleRenderer>) {
		val newParticles = reactions.map { reaction ->
			Particle(label = reaction.message)
		}

		particles += newParticles

		if (!valueAnimator.isRunning && particles.isNotEmpty()) {
			valueAnimator.start()
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		val width = width
		val height = height

		for (particle in particles) {
			val timeAlive = (System.currentTimeMillis() - particle.birthTime)
			// 0 at the start of the particle's active span and 1 at its end, matching the removal
			// test in pruneFinished.
			val ratioAlive = (timeAlive - particle.lifetime) / particle.durationMs.toDouble()
			val reverseRatioAlive = 1f - ratioAlive
			// With height 1000, ratio 0 gives y 1100 (below the bottom), 0.5 gives 550 and 1 gives
			// 0.
			val verticalPosition =
				(height * reverseRatioAlive * 1.1).toInt()

			val paint = particle.paint
			val label = particle.label
			val labelOffset = paint.measureText(label) / 2
			val horizontalOffset = width * particle.scale

			val position = particle.velocity * ratioAlive

			// The sway amplitude grows with ratioAlive, so a label starts near width times scale
			// and swings wider as it rises.
			val location = (horizontalOffset + sin(verticalPosition / 300.0) * position).toInt()
			// Keep the label from being clipped at the left edge
			val cappedLocationX = max(labelOffset.toInt(), location - labelOffset.toInt())

			this.position.x = cappedLocationX
			this.position.y = verticalPosition

			canvas.drawText(label, cappedLocationX.toFloat(), verticalPosition.toFloat(), paint)
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// The view has no content size, so it asks for its minimum plus padding and lets the
		// parent's spec decide.
		val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
		val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

		val measuredWidth = resolveDimension(desiredWidth, widthMeasureSpec)
		val measuredHeight = resolveDimension(desiredHeight, heightMeasureSpec)

		setMeasuredDimension(measuredWidth, measuredHeight)
	}

	data class ParticlePosition(var x: Int, var y: Int)
}
