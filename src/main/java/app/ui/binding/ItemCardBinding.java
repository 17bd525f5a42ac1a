/*
 * Holds a help card's views in final fields set once by the constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of one help card (help_card_item): its icon, title and count badge.
 */
public final class ItemCardBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final AppCompatImageView icon;
    public final MaterialTextView title;
    public final MaterialTextView badge;

    /**
     * Title and badge are both MaterialTextView, so passing them swapped compiles.
     */
    public ItemCardBinding(MaterialCardView rootView, AppCompatImageView icon, MaterialTextView title,
            MaterialTextView badge) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.badge = badge;
    }

    /**
     * Returns the card typed as MaterialCardView.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
