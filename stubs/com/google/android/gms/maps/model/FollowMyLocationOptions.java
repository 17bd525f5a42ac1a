/*
 * Stand-in for the FollowMyLocationOptions of Google's Navigation SDK for Android, whose map
 * (com.google.android.gms.maps) no package registry serves; the build uses the plain Maps SDK,
 * which lacks it. It holds only the members the app calls.
 */
package com.google.android.gms.maps.model;

public final class FollowMyLocationOptions {
    private final Float zoomLevel;

    public FollowMyLocationOptions(Builder builder) {
        this.zoomLevel = builder.zoomLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The zoom level the camera keeps while following, or null for the map's own. */
    public Float getZoomLevel() {
        return zoomLevel;
    }

    public static final class Builder {
        private Float zoomLevel;

        public Float getZoomLevel() {
            return zoomLevel;
        }

        public void setZoomLevel(Float zoomLevel) {
            this.zoomLevel = zoomLevel;
        }

        public FollowMyLocationOptions build() {
            return new FollowMyLocationOptions(this);
        }
    }
}
