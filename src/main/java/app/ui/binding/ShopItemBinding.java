/*
 * Holds the views of a shop product card so a list adapter can fill its image, title and prices
 * without looking up ids. The constructor stores each view as given, and getRoot returns the card
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of one shop product card (item_shop).
 */
public final class ShopItemBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final MaterialTextView fullPriceView;
    public final ImageView image;
    public final MaterialTextView titleView;
    public final MaterialTextView priceView;
    /**
     * The field named divider is a Chip, not a plain View.
     */
    public final Chip divider;

    public ShopItemBinding(MaterialCardView rootView, MaterialTextView fullPriceView, ImageView image,
            MaterialTextView titleView, MaterialTextView priceView, Chip divider) {
        this.rootView = rootView;
        this.fullPriceView = fullPriceView;
        this.image = image;
        this.titleView = titleView;
        this.priceView = priceView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
