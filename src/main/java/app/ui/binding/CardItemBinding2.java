/*
 * Inflates a card layout whose root is a MaterialCardView, then finds its eight required child
 * views and wraps them in one immutable holder. inflate is the only entry point here: it looks up
 * each child by id in a fixed order and builds the binding only when all of them are found. The
 * first lookup that returns null stops the sequence, and the method throws with that view's
 * resource name. Callers then reach the card's text, image and button views through the public
 * final fields and attach the root from getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.keyevent.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Parameter order differs from field order, and five of the parameters are MaterialTextView or
   * ImageView, so arguments of the same type can be swapped without a compile error.
   */
  public CardItemBinding2(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialTextView captionText, @NonNull MaterialTextView priceText,
      @NonNull ImageView badgeImage, @NonNull MaterialButton actionButton,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params and the caller is left to add
    // the returned root to a container. With a null parent no layout params are derived.
    View rootView = inflater.inflate(2131558802, parent, false);
    // A missing required view breaks out of the block with its id.
    int id;
    // Reaching the end of this block through a break means a lookup failed, and id still holds the
    // id of the view that was not found.
    missingId: {
      id = 2131362442;
      // Lookups are scoped to the inflated root, and the order below only decides which missing
      // view gets reported first when several are absent.
      ConstraintLayout contentLayout = ViewFinder.find(2131362442, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362543;
      MaterialTextView captionText = ViewFinder.find(2131362543, rootView);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362790;
      MaterialTextView priceText = ViewFinder.find(2131362790, rootView);
      if (priceText == null) {
        break missingId;
      }

      id = 2131362866;
      ImageView badgeImage = ViewFinder.find(2131362866, rootView);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131363559;
      MaterialButton actionButton = ViewFinder.find(2131363559, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363902;
      MaterialTextView titleText = ViewFinder.find(2131363902, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364027;
      MaterialTextView subtitleText = ViewFinder.find(2131364027, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364080;
      ImageView iconImage = ViewFinder.find(2131364080, rootView);
      if (iconImage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a MaterialCardView; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new CardItemBinding2((MaterialCardView) rootView, contentLayout, captionText, priceText, badgeImage,
          actionButton, titleText, subtitleText, iconImage);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
