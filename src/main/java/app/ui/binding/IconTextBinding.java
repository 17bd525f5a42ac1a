/*
 * Binds an already inflated view that has an icon and a label. It checks both children by id and
 * wraps them with the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.keyevent.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialTextView labelText;

  public IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull MaterialTextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * bind takes a view that already exists, such as an included layout, so it inflates nothing and
   * only verifies and collects its children.
   */
  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131362886;
      // The icon is looked up first, so when both children are missing the exception names the
      // icon.
      ImageView iconImage = ViewFinder.find(2131362886, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363902;
      MaterialTextView labelText = ViewFinder.find(2131363902, rootView);
      if (labelText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a missing child is reported before
      // a wrong root type would raise ClassCastException.
      return new IconTextBinding((ConstraintLayout) rootView, iconImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
