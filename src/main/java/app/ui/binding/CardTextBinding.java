/*
 * Binds a card root to its title, subtitle and value texts, checking them in that order and
 * throwing with the first absent id's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;
import app.keyevent.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardTextBinding implements ViewBinding {
  /**
   * The root card is also the container the three texts are searched in.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView valueText;

  public CardTextBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves the failing id for the message
      // below; with the title present and the subtitle absent, id ends as R.id.card_subtitle_text.
      id = R.id.card_title_text;
      MaterialTextView titleText =
          (MaterialTextView) ViewFinder.findOptionalView(R.id.card_title_text, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle_text;
      MaterialTextView subtitleText =
          (MaterialTextView) ViewFinder.findOptionalView(R.id.card_subtitle_text, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.card_value_text;
      MaterialTextView valueText =
          (MaterialTextView) ViewFinder.findOptionalView(R.id.card_value_text, rootView);
      if (valueText == null) {
        break missingId;
      }

      // Unlike CardPairBinding, the root is cast after the lookups, so a wrong root type is only
      // noticed once all three texts are found.
      return new CardTextBinding((MaterialCardView) rootView, titleText, subtitleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
