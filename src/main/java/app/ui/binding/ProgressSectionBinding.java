package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;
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

    /**
     * The root must be a ConstraintLayout holding the two text rows and the progress bar; the first
     * one missing is named in the thrown exception.
     */
    @NonNull
    public static ProgressSectionBinding bind(@NonNull View rootView) {
        int id = 2131362767;
        View primaryView = ViewFinder.findViewById(2131362767, rootView);
        if (primaryView != null) {
            TwoTextBinding primaryText = TwoTextBinding.bind(primaryView);
            id = 2131363492;
            SlicedCircleProgressBar progressBar = (SlicedCircleProgressBar) ViewFinder.findViewById(2131363492, rootView);
            if (progressBar != null) {
                id = 2131363639;
                View secondaryView = ViewFinder.findViewById(2131363639, rootView);
                if (secondaryView != null) {
                    return new ProgressSectionBinding((ConstraintLayout) rootView, primaryText, progressBar,
                            TwoTextBinding.bind(secondaryView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
