/*
 * Holds a service center card's three text views under a FrameLayout root, each set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of a service center card: its title, subtitle and badge.
 */
public final class ItemServiceCenterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialTextView badge;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    /**
     * Badge, subtitle and title are all MaterialTextView and go in that order; a swap compiles
     * unnoticed.
     */
    public ItemServiceCenterBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView badge,
            @NonNull MaterialTextView subtitle, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Typed as FrameLayout, so no cast is needed.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
