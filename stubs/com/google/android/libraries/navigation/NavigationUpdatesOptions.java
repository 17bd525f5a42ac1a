/*
 * Stand-in for Google's Navigation SDK for Android (com.google.android.libraries.navigation),
 * which no package registry serves. It holds only the members the app calls. Navigation itself is
 * not available through it: terms are never accepted and no navigator is ever handed out.
 */
package com.google.android.libraries.navigation;

import android.util.DisplayMetrics;

public final class NavigationUpdatesOptions {
    private NavigationUpdatesOptions() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setNumNextStepsToPreview(int steps) {
            return this;
        }

        public Builder setDisplayMetrics(DisplayMetrics displayMetrics) {
            return this;
        }

        public Builder setGeneratedStepImagesType(int type) {
            return this;
        }

        public NavigationUpdatesOptions build() {
            return new NavigationUpdatesOptions();
        }
    }
}
