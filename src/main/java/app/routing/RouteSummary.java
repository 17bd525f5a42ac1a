package app.routing;

/**
 * One navigation update: the time left to the destination (rawValue, seconds), the distance to the
 * next step and that step, and the distance left to the destination. Any of them may be missing.
 */
public final class RouteSummary {
    public final Integer rawValue;
    public final Integer distance;
    public final RouteStep step;
    public final Integer remainingDistance;
    public final Integer totalDistance;

    public RouteSummary(Integer rawValue, Integer distance, RouteStep step, Integer remainingDistance,
            Integer totalDistance) {
        this.rawValue = rawValue;
        this.distance = distance;
        this.step = step;
        this.remainingDistance = remainingDistance;
        this.totalDistance = totalDistance;
    }
}
