/*
 * Finds and holds the views of the service request list screen. bind looks each view up under the
 * given root in a fixed order, wraps the error view in its own binding, and passes everything to
 * the constructor. getRoot returns the LinearLayout root without widening it to View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding2.EmptyStateBinding;
import bike.cowboy.app.R;

/**
 * The views of the service request list screen: the toolbar, the list in its pull-to-refresh
 * layout, and the loading, empty and error views laid over the list.
 */
public final class ServiceRequestListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TextView emptyText;

    /** The error view, in the empty-state form. */
    @NonNull
    public final EmptyStateBinding empty;

    public ServiceRequestListBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
                                     @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView list,
                                     @NonNull ProgressBar loading, @NonNull TextView emptyText,
                                     @NonNull EmptyStateBinding empty) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.refresh = refresh;
        this.list = list;
        this.loading = loading;
        this.emptyText = emptyText;
        this.empty = empty;
    }

    /**
     * Every view must exist; the first missing one is named in the exception.
     */
    @NonNull
    public static ServiceRequestListBinding bind(@NonNull View rootView) {
        // The toolbar is found with ViewBindings.findChildViewById, which searches the root's
        // children and their descendants but not the root itself. The other views use
        // View.findViewById, which would also match the root.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.refresh;
            SwipeRefreshLayout refresh = rootView.findViewById(id);
            if (refresh != null) {
                id = R.id.list;
                RecyclerView list = rootView.findViewById(id);
                if (list != null) {
                    id = R.id.loading;
                    ProgressBar loading = rootView.findViewById(id);
                    if (loading != null) {
                        id = R.id.empty_text;
                        TextView emptyText = rootView.findViewById(id);
                        if (emptyText != null) {
                            id = R.id.empty;
                            View empty = rootView.findViewById(id);
                            if (empty != null) {
                                // The root is cast to LinearLayout, so any other root type throws
                                // ClassCastException. The error view is wrapped only after all six
                                // lookups succeed.
                                return new ServiceRequestListBinding((LinearLayout) rootView, toolbar, refresh, list,
                                        loading, emptyText, EmptyStateBinding.bind(empty));
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, with id still holding the id of that lookup. For
        // example, if toolbar, refresh and list are found but loading is missing, id is
        // R.id.loading. The message then ends with its resource name, in the package:id/entry form
        // that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
