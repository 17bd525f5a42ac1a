/*
 * Gives typed access to the views of one rating row under a LinearLayout root. There is no bind
 * method, so the constructor is the only way in, and it stores each view as passed. getRoot
 * exposes the root only as View, so code that needs the LinearLayout type reads rootView instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.ratingbar.RatingBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of one rating row (layout rating_item); RatingItemDelegate looks them up and
 * builds it through the constructor.
 */
public final class RatingItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialTextView referenceText;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final MaterialCardView card;
    /**
     * Held as a plain View, so any view type from the layout fits, and callers get only View
     * members through this field.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final MaterialTextView assigneeText;

    /**
     * The parameters are positional, and two of them share the MaterialTextView type. Swapping
     * referenceText and assigneeText would still compile but would bind each field to the wrong
     * view.
     */
    public RatingItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView referenceText,
                             @NonNull MaterialButton actionButton, @NonNull MaterialCardView card,
                             @NonNull View divider, @NonNull RatingBar ratingBar,
                             @NonNull AppCompatImageView avatar, @NonNull MaterialTextView assigneeText) {
        this.rootView = rootView;
        this.referenceText = referenceText;
        this.actionButton = actionButton;
        this.card = card;
        this.divider = divider;
        this.ratingBar = ratingBar;
        this.avatar = avatar;
        this.assigneeText = assigneeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
