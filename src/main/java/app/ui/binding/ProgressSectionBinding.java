package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.features.trips.details.record.SlicedCircleProgressBar;

/**
 * Binding of a progress section: a circular progress bar between a primary and a secondary pair
 * of texts.
 */
public final class ProgressSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TwoTextBinding primaryText;

    @NonNull
    public final SlicedCircleProgressBar progressBar;

    @NonNull
    public final TwoTextBinding secondaryText;

    public ProgressSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TwoTextBinding primaryText,
            @NonNull SlicedCircleProgressBar progressBar, @NonNull TwoTextBinding secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.progressBar = progressBar;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
