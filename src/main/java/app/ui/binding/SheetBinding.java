/*
 * Holds references for a sheet screen rooted at a ConstraintLayout. It gathers a BottomSheetView,
 * button and action rows, a loading animation, a BeldenoContainer and many nested bindings: seven
 * DetailItemBinding sections, two SingleTextBinding panels, a CellBinding and two included header
 * and footer bindings. The file has no inflate or bind method, so the caller must supply every
 * view and nested binding. The values are fixed once built, and getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bike.cowboy.coreui.views.BottomSheetView;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import app.ui.binding2.CellBinding;
import app.ui.binding2.DetailItemBinding;
import app.ui.binding2.SingleTextBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class SheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final BottomSheetView bottomSheet;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final LinearLayout closeRow;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final BeldenoContainer snickersContainer;

  /**
   * An included sub-layout with its own binding type; its inner views are reached through this
   * field instead of a fresh lookup.
   */
  @NonNull
  public final HeaderBinding2 toolbarInclude;

  @NonNull
  public final DualPanelBinding2 footerInclude;

  @NonNull
  public final CellBinding statusPanel;

  @NonNull
  public final DetailItemBinding footerSection;

  @NonNull
  public final DetailItemBinding headerSection;

  @NonNull
  public final DetailItemBinding bodySection;

  @NonNull
  public final DetailItemBinding dividerSection;

  @NonNull
  public final DetailItemBinding detailSection;

  @NonNull
  public final DetailItemBinding summarySection;

  @NonNull
  public final DetailItemBinding secondarySection;

  /**
   * The animation is only referenced here; starting or stopping it is left to the code that holds
   * this binding.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final SingleTextBinding contentPanel;

  @NonNull
  public final SingleTextBinding messagePanel;

  /**
   * Twenty parameters, among them seven DetailItemBinding, three LinearLayout and two
   * SingleTextBinding. Arguments of the same type can be swapped without a compile error, so call
   * sites must follow this order.
   */
  public SheetBinding(@NonNull ConstraintLayout rootView, @NonNull DetailItemBinding footerSection,
      @NonNull DetailItemBinding headerSection, @NonNull DetailItemBinding bodySection,
      @NonNull LinearLayout actionRow, @NonNull MaterialButton primaryButton,
      @NonNull DetailItemBinding dividerSection, @NonNull SingleTextBinding contentPanel,
      @NonNull DetailItemBinding detailSection, @NonNull CellBinding statusPanel,
      @NonNull DetailItemBinding summarySection, @NonNull LinearLayout buttonRow,
      @NonNull HeaderBinding2 toolbarInclude, @NonNull DetailItemBinding secondarySection,
      @NonNull BottomSheetView bottomSheet, @NonNull DualPanelBinding2 footerInclude,
      @NonNull LottieAnimationView loadingAnimation, @NonNull BeldenoContainer snickersContainer,
      @NonNull SingleTextBinding messagePanel, @NonNull LinearLayout closeRow) {
    // Fields are assigned by name, so this sequence has no effect on the result.
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.bottomSheet = bottomSheet;
    this.buttonRow = buttonRow;
    this.closeRow = closeRow;
    this.primaryButton = primaryButton;
    this.snickersContainer = snickersContainer;
    this.toolbarInclude = toolbarInclude;
    this.footerInclude = footerInclude;
    this.statusPanel = statusPanel;
    this.footerSection = footerSection;
    this.headerSection = headerSection;
    this.bodySection = bodySection;
    this.dividerSection = dividerSection;
    this.detailSection = detailSection;
    this.summarySection = summarySection;
    this.secondarySection = secondarySection;
    this.loadingAnimation = loadingAnimation;
    this.contentPanel = contentPanel;
    this.messagePanel = messagePanel;
  }

  /**
   * Returns the ConstraintLayout root passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
