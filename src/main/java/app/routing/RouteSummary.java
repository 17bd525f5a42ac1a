package app.routing;

import com.google.android.libraries.navigation.NavInfo;

/**
 * One navigation update (the navigator's NavInfo) as the screens read it: the time (rawValue,
 * seconds) and distance (remainingDistance) to the final destination, the distance to the current
 * step and that step, and the total distance, which the navigator's update does not carry. Any of
 * them may be missing.
 */
public final class RouteSummary {
    public final Integer rawValue;
    public final Integer distance;
    public final RouteStep step;
    public final Integer remainingDistance;
    public final Integer totalDistance = null;

    public RouteSummary(NavInfo navInfo) {
        this.rawValue = navInfo.getTimeToFinalDestinationSeconds();
        this.distance = navInfo.getDistanceToCurrentStepMeters();
        this.step = navInfo.getCurrentStep() == null ? null : new RouteStep(navInfo.getCurrentStep().getManeuver());
        this.remainingDistance = navInfo.getDistanceToFinalDestinationMeters();
    }
}
