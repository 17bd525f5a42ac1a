package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;
import bike.cowboy.app.R;

/**
 * Binding for a LinearLayout root. variant records which constructor built it.
 */
public final class LinearRootBinding implements ViewBinding {
    // 0 for the plain layout, 1 for the layout that also holds a button
    public final int variant;
    @NonNull
    public final LinearLayout rootView;
    // Null for the plain layout
    public final Button button;

    public LinearRootBinding(LinearLayout rootView) {
        this.variant = 0;
        this.rootView = rootView;
        this.button = null;
    }

    public LinearRootBinding(LinearLayout rootView, Button btnRefreshList) {
        this.variant = 1;
        this.rootView = rootView;
        this.button = btnRefreshList;
    }

    /** Binds the layout that holds a button (linear_root); the button is required. */
    @NonNull
    public static LinearRootBinding bind(@NonNull View rootView) {
        Button button = (Button) ViewFinder.findChildViewById(R.id.btn_refresh_list, rootView);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.btn_refresh_list));
        }
        return new LinearRootBinding((LinearLayout) rootView, button);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both variants return the same layout, so variant does not change the root.
        switch (variant) {
            case 0: return this.rootView;
            default: return this.rootView;
        }
    }
}
