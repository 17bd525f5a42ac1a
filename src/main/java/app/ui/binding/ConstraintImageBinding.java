/*
 * Holds a constraint layout root and its image view as public final fields set once by the
 * constructor, with getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Image-only constraint layout. */
public final class ConstraintImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;

    public ConstraintImageBinding(
        ConstraintLayout rootView,
        ImageView imageView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
