/*
 * Keeps the effort item's root, power view and elevation text in final fields, each set once by
 * the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.features.trips.details.effort.PowerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the trip effort item: the power split and the elevation text.
 */
public final class EffortBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PowerView powerView;

    @NonNull
    public final MaterialTextView elevationText;

    public EffortBinding(@NonNull ConstraintLayout rootView, @NonNull PowerView powerView,
                         @NonNull MaterialTextView elevationText) {
        this.rootView = rootView;
        this.powerView = powerView;
        this.elevationText = elevationText;
    }

    /**
     * The root is stored as a ConstraintLayout, but getRoot declares View, so callers need a cast
     * to use ConstraintLayout methods on it.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
