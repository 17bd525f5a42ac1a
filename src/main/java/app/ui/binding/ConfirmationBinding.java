/*
 * Keeps the nine views of the confirmation screen in final fields set once by the constructor,
 * which takes them in declaration order and does no lookup of its own. getRoot returns the
 * ConstraintLayout passed first. statusSheet and ownerSheet share the BottomSheetView type, and
 * bikeImage and closeImage share ImageView, so swapping same-typed arguments at a call site still
 * compiles but binds each name to the other view.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.BottomSheetView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the find-my-bike confirmation screen: the bike image, texts, status button and the
 * status and owner sheets.
 */
public final class ConfirmationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bikeImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final BottomSheetView statusSheet;

    @NonNull
    public final BottomSheetView ownerSheet;

    @NonNull
    public final MaterialButton statusButton;

    /**
     * titleTextView and infoTextView are both MaterialTextView, so the same care with argument
     * order applies to them.
     */
    @NonNull
    public final MaterialTextView infoTextView;

    @NonNull
    public final MaterialToolbar toolbar;

    public ConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bikeImage,
            @NonNull ImageView closeImage, @NonNull MaterialTextView titleTextView,
            @NonNull BottomSheetView statusSheet, @NonNull BottomSheetView ownerSheet,
            @NonNull MaterialButton statusButton, @NonNull MaterialTextView infoTextView,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bikeImage = bikeImage;
        this.closeImage = closeImage;
        this.titleTextView = titleTextView;
        this.statusSheet = statusSheet;
        this.ownerSheet = ownerSheet;
        this.statusButton = statusButton;
        this.infoTextView = infoTextView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
