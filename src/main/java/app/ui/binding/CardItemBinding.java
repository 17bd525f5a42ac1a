/*
 * Inflates or binds a row layout with a LinearLayout root and collects its views into one binding.
 * inflate builds the tree and hands it to bind; bind looks up each required id in a fixed order,
 * stops at the first one that is absent and throws naming it, and otherwise returns a binding over
 * the found views and a wrapped footer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.R;
import app.keyevent.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final TypedRootBinding footer;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView valueText;

  public CardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull MaterialCardView card, @NonNull ImageView badge,
      @NonNull MaterialTextView titleText, @NonNull TypedRootBinding footer,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView valueText) {
    this.rootView = rootView;
    this.icon = icon;
    this.card = card;
    this.badge = badge;
    this.titleText = titleText;
    this.footer = footer;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Shortcut that never attaches: the root is returned detached and the caller adds it.
   */
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // keeping the tree detached, so bind always receives the layout root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing; for
    // example a layout without the card view breaks with id equal to R.id.card and the message
    // names card.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findOptionalView(R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = (MaterialCardView) ViewFinder.findOptionalView(R.id.card, rootView);
      if (card == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = (ImageView) ViewFinder.findOptionalView(R.id.badge, rootView);
      if (badge == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText =
          (MaterialTextView) ViewFinder.findOptionalView(R.id.title_text, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer__ = ViewFinder.findOptionalView(R.id.footer, rootView);
      TypedRootBinding footer;
      if (footer__ != null) {
        // The footer is kept as a TypedRootBinding over the found view, with the constant second
        // argument passed as given.
        footer = new TypedRootBinding(footer__, 4);
      } else {
        break missingId;
      }

      id = R.id.secondary_icon;
      ImageView secondaryIcon =
          (ImageView) ViewFinder.findOptionalView(R.id.secondary_icon, rootView);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MaterialTextView subtitleText =
          (MaterialTextView) ViewFinder.findOptionalView(R.id.subtitle_text, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      MaterialTextView valueText =
          (MaterialTextView) ViewFinder.findOptionalView(R.id.value_text, rootView);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      return new CardItemBinding((LinearLayout) rootView, icon, card, badge, titleText, footer,
          subtitleText, valueText);
    }
    // getResourceName yields the full package:type/name form, so the message identifies the exact
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
