package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root and the GridLayout inside it; getRoot returns the frame, not the grid.
 */
public final class GridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GridLayout grid;

  public GridBinding(@NonNull FrameLayout rootView, @NonNull GridLayout grid) {
    this.rootView = rootView;
    this.grid = grid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
