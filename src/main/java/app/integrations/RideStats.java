/*
 * Immutable value holding a total ride distance and a total duration in seconds. Equality, hashing
 * and the string form are all built from both fields, so equal instances always hash alike.
 */
package app.integrations;

public final class RideStats {

    public final double totalDistance;

    public final int totalDurationInSecs;

    public RideStats(double totalDistance, int totalDurationInSecs) {
        this.totalDistance = totalDistance;
        this.totalDurationInSecs = totalDurationInSecs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RideStats)) {
                return false;
            } else {
                RideStats stats = (RideStats) other;
                // Double.compare is used instead of ==. It makes NaN equal to itself and tells 0.0
                // from -0.0, which keeps equals consistent with Double.hashCode.
                if (Double.compare(this.totalDistance, stats.totalDistance) != 0) {
                    return false;
                } else {
                    return this.totalDurationInSecs == stats.totalDurationInSecs;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(this.totalDistance);
        // The distance hash is multiplied by 31 and then the duration hash is added, the usual
        // two-field mix.
        result *= 31;
        return result + Integer.hashCode(this.totalDurationInSecs);
    }

    @Override
    public final String toString() {
        return "Stats(totalDistance=" + this.totalDistance + ", totalDurationInSecs=" + this.totalDurationInSecs + ")";
    }
}
