/*
 * Holds the live challenge screen's views in final fields set once by the constructor, with the
 * root MotionLayout kept private and reached only through getRoot(). A second MotionLayout
 * argument is stored as motionLayout for motion control.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoResultView;

/**
 * Hand-written binding of the live challenge screen, as app.solneZo.ViewBinderFactory builds it:
 * the fields in the factory's argument order (the root MotionLayout comes first and again as the
 * motion layout).
 */
public final class LiveChallengeBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, so outside code reaches the root only through getRoot().
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MaterialTextView countdownText;

  @NonNull
  public final SolneZoResultView resultView;

  @NonNull
  public final FrameLayout challengeContainer;

  /**
   * Nested binding for the progress panel.
   */
  @NonNull
  public final ProgressBinding progressPanel;

  @NonNull
  public final FrameLayout overlayContainer;

  /**
   * Stored separately from rootView; the constructor doesn't check that the two are the same
   * object.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final View statusBarContainer;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView titleView;

  /**
   * Both MotionLayout arguments, the two FrameLayouts and the three MaterialTextViews share types
   * with a sibling, so order must follow the factory's calls.
   */
  public LiveChallengeBinding(@NonNull MotionLayout rootView, @NonNull MaterialTextView countdownText,
      @NonNull SolneZoResultView resultView, @NonNull FrameLayout challengeContainer,
      @NonNull ProgressBinding progressPanel, @NonNull FrameLayout overlayContainer,
      @NonNull MotionLayout motionLayout, @NonNull View statusBarContainer,
      @NonNull MaterialTextView subtitleView, @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.resultView = resultView;
    this.challengeContainer = challengeContainer;
    this.progressPanel = progressPanel;
    this.overlayContainer = overlayContainer;
    this.motionLayout = motionLayout;
    this.statusBarContainer = statusBarContainer;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * Returns the private root typed as MotionLayout, so callers can drive transitions without a
   * cast.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }
}
