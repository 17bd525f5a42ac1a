/*
 * Gives a card's views as fields once they are found, so the delegate sets the image, text and
 * click handlers without further lookups.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds a card with an image, an action button and a close button; app.groups.adapters
 * GroupItemDelegate builds it.
 */
public final class CardButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView image;

  /**
   * The root and the card are separate views: getRoot returns the FrameLayout, not this card.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * The constructor stores the views as given and does no lookups or checks.
   */
  public CardButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button,
      @NonNull ImageView image, @NonNull MaterialCardView card,
      @NonNull AppCompatImageButton closeButton) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.card = card;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
