/*
 * Holds references for a layout rooted at a ConstraintLayout. It combines a group image, a title,
 * a description, a join button and four IconItemBinding sections.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bike.cowboy.app.shared.views.GroupImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.binding2.IconItemBinding;
import androidx.viewbinding.ViewBinding;

/**
 * The file has no inflate or bind method, so instances come only from the constructor, with every
 * view already resolved by the caller.
 */
public final class GroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconItemBinding bodySection;

  @NonNull
  public final IconItemBinding headerSection;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final IconItemBinding footerSection;

  @NonNull
  public final GroupImageView groupImage;

  @NonNull
  public final MaterialTextView groupTitle;

  @NonNull
  public final MaterialButton joinButton;

  @NonNull
  public final IconItemBinding memberSection;

  /**
   * Four parameters share the IconItemBinding type, and their positions here decide which section
   * each field refers to.
   */
  public GroupBinding(@NonNull ConstraintLayout rootView, @NonNull IconItemBinding bodySection,
      @NonNull IconItemBinding headerSection, @NonNull GroupImageView groupImage,
      @NonNull MaterialTextView descriptionText, @NonNull IconItemBinding footerSection,
      @NonNull MaterialButton joinButton, @NonNull IconItemBinding memberSection,
      @NonNull MaterialTextView groupTitle) {
    this.rootView = rootView;
    this.bodySection = bodySection;
    this.headerSection = headerSection;
    this.descriptionText = descriptionText;
    this.footerSection = footerSection;
    this.groupImage = groupImage;
    this.groupTitle = groupTitle;
    this.joinButton = joinButton;
    this.memberSection = memberSection;
  }

  /**
   * Returns the ConstraintLayout given at construction.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
