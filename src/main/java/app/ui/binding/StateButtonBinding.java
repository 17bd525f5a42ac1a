/*
 * Pairs a ConstraintLayout root with the single StateButton inside it; the constructor stores both
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.button.StateButton;

public final class StateButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateButton actionButton;

  /**
   * No lookup or null check; the button must come from the same tree as rootView.
   */
  public StateButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
