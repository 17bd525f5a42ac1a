/*
 * Holds the group picture step's views: two buttons, a nested text pair, the image and the
 * BeldenoContainer under a ConstraintLayout root. Each is set once by the constructor and never
 * changed.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the group picture step; app.groups.picture.GroupPictureBinder builds it.
 */
public final class GroupPictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One of two MaterialButtons; the constructor tells it apart from uploadButton only by position.
   */
  @NonNull
  public final MaterialButton pictureButton;

  /**
   * Nested binding, so its own views are reached through textPair, not here.
   */
  @NonNull
  public final TextPairBinding textPair;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton uploadButton;

  @NonNull
  public final BeldenoContainer snickersContainer;

  /**
   * Both buttons share a type, so passing them in the wrong order compiles and swaps their roles.
   */
  public GroupPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton pictureButton, @NonNull TextPairBinding textPair,
      @NonNull ImageView image, @NonNull MaterialButton uploadButton,
      @NonNull BeldenoContainer snickersContainer) {
    this.rootView = rootView;
    this.pictureButton = pictureButton;
    this.textPair = textPair;
    this.image = image;
    this.uploadButton = uploadButton;
    this.snickersContainer = snickersContainer;
  }

  /**
   * Returns the ConstraintLayout typed as such.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
