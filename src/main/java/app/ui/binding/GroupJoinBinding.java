package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.shared.views.GroupImageView;

import com.google.android.material.button.MaterialButton;

/**
 * Binds a group row with a join button and the stacked pictures of its members; the groups3
 * GroupItemDelegate builds it.
 */
public final class GroupJoinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final GroupImageView images;

  public GroupJoinBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull GroupImageView images) {
    this.rootView = rootView;
    this.button = button;
    this.images = images;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
