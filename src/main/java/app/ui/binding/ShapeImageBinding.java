/*
 * Holds references for a profile-style layout rooted at a ConstraintLayout, with a shaped image,
 * four text views and a nested footer section. Instances come only from the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.binding2.DetailItemBinding;
import androidx.viewbinding.ViewBinding;

public final class ShapeImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialTextView emailText;

  @NonNull
  public final DetailItemBinding footerSection;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView phoneText;

  @NonNull
  public final MaterialTextView roleText;

  /**
   * Four parameters are MaterialTextView, and their order here, not the field order, decides which
   * text goes into which field.
   */
  public ShapeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull DetailItemBinding footerSection,
      @NonNull MaterialTextView emailText, @NonNull MaterialTextView nameText,
      @NonNull MaterialTextView phoneText, @NonNull MaterialTextView roleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.emailText = emailText;
    this.footerSection = footerSection;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.roleText = roleText;
  }

  /**
   * Returns the ConstraintLayout from the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
