/*
 * Stand-in for Google's Navigation SDK for Android (com.google.android.libraries.navigation),
 * which no package registry serves. It holds only the members the app calls. Navigation itself is
 * not available through it: terms are never accepted and no navigator is ever handed out.
 */
package com.google.android.libraries.navigation;

public interface Navigator {
    ListenableResultFuture<RouteStatus> setDestination(Waypoint destination, RoutingOptions routingOptions,
            DisplayOptions displayOptions);

    void clearDestinations();

    void startGuidance();

    void stopGuidance();

    boolean isGuidanceRunning();

    void setAudioGuidance(int guidance);

    TimeAndDistance getCurrentTimeAndDistance();

    RouteSegment getCurrentRouteSegment();

    Simulator getSimulator();

    boolean registerServiceForNavUpdates(String packageName, String serviceName, NavigationUpdatesOptions options);

    boolean unregisterServiceForNavUpdates();

    void cleanup();

    void addArrivalListener(ArrivalListener listener);

    void addReroutingListener(ReroutingListener listener);

    void addRouteChangedListener(RouteChangedListener listener);

    void addRemainingTimeOrDistanceChangedListener(int timeChangeThresholdSeconds, int distanceChangeThresholdMeters,
            RemainingTimeOrDistanceChangedListener listener);

    enum RouteStatus {
        OK,
        NO_ROUTE_FOUND,
        NETWORK_ERROR,
        LOCATION_DISABLED,
        WAYPOINT_ERROR
    }

    interface ArrivalListener {
        void onArrival(ArrivalEvent event);
    }

    interface ReroutingListener {
        void onReroutingRequestedByOffRoute();
    }

    interface RouteChangedListener {
        void onRouteChanged();
    }

    interface RemainingTimeOrDistanceChangedListener {
        void onRemainingTimeOrDistanceChanged();
    }
}
