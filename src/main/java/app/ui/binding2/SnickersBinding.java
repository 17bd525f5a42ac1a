/*
 * Holds the two text views of a snickers card; getRoot returns the card, typed as
 * MaterialCardView.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** One snickers card (cby_layout_snickers): its description and its action text. */
public final class SnickersBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final TextView actionTextView;
    public final TextView descriptionTextView;

    /**
     * Action comes before description; both are TextView, so swapping them compiles unnoticed.
     */
    public SnickersBinding(MaterialCardView rootView, TextView actionTextView, TextView descriptionTextView) {
        this.rootView = rootView;
        this.actionTextView = actionTextView;
        this.descriptionTextView = descriptionTextView;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
