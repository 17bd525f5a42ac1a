/*
 * Wraps several layouts in one binding type, and variant records which one was used. variant 2
 * comes from inflate, whose layout holds a single image. variant 3 comes from the two-text
 * constructor. Any other value must be supplied through the general constructor. getRoot casts the
 * root according to variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.keyevent.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ImageFrameBinding implements ViewBinding {
  // Tells which layout this binding was created for; it decides the type of the root.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View contentView;

  // The first text of the three-view layout; null for the other layouts.
  public final MaterialTextView placeholderView;

  /**
   * Used for layouts with a single content view; placeholderView is left null, so callers must
   * check it before use.
   */
  public ImageFrameBinding(int variant, @NonNull View contentView, @NonNull ViewGroup rootView) {
    this.variant = variant;
    this.rootView = rootView;
    this.contentView = contentView;
    this.placeholderView = null;
  }

  /**
   * Fixes variant at 3 and puts messageText in contentView, so callers of this form read the
   * second text through contentView.
   */
  public ImageFrameBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView codeText,
      @NonNull MaterialTextView messageText) {
    this.variant = 3;
    this.rootView = rootView;
    this.contentView = messageText;
    this.placeholderView = codeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variants 0 to 3 return the root as a FrameLayout and any other value returns it as a
    // ConstraintLayout. A root of another type makes the cast throw ClassCastException.
    switch (variant) {
      case 0:
        return (FrameLayout) rootView;
      case 1:
        return (FrameLayout) rootView;
      case 2:
        return (FrameLayout) rootView;
      case 3:
        return (FrameLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params.
    View rootView = inflater.inflate(2131558894, null, false);
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131362899;
      ShapeableImageView codeImage = ViewFinder.find(2131362899, rootView);
      if (codeImage == null) {
        break missingId;
      }

      // The image becomes contentView, and variant 2 makes getRoot treat the root as a
      // FrameLayout, matching the cast done here.
      return new ImageFrameBinding(2, codeImage, (FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
