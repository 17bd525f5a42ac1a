/*
 * Holds the radar card's views and its LinearLayout root. The constructor stores what it is given,
 * and getRoot returns the root typed as LinearLayout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.features.community.profile.chart.UserProfileRadarChart;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the profile's radar card: an info icon, the comparison label and the chart.
 */
public final class ProfileRadarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialTextView label;

    /**
     * Typed as the custom chart class, so callers can use that class's own members without a cast.
     */
    @NonNull
    public final UserProfileRadarChart chart;

    public ProfileRadarBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull MaterialTextView label, @NonNull UserProfileRadarChart chart) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.chart = chart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
