/*
 * Keeps a banner's root layout, icon and text view together so callers set them without looking
 * them up each time.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of a banner: an icon beside a text.
 */
public final class BannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageIcon;

    @NonNull
    public final MaterialTextView bannerTextView;

    public BannerBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imageIcon,
            @NonNull MaterialTextView bannerTextView) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.bannerTextView = bannerTextView;
    }

    /**
     * getRoot hands back the same layout passed to the constructor, the view to add to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
