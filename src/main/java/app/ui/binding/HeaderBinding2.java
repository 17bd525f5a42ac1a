package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the picture header of the group and profile edition screens: the avatar over the
 * cover, each with its edit control. avatarView and coverView are the same views as avatarImage
 * and coverImage.
 */
public final class HeaderBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final MaterialTextView avatarEditView;
    @NonNull
    public final ImageView coverEditView;
    @NonNull
    public final ShapeableImageView avatarView;
    @NonNull
    public final ShapeableImageView coverView;

    public HeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatarImage,
            @NonNull ShapeableImageView coverImage, @NonNull MaterialTextView avatarEditView,
            @NonNull ImageView coverEditView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.avatarEditView = avatarEditView;
        this.coverEditView = coverEditView;
        this.avatarView = avatarImage;
        this.coverView = coverImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
