/*
 * Binds an already inflated LinearLayout that holds a title, a subtitle and a linear progress
 * indicator. bind checks all three by id in a fixed order, throws with the resource name of the
 * first one missing, and otherwise returns them in one holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.keyevent.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * subtitleText comes first and titleText last, and both are MaterialTextView, so swapped
   * arguments compile without error.
   */
  public ProgressBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView subtitleText,
      @NonNull LinearProgressIndicator progressBar, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * bind works on a view that is already inflated and does not change it; it only locates and
   * checks its children.
   */
  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131362858;
      // The subtitle is checked first, so if all three views are missing the exception names this
      // one.
      MaterialTextView subtitleText = ViewFinder.find(2131362858, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363491;
      LinearProgressIndicator progressBar = ViewFinder.find(2131363491, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363902;
      MaterialTextView titleText = ViewFinder.find(2131363902, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three views are found.
      return new ProgressBinding((LinearLayout) rootView, subtitleText, progressBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
