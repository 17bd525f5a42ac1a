/*
 * Holds final references to an editing screen's views under a CoordinatorLayout root, with nested
 * bindings for reused sub-layouts; the constructor stores its arguments unchanged and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;
import app.ui.binding2.DetailItemBinding;
import app.ui.binding2.SingleTextBinding;

import bike.cowboy.coreui.views.button.StateButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class EditScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CardBinding toolbarBinding;

  /**
   * inputPanel and footerPanel are both SingleTextBinding, so only argument order keeps them
   * apart.
   */
  @NonNull
  public final SingleTextBinding inputPanel;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * inputField is the only editable text view held here; typed text is read from this view.
   */
  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final StateButton actionButton;

  /**
   * container and footerContainer are both LinearLayouts, and hintText and errorText both
   * MaterialTextViews; each pair depends on argument order.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * headerPanel is a DetailItemBinding, emptyState a CellBinding and listPanel a ContainerBinding:
   * three different nested types, so the compiler checks their order.
   */
  @NonNull
  public final DetailItemBinding headerPanel;

  @NonNull
  public final CellBinding emptyState;

  @NonNull
  public final ContainerBinding listPanel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final SingleTextBinding footerPanel;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Seventeen arguments, no lookups and no null checks; the views must all belong to one inflated
   * tree for getRoot and the fields to match.
   */
  public EditScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardBinding toolbarBinding, @NonNull SingleTextBinding inputPanel,
      @NonNull MaterialButton saveButton, @NonNull AppCompatEditText inputField,
      @NonNull MaterialTextView hintText, @NonNull StateButton actionButton,
      @NonNull LinearLayout container, @NonNull DetailItemBinding headerPanel,
      @NonNull CellBinding emptyState, @NonNull ContainerBinding listPanel,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout footerContainer,
      @NonNull LottieAnimationView animation, @NonNull SingleTextBinding footerPanel,
      @NonNull MaterialTextView errorText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.inputPanel = inputPanel;
    this.saveButton = saveButton;
    this.inputField = inputField;
    this.hintText = hintText;
    this.actionButton = actionButton;
    this.container = container;
    this.headerPanel = headerPanel;
    this.emptyState = emptyState;
    this.listPanel = listPanel;
    this.scrollView = scrollView;
    this.footerContainer = footerContainer;
    this.animation = animation;
    this.footerPanel = footerPanel;
    this.errorText = errorText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the CoordinatorLayout root for the host to attach.
    return rootView;
  }

}
