/*
 * Holds the group search header: a root ConstraintLayout, an action button and two text views. The
 * constructor sets each final field once from its arguments.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the header of the group search screen: a button under a title and a subtitle.
 */
public final class GroupSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * The subtitle comes before the title here; both are MaterialTextView, so a swap compiles
   * unnoticed.
   */
  public GroupSearchBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Typed as ConstraintLayout, so no cast is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
