/*
 * Holds the views of a scrollable form as final fields. The class has no lookup of its own, so
 * whoever constructs it supplies each view, and getRoot returns the NestedScrollView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.snickers.BeldenoContainer;
import app.ui.binding2.DetailItemBinding;
import app.ui.binding2.InputFieldBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding over a NestedScrollView root with two input-field bindings, one detail-item binding, two
 * buttons and a snickers container.
 */
public final class ScrollButtonsBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final InputFieldBinding headerBinding;

    @NonNull
    public final InputFieldBinding secondaryBinding;

    @NonNull
    public final DetailItemBinding cardBinding;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final BeldenoContainer snickersContainer;

    /**
     * Parameters and fields pair differently than their order suggests. nameInputBinding goes to
     * headerBinding, and the fifth argument, descriptionInputBinding, goes to secondaryBinding.
     * detailItemBinding goes to cardBinding, playButton to primaryButton, shareButton to
     * secondaryButton and snackbarContainer to snickersContainer. Both input bindings share a
     * type, as do both buttons, so swapping them still compiles.
     */
    public ScrollButtonsBinding(@NonNull NestedScrollView rootView, @NonNull InputFieldBinding nameInputBinding,
                                @NonNull DetailItemBinding detailItemBinding, @NonNull MaterialButton playButton,
                                @NonNull InputFieldBinding descriptionInputBinding,
                                @NonNull MaterialButton shareButton,
                                @NonNull BeldenoContainer snackbarContainer) {
        this.rootView = rootView;
        this.headerBinding = nameInputBinding;
        this.secondaryBinding = descriptionInputBinding;
        this.cardBinding = detailItemBinding;
        this.primaryButton = playButton;
        this.secondaryButton = shareButton;
        this.snickersContainer = snackbarContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
