/*
 * Binds a card layout whose root is itself a MaterialCardView, finding two texts and a second card
 * beneath it; bind throws naming the first absent id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;
import app.keyevent.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardPairBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialCardView secondCard;

  public CardPairBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView valueText,
      @NonNull MaterialCardView secondCard) {
    this.rootView = rootView;
    this.card = card;
    this.titleText = titleText;
    this.valueText = valueText;
    this.secondCard = secondCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      MaterialCardView card = (MaterialCardView) rootView;

      // Ids map by position, not by name: primary_text becomes titleText and secondary_text
      // becomes valueText.
      id = R.id.primary_text;
      MaterialTextView titleText =
          (MaterialTextView) ViewFinder.findOptionalView(R.id.primary_text, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      MaterialTextView valueText =
          (MaterialTextView) ViewFinder.findOptionalView(R.id.secondary_text, rootView);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.second_card;
      MaterialCardView secondCard =
          (MaterialCardView) ViewFinder.findOptionalView(R.id.second_card, rootView);
      if (secondCard == null) {
        break missingId;
      }

      // The same card is passed as both rootView and card, so the two fields from bind always
      // point at one view.
      return new CardPairBinding(card, card, titleText, valueText, secondCard);
    }
    // Reached only through a break; id names the first of the three children that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
