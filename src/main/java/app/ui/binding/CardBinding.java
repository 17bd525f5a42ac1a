/*
 * Serves several card-like layouts whose roots differ in type: variant records which one, and
 * getRoot casts the stored container back to that type. The four-argument constructor fixes
 * variant to 1 for the material card form, while the five-argument one takes any variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.bubble.BubbleLayout;
import bike.cowboy.coreui.views.ratingbar.RatingBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardBinding implements ViewBinding {
    // Selects the view type under which getRoot() returns the container
    public final int variant;
    public final ViewGroup containerView;
    public final View iconView;
    public final TextView labelView;
    public final View ratingView;

    public CardBinding(ViewGroup containerView, View ratingView, View iconView, TextView labelView, int i) {
        this.variant = i;
        this.containerView = containerView;
        this.ratingView = ratingView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public CardBinding(MaterialCardView containerView, MaterialTextView iconView, RatingBar ratingView,
                       MaterialTextView labelView) {
        this.variant = 1;
        this.containerView = containerView;
        this.iconView = iconView;
        this.ratingView = ratingView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The casts return the same object and only check its type, so variant 2 with a card
        // container throws ClassCastException. Any variant outside 0 to 2, such as 7, takes the
        // BubbleLayout cast.
        switch (variant) {
            case 0: return (MaterialCardView) this.containerView;
            case 1: return (MaterialCardView) this.containerView;
            case 2: return (ConstraintLayout) this.containerView;
            default: return (BubbleLayout) this.containerView;
        }
    }
}
