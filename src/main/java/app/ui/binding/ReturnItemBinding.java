package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of one returned item row: a ConstraintLayout root with the item image, a title and a
 * subtitle. All are required to be non-null.
 */
public final class ReturnItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView itemImage;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final MaterialTextView subtitle;

    public ReturnItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView itemImage,
            @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
