/*
 * Describes one text particle with random timing, size and velocity picked when it is built. For
 * example, lifetime falls in 0 to 1999 ms and velocity in -60 to 59. Its paint centers the text
 * and scales a 32 dp base size by 0.9 to 1.5.
 */
package app.particles

import android.graphics.Paint
import io.sentry.vendor.Conversions
import kotlin.random.Random

/**
 * Holds the attributes of an animated text particle.
 */
class Particle(
    label: String,
    val birthTime: Long = System.currentTimeMillis(),
    val lifetime: Int = Random.nextInt(0, 2000),
    val scale: Float = Random.nextDouble(0.0, 1.0).toFloat(),
    val durationMs: Int = Random.nextInt(3000, 4500),
    textScale: Float = Random.nextDouble(0.9, 1.5).toFloat(),
    val velocity: Int = Random.nextInt(-60, 60),
    val paint: Paint = Paint().apply {
        textAlign = Paint.Align.CENTER
        textSize = Conversions.dpToPxFloat(32f) * textScale
    }
) {

    val label = label
}
