package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;

/**
 * Two DetailItemBinding panels under one LinearLayout root. There is no bind method here, so it is
 * built from ready bindings.
 */
public final class DualPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DetailItemBinding leftPanel;

  @NonNull
  public final DetailItemBinding rightPanel;

  public DualPanelBinding(@NonNull LinearLayout rootView, @NonNull DetailItemBinding leftPanel,
      @NonNull DetailItemBinding rightPanel) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
