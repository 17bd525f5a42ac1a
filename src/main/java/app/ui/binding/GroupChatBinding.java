/*
 * Holds the group chat link screen's views in final fields, assigned once by the constructor from
 * seven arguments, and returns the ConstraintLayout root from getRoot. Two fields, sectionHeader
 * and inputField, are nested bindings whose own views are reached through them; the rest are plain
 * views.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.InputFieldBinding;

import bike.cowboy.coreui.views.button.StateButton;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the group chat link screen; app.groups.GroupChatLinkBinder builds it.
 */
public final class GroupChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A StateButton, unlike topicMenuBtn, which is a plain MaterialButton, so only this button
   * offers StateButton's own API.
   */
  @NonNull
  public final StateButton primaryButton;

  @NonNull
  public final TextPairBinding sectionHeader;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final MaterialButton topicMenuBtn;

  @NonNull
  public final BeldenoContainer snickersContainer;

  /**
   * A nested binding from app.ui.binding2, a different package from this class.
   */
  @NonNull
  public final InputFieldBinding inputField;

  public GroupChatBinding(@NonNull ConstraintLayout rootView, @NonNull StateButton primaryButton,
      @NonNull TextPairBinding sectionHeader, @NonNull ImageView thumbnail,
      @NonNull MaterialButton topicMenuBtn, @NonNull BeldenoContainer snickersContainer,
      @NonNull InputFieldBinding inputField) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.sectionHeader = sectionHeader;
    this.thumbnail = thumbnail;
    this.topicMenuBtn = topicMenuBtn;
    this.snickersContainer = snickersContainer;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
