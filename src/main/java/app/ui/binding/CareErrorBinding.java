/*
 * Holds the six views of the care error screen as final fields, each set once by the constructor,
 * and hands the ConstraintLayout root to callers through getRoot so the screen works as a
 * ViewBinding. Nothing here looks up views by id, so whoever builds the binding must pass views
 * already taken from the inflated layout.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.button.StateButton;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the care error screen: a map behind a title, a message and one button.
 */
public final class CareErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StateButton button;

    @NonNull
    public final FragmentContainerView mapView;

    @NonNull
    public final MaterialTextView message;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialToolbar toolbar;

    public CareErrorBinding(@NonNull ConstraintLayout rootView, @NonNull StateButton button,
            @NonNull FragmentContainerView mapView, @NonNull MaterialTextView message,
            @NonNull MaterialTextView title, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.mapView = mapView;
        this.message = message;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same layout passed in as rootView; getRoot never builds or looks up a view.
        return rootView;
    }
}
