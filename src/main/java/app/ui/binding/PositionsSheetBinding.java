/*
 * Keeps the positions sheet's views in typed fields. The caller looks each one up and passes it to
 * the constructor, which stores them as given, and getRoot returns the ConstraintLayout root
 * without widening it to View. The empty and error states are nested bindings, so their own views
 * are reached one level down.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.EmptyStateBinding;
import app.ui.binding2.ErrorStateBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the find-my-bike positions sheet: the list of the bike's last positions with its
 * loading, empty and error states. app.jalbevik.ui.FindMyBikeBindingFactory builds it.
 */
public final class PositionsSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView alertText;
    /**
     * These are nested bindings, not views. To show or hide a state, go through its getRoot,
     * because this binding holds no direct field for those root views.
     */
    @NonNull
    public final EmptyStateBinding emptyState;
    @NonNull
    public final ErrorStateBinding errorState;
    @NonNull
    public final RecyclerView positionsList;
    @NonNull
    public final LottieAnimationView loadingAnimation;

    public PositionsSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView alertText,
            @NonNull EmptyStateBinding emptyState, @NonNull ErrorStateBinding errorState,
            @NonNull RecyclerView positionsList, @NonNull LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.alertText = alertText;
        this.emptyState = emptyState;
        this.errorState = errorState;
        this.positionsList = positionsList;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
