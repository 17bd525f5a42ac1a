package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binds one group row of the group search list: the group picture, its name, a subtitle and a
 * label. GroupItem.inflateBinding builds it.
 */
public final class GroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView groupImage;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  public GroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView groupImage,
      @NonNull MaterialTextView labelText, @NonNull TextView nameText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.groupImage = groupImage;
    this.labelText = labelText;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
