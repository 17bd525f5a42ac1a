/*
 * Holds the badge card's picture and icon in public final fields set by the constructor, and
 * returns the card from getRoot.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/** The subscription badge card: its picture and its icon. */
public final class FooterBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final ShapeableImageView badgeImage;
    public final ImageView badgeIcon;

    public FooterBinding(MaterialCardView rootView, ShapeableImageView badgeImage, ImageView badgeIcon) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.badgeIcon = badgeIcon;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
