/*
 * Holds the views of one widget page so pager code can fill the preview, texts and button without
 * looking up ids. The constructor stores each view as given, and getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** One widget's page: its preview image, label, description and pin button. */
public final class WidgetItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * The button that pins this page's widget.
     */
    @NonNull public final MaterialButton button;
    @NonNull public final MaterialTextView description;
    /**
     * Shows what the widget looks like.
     */
    @NonNull public final ImageView previewImage;
    @NonNull public final MaterialTextView label;

    /**
     * Arguments follow the field order, not the order on screen; description and label are both
     * MaterialTextView, so swapping them compiles.
     */
    public WidgetItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
            @NonNull MaterialTextView description, @NonNull ImageView previewImage,
            @NonNull MaterialTextView label) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.previewImage = previewImage;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
