/*
 * Checks that getThreshold depends on the metric, 100 for meters_travelled and 60 for
 * minutes_ridden here, and where isCurrent's window begins.
 */
package bike.cowboy.api.reponses

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MilestoneTest {
    private fun milestone(metric: String, start: Int, target: Int) = Milestone(
        1, "First ride", null, null, metric, start, target, emptyList(), "https://x", null,
        Milestone.Achievement("Done", 10)
    )

    @Test
    fun theMetricPicksTheThresholdAndTheTeasingWindow() {
        assertEquals(100, milestone("meters_travelled", 500, 1000).getThreshold(null))
        assertEquals(60, milestone("minutes_ridden", 0, 10).getThreshold(null))
        val distance = milestone("meters_travelled", 500, 1000)
        // With start 500 and 100 passed in, 400 is current and 399 is not: the edge is 500 minus
        // 100, inclusive.
        assertTrue(distance.isCurrent(400, 100))
        assertFalse(distance.isCurrent(399, 100))
    }
}
