/*
 * Binds an already inflated summary card rooted at a ConstraintLayout. bind checks twelve child
 * ids in a fixed order, and each must be present for binding to go on. Four of them are included
 * sections that are wrapped at once with DetailItemBinding.bind, so their own checks run in the
 * middle of this sequence. On the first null lookup the method throws with that id's resource
 * name. Otherwise it builds the holder, and callers use its final fields and getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.keyevent.ViewFinder;
import app.ui.binding2.DetailItemBinding;
import androidx.viewbinding.ViewBinding;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView firstCaption;

  @NonNull
  public final DetailItemBinding bottomLeftSection;

  @NonNull
  public final DetailItemBinding bottomRightSection;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final DetailItemBinding leftSection;

  @NonNull
  public final DetailItemBinding rightSection;

  @NonNull
  public final MaterialTextView roleText;

  @NonNull
  public final MaterialTextView secondCaption;

  @NonNull
  public final MaterialTextView thirdCaption;

  /**
   * Apart from the root, the constructor takes ten views: five MaterialTextView and four
   * DetailItemBinding, so same-typed arguments must follow this exact order.
   */
  public SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatarImage,
      @NonNull MaterialTextView firstCaption, @NonNull MaterialTextView nameText,
      @NonNull DetailItemBinding leftSection, @NonNull DetailItemBinding rightSection,
      @NonNull MaterialTextView roleText, @NonNull MaterialTextView secondCaption,
      @NonNull MaterialTextView thirdCaption, @NonNull DetailItemBinding bottomLeftSection,
      @NonNull DetailItemBinding bottomRightSection) {
    this.rootView = rootView;
    this.firstCaption = firstCaption;
    this.bottomLeftSection = bottomLeftSection;
    this.bottomRightSection = bottomRightSection;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.leftSection = leftSection;
    this.rightSection = rightSection;
    this.roleText = roleText;
    this.secondCaption = secondCaption;
    this.thirdCaption = thirdCaption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Nothing is inflated here; the caller passes in a view whose layout must contain every id
   * below.
   */
  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    // Any break from this block jumps to the throw below, with id set to the lookup that failed.
    missingId: {
      id = 2131362832;
      ShapeableImageView avatarImage = ViewFinder.find(2131362832, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362835;
      MaterialTextView firstCaption = ViewFinder.find(2131362835, rootView);
      if (firstCaption == null) {
        break missingId;
      }

      id = 2131362836;
      MaterialTextView nameText = ViewFinder.find(2131362836, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362877;
      // This lookup must succeed for bind to return, just like the views that end up in fields.
      ConstraintLayout contentLayout = ViewFinder.find(2131362877, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362878;
      Flow flow = ViewFinder.find(2131362878, rootView);
      if (flow == null) {
        break missingId;
      }

      id = 2131362994;
      View leftSectionView = ViewFinder.find(2131362994, rootView);
      if (leftSectionView == null) {
        break missingId;
      }
      // Wrapping straight after the lookup means a failure inside the nested bind comes before any
      // later lookup here. For example, a broken left section is reported even when the right
      // section is missing too.
      DetailItemBinding leftSection = DetailItemBinding.bind(leftSectionView);

      id = 2131363030;
      View rightSectionView = ViewFinder.find(2131363030, rootView);
      if (rightSectionView == null) {
        break missingId;
      }
      DetailItemBinding rightSection = DetailItemBinding.bind(rightSectionView);

      id = 2131363053;
      MaterialTextView roleText = ViewFinder.find(2131363053, rootView);
      if (roleText == null) {
        break missingId;
      }

      id = 2131363541;
      MaterialTextView secondCaption = ViewFinder.find(2131363541, rootView);
      if (secondCaption == null) {
        break missingId;
      }

      id = 2131363675;
      MaterialTextView thirdCaption = ViewFinder.find(2131363675, rootView);
      if (thirdCaption == null) {
        break missingId;
      }

      id = 2131364017;
      View bottomLeftSectionView = ViewFinder.find(2131364017, rootView);
      if (bottomLeftSectionView == null) {
        break missingId;
      }
      DetailItemBinding bottomLeftSection = DetailItemBinding.bind(bottomLeftSectionView);

      id = 2131364036;
      View bottomRightSectionView = ViewFinder.find(2131364036, rootView);
      if (bottomRightSectionView == null) {
        break missingId;
      }
      DetailItemBinding bottomRightSection = DetailItemBinding.bind(bottomRightSectionView);

      // The ConstraintLayout cast takes place only after all twelve lookups and the four nested
      // binds have succeeded.
      return new SummaryBinding((ConstraintLayout) rootView, avatarImage, firstCaption, nameText,
          leftSection, rightSection, roleText, secondCaption, thirdCaption, bottomLeftSection,
          bottomRightSection);
    }
    // The name is built only on the failure path, so successful binds never call getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
