/*
 * Binds a layout whose FrameLayout root holds one GridLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.R;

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


  /**
   * Inflates the grid with no parent, so the caller adds the root. A missing grid throws.
   */
  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams here; the parent
    // that later adds the root supplies them.
    View root = inflater.inflate(R.layout.dashboard_grid, null, false);
    // findViewById searches the whole inflated tree and returns null if no view has R.id.grid.
    GridLayout grid = (GridLayout) root.findViewById(R.id.grid);
    if (grid == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.grid)));
    }
    // The root must be a FrameLayout, or this cast throws.
    return new GridBinding((FrameLayout) root, grid);
  }
}
