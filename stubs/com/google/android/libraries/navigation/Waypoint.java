/*
 * Stand-in for Google's Navigation SDK for Android (com.google.android.libraries.navigation),
 * which no package registry serves. It holds only the members the app calls. Navigation itself is
 * not available through it: terms are never accepted and no navigator is ever handed out.
 */
package com.google.android.libraries.navigation;

public final class Waypoint {
    private Waypoint() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setLatLng(double latitude, double longitude) {
            return this;
        }

        public Builder setPlaceIdString(String placeId) {
            return this;
        }

        public Waypoint build() {
            return new Waypoint();
        }
    }
}
