/*
 * Holds the review card's views so they can be read through typed fields. The constructor stores
 * them as passed, and getRoot returns the card itself, typed as MaterialCardView.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the review card of the help screen: an icon, a picture and two lines of text. HelpBinder
 * builds it.
 */
public final class ReviewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * In the constructor, subtitleText comes before titleText. Both are MaterialTextView, so
   * swapping the arguments still compiles but binds each field to the other view.
   */
  @NonNull
  public final MaterialTextView titleText;

  public ReviewBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icon,
      @NonNull ShapeableImageView image, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
