package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one service card in the care service list: the subscription card, the title, the
 * picture and the value line. ServiceCardModel builds it.
 */
public final class ServiceCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final MaterialTextView valueText;

  public ServiceCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull MaterialTextView titleText, @NonNull ShapeableImageView imageView,
      @NonNull MaterialTextView valueText) {
    this.rootView = rootView;
    this.card = card;
    this.titleText = titleText;
    this.imageView = imageView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
