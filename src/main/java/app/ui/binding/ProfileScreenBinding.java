/*
 * Holds final references to a profile screen's views under a CoordinatorLayout root, mixing plain
 * views with nested bindings for the header, empty state and four repeated sections; the
 * constructor only stores its arguments and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;
import app.ui.binding2.EmptyStateBinding;
import app.ui.binding2.IconItemBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ProfileScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * primaryButton, secondaryButton, tertiaryButton and closeButton are four MaterialButtons, set
   * apart only by field and argument position.
   */
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * contentLayout is a separate ConstraintLayout field; getRoot returns rootView, not this.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * Despite its name, headerPanel is an EmptyStateBinding, while emptyState is a CellBinding; go
   * by the types when passing them in.
   */
  @NonNull
  public final EmptyStateBinding headerPanel;

  /**
   * sectionOne to sectionFour are all IconItemBinding and sit apart in the argument list, so a
   * mismatch between field and view compiles silently.
   */
  @NonNull
  public final IconItemBinding sectionOne;

  @NonNull
  public final CellBinding emptyState;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final MaterialTextView actionText;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final IconItemBinding sectionTwo;

  /**
   * scrollView is stored as given; nothing in this class links it to the views it scrolls.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final IconItemBinding sectionThree;

  @NonNull
  public final IconItemBinding sectionFour;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final MaterialTextView captionText;

  /**
   * toolbar and appBar are separate fields; nothing here attaches one to the other.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialTextView noteText;

  /**
   * Twenty-seven arguments with no lookups or null checks. Seven are MaterialTextView, four
   * MaterialButton, four IconItemBinding and two LinearLayout, so most swaps compile; check each
   * argument's position against the field list when editing.
   */
  public ProfileScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull EmptyStateBinding headerPanel,
      @NonNull IconItemBinding sectionOne, @NonNull CellBinding emptyState,
      @NonNull MaterialTextView messageText, @NonNull ImageView image, @NonNull RecyclerView list,
      @NonNull LinearLayout footerContainer, @NonNull MaterialTextView footerText,
      @NonNull LinearLayout actionRow, @NonNull MaterialTextView actionText,
      @NonNull LottieAnimationView animation, @NonNull IconItemBinding sectionTwo,
      @NonNull NestedScrollView scrollView, @NonNull IconItemBinding sectionThree,
      @NonNull IconItemBinding sectionFour, @NonNull MaterialButton tertiaryButton,
      @NonNull MaterialTextView captionText, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton closeButton, @NonNull MaterialTextView noteText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerPanel = headerPanel;
    this.sectionOne = sectionOne;
    this.emptyState = emptyState;
    this.messageText = messageText;
    this.image = image;
    this.list = list;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
    this.actionRow = actionRow;
    this.actionText = actionText;
    this.animation = animation;
    this.sectionTwo = sectionTwo;
    this.scrollView = scrollView;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.tertiaryButton = tertiaryButton;
    this.captionText = captionText;
    this.toolbar = toolbar;
    this.closeButton = closeButton;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the CoordinatorLayout root for the host to attach.
    return rootView;
  }

}
