/*
 * Binds two related header layouts and records in variant which one was bound. bind expects a
 * ConstraintLayout root with three required children and produces variant 0. bindCompact expects a
 * LinearLayout root with two required text views and produces variant 1. Both keep two child views
 * in the shared View-typed fields, and getRoot uses variant to cast the root back.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.keyevent.ViewFinder;
import bike.cowboy.coreui.views.button.StateButton;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
  // Tells which layout this binding was created for; it decides the type of the root.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View ivDown;

  @NonNull
  public final View vDivider;

  /**
   * The two child fields are typed as View so that both bind paths can store different widget
   * types in them.
   */
  public ProfileHeaderBinding(@NonNull ViewGroup rootView, @NonNull View ivDown,
      @NonNull View vDivider, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variants 0, 2 and 3 give a ConstraintLayout, variant 1 a LinearLayout, and any other value a
    // StateButton. The root must really be of that type or the cast throws.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (LinearLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      default:
        return (StateButton) rootView;
    }
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing view can be reported.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131363405;
      AppCompatImageView ivDown = ViewFinder.find(2131363405, rootView);
      if (ivDown == null) {
        break missingId;
      }

      id = 2131363429;
      // This lookup must succeed for bind to return; a null result throws with this id's name.
      ImageView ivImg = ViewFinder.find(2131363429, rootView);
      if (ivImg == null) {
        break missingId;
      }

      id = 2131363788;
      View vDivider = ViewFinder.find(2131363788, rootView);
      if (vDivider == null) {
        break missingId;
      }

      // The last argument, 0, is the variant that makes getRoot cast back to ConstraintLayout.
      return new ProfileHeaderBinding(root, ivDown, vDivider, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileHeaderBinding bindCompact(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131363006;
      // In this form both children are TextView, and they are stored in the ivDown and vDivider
      // fields, so callers must cast them according to variant.
      TextView ivIcon = ViewFinder.find(2131363006, rootView);
      if (ivIcon == null) {
        break missingId;
      }
      id = 2131364027;
      TextView textLabel = ViewFinder.find(2131364027, rootView);
      if (textLabel == null) {
        break missingId;
      }
      // Variant 1 makes getRoot return a LinearLayout, matching this cast.
      return new ProfileHeaderBinding(((LinearLayout) rootView), ivIcon, textLabel, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
