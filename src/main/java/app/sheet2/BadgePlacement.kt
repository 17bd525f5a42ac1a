/*
 * Places the anchor at the origin and the badge at the anchor's right edge, half its own height
 * above the top, then moves the badge back inside limits read from the four state objects.
 */
package app.sheet2

import S.D_2
import kotlin.math.roundToInt

class BadgePlacement(
    private val badgePlaceable: z0.l0_2,
    private val measureScope: compose.node.X_2,
    private val anchorPlaceable: z0.l0_2,
    private val offsetYState: U.h0_2,
    private val offsetXState: U.h0_2,
    private val anchorXState: U.h0_2,
    private val anchorYState: U.h0_2,
) : (z0.l0_2.a_2) -> Unit {
    override fun invoke(placementScope: z0.l0_2.a_2) {
        val badge = badgePlaceable
        // Badges wider than the g0 size of T.a_2.c take offsets D_2.b and D_2.c, and narrower ones
        // take D_2.d on both axes.
        val badgeCenter =
            badge.b > measureScope.g0(
                T.a_2.c
            )
        val badgeOffsetX = if (badgeCenter) D_2.b else D_2.d
        val badgeOffsetY = if (badgeCenter) D_2.c else D_2.d
        val anchor = anchorPlaceable
        z0.l0_2.a_2.g(placementScope, anchor, 0, 0)

        val x = anchor.b + measureScope.g0(badgeOffsetX)
        val y = -badge.z0_3 / 2 + measureScope.g0(badgeOffsetY)
        val anchorYValue = (offsetYState as U.Y0_2).e()

        val badgeBottom = y + anchorYValue
        val badgeRight = x + (offsetXState as U.Y0_2).e() + badge.b
        val diffRight = (anchorXState as U.Y0_2).e() - badgeRight
        val diffBottom = badgeBottom - (anchorYState as U.Y0_2).e()

        // Example: x 100, an x state of 10 and width 20 give a right edge of 130; an anchorX state
        // of 120 leaves -10, so x becomes 90.
        val displacementX = if (diffRight < 0) {
            x + diffRight.roundToInt()
        } else {
            x
        }

        // A negative gap here moves the badge down by that amount.
        val displacementY = if (diffBottom < 0) {
            y - diffBottom.roundToInt()
        } else {
            y
        }

        z0.l0_2.a_2.g(placementScope, badge, displacementX, displacementY)
    }
}
