/*
 * Binds a LinearLayout that holds a left and a right panel, running the nested panel bind on each
 * and throwing with the first absent panel id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;
import app.keyevent.ViewFinder;
import app.ui.binding2.DetailItemBinding;

public final class TwoPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DetailItemBinding leftPanel;

  @NonNull
  public final DetailItemBinding rightPanel;

  public TwoPanelBinding(@NonNull LinearLayout rootView, @NonNull DetailItemBinding leftPanel,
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

  @NonNull
  public static TwoPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before a panel
      // can be reported missing.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.left_panel;
      View leftPanel = ViewFinder.findOptionalView(R.id.left_panel, rootView);
      DetailItemBinding leftPanel1;
      if (leftPanel != null) {
        // Only the found view is passed on, so whatever DetailItemBinding.bind requires of its own
        // children must hold here too.
        leftPanel1 = DetailItemBinding.bind(leftPanel);
      } else {
        break missingId;
      }

      id = R.id.right_panel;
      View rightPanel = ViewFinder.findOptionalView(R.id.right_panel, rootView);
      DetailItemBinding rightPanel1;
      if (rightPanel != null) {
        rightPanel1 = DetailItemBinding.bind(rightPanel);
      } else {
        break missingId;
      }

      return new TwoPanelBinding(layout, leftPanel1, rightPanel1);
    }
    // Reached only by a break; with the left panel present and the right absent, id is
    // R.id.right_panel and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
