/*
 * Gives typed, final references to one layout's views so callers skip repeated lookups; the
 * constructor stores what it receives and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;
import app.ui.binding2.DetailItemBinding;

import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Views under a ConstraintLayout root, including a BeldenoContainer and a Group. panel, emptyState
 * and banner are nested bindings; group only drives visibility of the views it references and is
 * not their parent.
 */
public final class BeldenoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * actionButton and secondaryButton share the MaterialButton type, so the compiler cannot catch
   * them being passed in swapped order.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Group group;

  @NonNull
  public final DetailItemBinding panel;

  @NonNull
  public final CellBinding emptyState;

  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final BeldenoContainer snickersContainer;

  /**
   * Performs no lookups and no null checks; all nine arguments must come from one inflated tree
   * for getRoot and the fields to describe the same screen.
   */
  public BeldenoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull Group group, @NonNull DetailItemBinding panel, @NonNull CellBinding emptyState,
      @NonNull BannerBinding banner, @NonNull LottieAnimationView animation,
      @NonNull MaterialButton secondaryButton, @NonNull BeldenoContainer snickersContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.group = group;
    this.panel = panel;
    this.emptyState = emptyState;
    this.banner = banner;
    this.animation = animation;
    this.secondaryButton = secondaryButton;
    this.snickersContainer = snickersContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout itself, the view a host attaches to a window or parent.
    return rootView;
  }

}
