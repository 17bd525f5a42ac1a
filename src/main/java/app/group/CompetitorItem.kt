package app.group

import app.format.DistanceFormatter
import app.format.NumberFormats
import groups.Competitor2

/**
 * List item for a competitor, with a stable id derived from the competitor's uid.
 */
class CompetitorItem(
    val competitor: Competitor2,
    val isHighlighted: Boolean = false
) {
    /**
     * Equal uids always give equal ids, but distinct uids can share a hash and therefore an id.
     */
    val stableId: Long = competitor.uid.hashCode().toLong()

    val displayName: String? = competitor.nickname

    /**
     * Kilometres become metres before formatting, e.g. 1.5 km passes 1500; zero or negative
     * distance shows "--".
     */
    val elapsedTime: String = if (competitor.distanceInKms > 0.0)
        DistanceFormatter.formatDistance(competitor.distanceInKms * 1000) else "--"

    val team: String? = competitor.avatar

    val note: String? = competitor.countryFlagUrl

    val isRetired: Boolean = competitor.isPersonalProfile


    /**
     * Returns the competitor's rank formatted as a string,
     * or "-" when there is no distance yet or no rank.
     */
    val position: String = if (competitor.distanceInKms > 0 && competitor.rank != null)
        NumberFormats.numberFormat.format(competitor.rank) else "-"

    /** Competitor UID */
    val competitorId: String = competitor.uid
}
