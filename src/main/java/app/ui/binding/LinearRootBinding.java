package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root. variant records which constructor built it.
 */
public final class LinearRootBinding implements ViewBinding {
    // 0 for the plain layout, 1 for the layout that also holds a button
    public final int variant;
    @NonNull
    public final LinearLayout rootView;

    public LinearRootBinding(LinearLayout rootView) {
        this.variant = 0;
        this.rootView = rootView;
    }

    public LinearRootBinding(LinearLayout rootView, Button btnRefreshList) {
        this.variant = 1;
        this.rootView = rootView;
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
