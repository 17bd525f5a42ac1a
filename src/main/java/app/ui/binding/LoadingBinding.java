package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the loading block of the home screen: an icon, a progress bar, a name and a distance inside
 * a FrameLayout root.
 */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView distanceView;

  public LoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar, @NonNull TextView nameView,
      @NonNull TextView distanceView) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressBar = progressBar;
    this.nameView = nameView;
    this.distanceView = distanceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
