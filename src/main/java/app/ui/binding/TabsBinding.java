/*
 * Binds an already inflated FrameLayout whose single required child is a TabLayout, and throws
 * with that child's resource name when it is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import app.keyevent.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class TabsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  public TabsBinding(@NonNull FrameLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * bind only locates the tab layout; adding tabs or listeners is left to the caller.
   */
  @NonNull
  public static TabsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131363823;
      // The id variable is passed straight to the lookup, so the value that is checked and the one
      // named in the error are always the same.
      TabLayout tabLayout = ViewFinder.find(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }
      // The FrameLayout cast needs the bound root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new TabsBinding((FrameLayout) rootView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
