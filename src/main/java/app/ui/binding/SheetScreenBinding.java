/*
 * Holds final references to a bottom-sheet screen's views under a CoordinatorLayout root, with
 * nested bindings for a summary card, an empty state, a detail panel and a bottom panel; the
 * constructor only stores its arguments and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;
import app.ui.binding2.DetailItemBinding;

import bike.cowboy.coreui.views.BottomSheetView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class SheetScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * bottomSheet is a BottomSheetView kept as a plain reference; this class sets no sheet state on
   * it.
   */
  @NonNull
  public final BottomSheetView bottomSheet;

  /**
   * When built with CardPairBinding.bind, this nested binding's rootView and card are one view; it
   * is separate from the card field below.
   */
  @NonNull
  public final CardPairBinding summaryCard;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Three MaterialButtons in a row of fields and arguments; their order in the constructor is the
   * only thing keeping them apart.
   */
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  /**
   * headerLayout and contentLayout are both ConstraintLayouts, another pair told apart only by
   * position.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CellBinding emptyState;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final DetailItemBinding panel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final RecyclerView list;

  /**
   * bottomPanel is a ButtonTextBinding; reach its views through it.
   */
  @NonNull
  public final ButtonTextBinding bottomPanel;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Twenty-one arguments with no lookups or null checks; titleText, messageText and footerText
   * share MaterialTextView, so keep the argument order in step with every caller.
   */
  public SheetScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialTextView titleText,
      @NonNull BottomSheetView bottomSheet, @NonNull CardPairBinding summaryCard,
      @NonNull FrameLayout overlay, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull MaterialButton tertiaryButton,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout container,
      @NonNull CellBinding emptyState, @NonNull MaterialTextView messageText,
      @NonNull MaterialCardView card, @NonNull DetailItemBinding panel,
      @NonNull NestedScrollView scrollView, @NonNull LottieAnimationView animation,
      @NonNull RecyclerView list, @NonNull ButtonTextBinding bottomPanel,
      @NonNull MaterialTextView footerText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.bottomSheet = bottomSheet;
    this.summaryCard = summaryCard;
    this.overlay = overlay;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.headerLayout = headerLayout;
    this.container = container;
    this.emptyState = emptyState;
    this.messageText = messageText;
    this.card = card;
    this.panel = panel;
    this.scrollView = scrollView;
    this.animation = animation;
    this.list = list;
    this.bottomPanel = bottomPanel;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the CoordinatorLayout root, not the bottom sheet, so attaching it attaches the whole
    // screen.
    return rootView;
  }

}
