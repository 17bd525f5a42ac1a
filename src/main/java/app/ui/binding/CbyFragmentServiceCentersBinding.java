/*
 * Holds the service center map screen's views and stores several of them under two field names
 * each, so code written against either name reaches the same object. The constructor takes ten
 * arguments and fills fifteen fields: sheet, actionButton and cardList repeat bottomSheet, button
 * and recyclerView, while bottomCard repeats progressCard and bottomPanel repeats errorCard.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.BottomSheetView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the service center map screen. The card list, the detail sheet, its button and the
 * detail panel are also exposed under the names the map screen uses (cardList, sheet,
 * actionButton, details); bottomCard and bottomPanel are the progress and error cards.
 */
public final class CbyFragmentServiceCentersBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BottomSheetView bottomSheet;

    @NonNull
    public final BottomSheetView sheet;

    @NonNull
    public final Button button;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CardView errorCard;

    @NonNull
    public final CardView progressCard;

    @NonNull
    public final CardView bottomCard;

    @NonNull
    public final CardView bottomPanel;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FragmentContainerView mapView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView cardList;

    @NonNull
    public final ServiceCentersContentBinding details;

    @NonNull
    public final MaterialToolbar toolbar;

    public CbyFragmentServiceCentersBinding(@NonNull FrameLayout rootView, @NonNull BottomSheetView bottomSheet,
            @NonNull Button button, @NonNull CardView errorCard, @NonNull CardView progressCard,
            @NonNull FloatingActionButton fab, @NonNull FragmentContainerView mapView,
            @NonNull RecyclerView recyclerView, @NonNull ServiceCentersContentBinding details,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        // Same reference as bottomSheet, not a copy, so expanding or hiding the sheet through
        // either field acts on the one sheet.
        this.sheet = bottomSheet;
        this.button = button;
        this.actionButton = button;
        this.errorCard = errorCard;
        this.progressCard = progressCard;
        // Swapping these two assignments would make bottomCard show the error card and bottomPanel
        // the progress card.
        this.bottomCard = progressCard;
        this.bottomPanel = errorCard;
        this.fab = fab;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
        // cardList and recyclerView are one RecyclerView, so setting an adapter through one name
        // replaces it for the other.
        this.cardList = recyclerView;
        this.details = details;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
