/*
 * Keeps the full-screen image layout's root, image and toolbar in final fields assigned once by
 * the constructor; getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of the full-screen image layout: the image and the toolbar over it.
 */
public final class FullScreenImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The caller loads the picture into this ImageView; the binding does not set any image itself.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialToolbar toolbar;

    public FullScreenImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                                  @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
