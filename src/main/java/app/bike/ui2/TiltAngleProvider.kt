/*
 * Returns 45 dp converted to pixels as a Float on each call.
 */
package app.bike.ui2

internal object TiltAngleProvider : () -> Float {
    override fun invoke(): Float {
        return io.sentry.vendor.Conversions.dpToPxFloat(45f)
    }
}
