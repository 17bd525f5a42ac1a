package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding2.CellBinding;

/**
 * The safety setup screen's activity layout: the fragment container, the error cell, the loading
 * animation and the toolbar. FendeTroActivity looks the views up and builds it.
 */
public final class SafetySetupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CellBinding cell;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final MaterialToolbar toolbar;

  public SafetySetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull CellBinding cell,
      @NonNull LottieAnimationView animation, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.cell = cell;
    this.animation = animation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
