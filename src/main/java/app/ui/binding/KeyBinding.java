/*
 * Holds the bike row's picture, root and two text views in final fields set once by the
 * constructor.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** The bike's row: its picture, its model and its nickname. */
public final class KeyBinding implements ViewBinding {
    public final AppCompatImageView imageView;
    public final ConstraintLayout rootView;
    public final MaterialTextView modelText;
    public final MaterialTextView nicknameText;

    /**
     * The image comes before the root; model and nickname share a type, so their order must be
     * kept.
     */
    public KeyBinding(AppCompatImageView imageView, ConstraintLayout rootView, MaterialTextView modelText,
            MaterialTextView nicknameText) {
        this.imageView = imageView;
        this.rootView = rootView;
        this.modelText = modelText;
        this.nicknameText = nicknameText;
    }

    /**
     * Returns the root as a ConstraintLayout; no annotation guards against null.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
