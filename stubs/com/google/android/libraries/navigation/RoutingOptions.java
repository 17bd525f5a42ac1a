/*
 * Stand-in for Google's Navigation SDK for Android (com.google.android.libraries.navigation),
 * which no package registry serves. It holds only the members the app calls. Navigation itself is
 * not available through it: terms are never accepted and no navigator is ever handed out.
 */
package com.google.android.libraries.navigation;

public final class RoutingOptions {
    public RoutingOptions travelMode(int travelMode) {
        return this;
    }

    public RoutingOptions alternateRoutesStrategy(AlternateRoutesStrategy strategy) {
        return this;
    }

    public RoutingOptions avoidFerries(boolean avoidFerries) {
        return this;
    }
}
