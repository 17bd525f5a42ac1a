/*
 * Inflates a layout with two panel rows and binds each row by its position under the LinearLayout
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;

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

  /** Inflates the share sheet's two rows; the first row is leftPanel, the second rightPanel. */
  @NonNull
  public static DualPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below so the root is known
    // to be the inflated LinearLayout, and attachToParent true needs a non-null parent.
    LinearLayout root = (LinearLayout) inflater.inflate(bike.cowboy.app.R.layout.share_sheet_panels,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are taken by index, so reordering them in the layout swaps leftPanel and rightPanel
    // without any error.
    return new DualPanelBinding(root, DetailItemBinding.bind(root.getChildAt(0)),
        DetailItemBinding.bind(root.getChildAt(1)));
  }
}
