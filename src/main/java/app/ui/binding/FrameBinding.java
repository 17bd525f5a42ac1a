/*
 * Inflates a layout rooted at a FrameLayout whose only required child is an included section.
 * inflate binds that child with DetailItemBinding and returns both in one holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.keyevent.ViewFinder;
import app.ui.binding2.DetailItemBinding;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DetailItemBinding contentSection;

  public FrameBinding(@NonNull FrameLayout rootView, @NonNull DetailItemBinding contentSection) {
    this.rootView = rootView;
    this.contentSection = contentSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // With attachToRoot false the caller must add the root itself. parent, which may be null, only
    // affects layout params.
    View rootView = inflater.inflate(2131558803, parent, false);
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131362269;
      // A null result from the lookup means the include is absent, and the method throws with its
      // resource name.
      View contentSectionView = ViewFinder.find(2131362269, rootView);
      if (contentSectionView == null) {
        break missingId;
      }
      // Binding the include here lets callers reach its inner views through contentSection without
      // a second lookup.
      DetailItemBinding contentSection = DetailItemBinding.bind(contentSectionView);

      return new FrameBinding((FrameLayout) rootView, contentSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
