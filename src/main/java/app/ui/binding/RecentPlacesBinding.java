/*
 * Builds and holds the views of the recent places list. bind looks up the list and the two state
 * views under the given root, wraps the state views in their own bindings, and passes everything
 * to the constructor. getRoot returns the FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;
import app.ui.binding2.EmptyStateBinding;
import bike.cowboy.app.R;
import bike.cowboy.app.databinding.CbyLayoutErrorBinding;

/**
 * Binding of the recent places list with its empty and error states (layout recent_places).
 */
public final class RecentPlacesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EmptyStateBinding emptyState;

    @NonNull
    public final CbyLayoutErrorBinding errorState;

    public RecentPlacesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull EmptyStateBinding emptyState, @NonNull CbyLayoutErrorBinding errorState) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.errorState = errorState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup first stores its id in id, so when one returns null the nested checks fall
     * through and the exception names that id. For example, if the list is found but empty_state
     * is missing, the message ends with the resource name of R.id.empty_state. The root is cast to
     * FrameLayout, which throws ClassCastException for any other root type.
     */
    @NonNull
    public static RecentPlacesBinding bind(@NonNull View rootView) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewFinder.find(id, rootView);
        if (recyclerView != null) {
            id = R.id.empty_state;
            View emptyState = ViewFinder.find(id, rootView);
            if (emptyState != null) {
                id = R.id.error_state;
                View errorState = ViewFinder.find(id, rootView);
                if (errorState != null) {
                    return new RecentPlacesBinding((FrameLayout) rootView, recyclerView,
                            EmptyStateBinding.bind(emptyState), CbyLayoutErrorBinding.bind(errorState));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
