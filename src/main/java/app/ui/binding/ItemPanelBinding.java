/*
 * Holds the share panel's views under a ConstraintLayout root, which the constructor also stores
 * as container. Texts and buttons are set once from the arguments.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The group's share panel: a title, a subtitle, the share button and a settings button. The root
 * is also the clickable container.
 */
public final class ItemPanelBinding implements ViewBinding {

    /**
     * The panel's root, also reachable as container.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /** The same object as rootView. */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialButton settingsButton;

    /**
     * Only five views are taken; container is not an argument but is filled from rootView.
     */
    public ItemPanelBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView titleText,
                            @NonNull MaterialTextView subtitleText, @NonNull MaterialButton actionButton,
                            @NonNull MaterialButton settingsButton) {
        this.rootView = rootView;
        // Assigned from rootView, so a click listener or change made through container acts on the
        // root itself.
        this.container = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // Two MaterialButtons are passed in a row; the action button comes before the settings
        // one.
        this.actionButton = actionButton;
        this.settingsButton = settingsButton;
    }

    /**
     * Returns the root typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
