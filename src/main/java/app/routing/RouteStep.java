package app.routing;

/** The next step of a route: the maneuver to make there, by the navigation SDK's code. */
public final class RouteStep {
    public final int maneuver;

    public RouteStep(int maneuver) {
        this.maneuver = maneuver;
    }
}
