/*
 * Decides on each call whether to sample, reading the provider's value afresh as a percentage; a
 * value below 0 or above 100 is reported through e_2.o and then clamped to that bound.
 */
package app.sampling

import Rd.d_2
import app.drawing.e_2

class SampleDecider(private val sampleRateProvider: () -> Number) : d_2 {
    constructor(sampleRate: Float) : this(SampleRateFunction(sampleRate, 0))
    constructor(sampleRate: Double) : this(sampleRate.toFloat())
    private val random by lazy(SecureRandomProvider)

    @Suppress("MagicNumber")
    override fun a(): Boolean {
        val providedSampleRate = sampleRateProvider().toFloat()
        // A rate of 150 is reported for this call and then treated as 100.
        val sampleRate = when {
            providedSampleRate < 0f -> {
                e_2.o(pd.a_2.b, 4, pd.b_2.USER, SampleRateFunction(providedSampleRate, 1), null, 56)
                0f
            }

            providedSampleRate > 100f -> {
                e_2.o(pd.a_2.b, 4, pd.b_2.USER, SampleRateFunction(providedSampleRate, 2), null, 56)
                100f
            }

            else -> {
                providedSampleRate
            }
        }
        // Rates of exactly 0 and 100 return without drawing a random number.
        return when (sampleRate) {
            0f -> false
            100f -> true
            else -> random.nextFloat() * 100f <= sampleRate
        }
    }
}
