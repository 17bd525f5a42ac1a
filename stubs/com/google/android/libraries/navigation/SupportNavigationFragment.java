/*
 * Stand-in for Google's Navigation SDK for Android (com.google.android.libraries.navigation),
 * which no package registry serves. It holds only the members the app calls. Navigation itself is
 * not available through it: terms are never accepted and no navigator is ever handed out.
 */
package com.google.android.libraries.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/** Shows a plain Google map; the navigation UI switches have nothing to act on. */
public class SupportNavigationFragment extends Fragment {
    private final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
    private final int containerId = View.generateViewId();

    public static SupportNavigationFragment newInstance() {
        return new SupportNavigationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(containerId);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().beginTransaction().replace(containerId, mapFragment).commitNow();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mapFragment.getMapAsync(callback);
    }

    private boolean navigationUiEnabled = true;

    public void setNavigationUiEnabled(boolean enabled) {
        navigationUiEnabled = enabled;
    }

    public boolean isNavigationUiEnabled() {
        return navigationUiEnabled;
    }

    public void setRecenterButtonEnabled(boolean enabled) {
    }

    public void setEtaCardEnabled(boolean enabled) {
    }

    public void setSpeedLimitIconEnabled(boolean enabled) {
    }

    public void setTripProgressBarEnabled(boolean enabled) {
    }

    public void setHeaderEnabled(boolean enabled) {
    }

    public void setTrafficIncidentCardsEnabled(boolean enabled) {
    }

    public void setTrafficPromptsEnabled(boolean enabled) {
    }

    public void setCalloutInfoFormatOverride(RouteCalloutInfoFormat format) {
    }

    public void showRouteOverview() {
    }
}
