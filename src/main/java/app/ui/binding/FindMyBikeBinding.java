/*
 * Collects the find-my-bike screen's views, including two nested bindings, details and positions,
 * which carry their own views. The constructor only stores its nine arguments in declaration
 * order, so the code that calls it must find each view beforehand.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.BottomSheetView;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the find-my-bike screen: the map, the details and positions sheets, the location
 * button and the toolbar. app.jalbevik.ui.FindMyBikeBindingFactory builds it.
 */
public final class FindMyBikeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A nested binding whose own fields hold further views; it is a separate object from
     * detailsSheet, which is the BottomSheetView.
     */
    @NonNull
    public final ScreenBinding2 details;
    @NonNull
    public final BottomSheetView detailsSheet;
    @NonNull
    public final FloatingActionButton locationButton;
    /**
     * Being a FragmentContainerView, it hosts the map as a fragment placed inside it.
     */
    @NonNull
    public final FragmentContainerView mapContainer;
    @NonNull
    public final BottomSheetView positionsSheet;
    /**
     * Likewise a nested binding, held apart from the positionsSheet BottomSheetView field above.
     */
    @NonNull
    public final PositionsSheetBinding positions;
    @NonNull
    public final BeldenoContainer snickersContainer;
    @NonNull
    public final MaterialToolbar toolbar;

    public FindMyBikeBinding(@NonNull ConstraintLayout rootView, @NonNull ScreenBinding2 details,
            @NonNull BottomSheetView detailsSheet, @NonNull FloatingActionButton locationButton,
            @NonNull FragmentContainerView mapContainer, @NonNull BottomSheetView positionsSheet,
            @NonNull PositionsSheetBinding positions, @NonNull BeldenoContainer snickersContainer,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.details = details;
        this.detailsSheet = detailsSheet;
        this.locationButton = locationButton;
        this.mapContainer = mapContainer;
        this.positionsSheet = positionsSheet;
        this.positions = positions;
        this.snickersContainer = snickersContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
