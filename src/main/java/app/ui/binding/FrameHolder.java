/*
 * Wraps a single FrameLayout as a binding and carries an int type alongside it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameHolder implements ViewBinding {
  /**
   * Read only by getRoot, where every value, including 0, yields rootView.
   */
  public final int bindingType;

  @NonNull
  public final FrameLayout rootView;

  public FrameHolder(@NonNull FrameLayout rootView, int bindingType) {
    this.bindingType = bindingType;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Every binding type shares the same root frame
    switch (bindingType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

}
