/*
 * Holds a constraint layout and the avatar image inside it as public final fields, set once by the
 * constructor; getRoot returns the constraint layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Constraint layout with image only. */
public final class ConstraintAvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView avatarImage;

    public ConstraintAvatarBinding(
        ConstraintLayout rootView,
        ImageView avatarImage
    ) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
