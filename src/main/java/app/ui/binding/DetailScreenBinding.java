/*
 * Holds final references to a detail screen's views under a CoordinatorLayout root, mixing plain
 * views with nested bindings for repeated sub-layouts; the constructor stores its arguments as
 * given and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;
import app.ui.binding2.IconItemBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Nested binding; its own fields are reached through header rather than directly on this class.
   */
  @NonNull
  public final HeaderCardBinding header;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * When built with CardPairBinding.bind, the nested rootView and card are one view.
   */
  @NonNull
  public final CardPairBinding summaryCard;

  /**
   * overlay and contentContainer are both FrameLayouts, another pair only argument order keeps
   * apart.
   */
  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  /**
   * labelOne through labelThree are three separate MaterialTextViews told apart only by field and
   * argument position.
   */
  @NonNull
  public final MaterialTextView labelOne;

  @NonNull
  public final MaterialTextView labelTwo;

  @NonNull
  public final MaterialTextView labelThree;

  /**
   * infoPanel and sectionPanel share the DetailItemBinding type, as sectionOne and sectionTwo
   * share IconItemBinding, so each pair relies on argument order to stay distinct.
   */
  @NonNull
  public final DetailItemBinding infoPanel;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * toolbarBinding is a CardBinding and is a separate field from the MaterialToolbar stored in
   * toolbar.
   */
  @NonNull
  public final CardBinding toolbarBinding;

  @NonNull
  public final IconItemBinding sectionOne;

  @NonNull
  public final MaterialTextView sectionTitle;

  @NonNull
  public final DetailItemBinding sectionPanel;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final IconItemBinding sectionTwo;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final MaterialTextView noteText;

  @NonNull
  public final MaterialTextView extraText;

  /**
   * Takes 28 arguments with no lookups or null checks; twelve of them are MaterialTextView, so a
   * swapped pair compiles and only shows up as the wrong text in the wrong view. Keep this order
   * in step with every caller.
   */
  public DetailScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull HeaderCardBinding header,
      @NonNull FrameLayout contentContainer, @NonNull AppBarLayout appBar,
      @NonNull CardPairBinding summaryCard, @NonNull FrameLayout overlay,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView captionText, @NonNull ImageView image,
      @NonNull RecyclerView list, @NonNull MaterialTextView labelOne,
      @NonNull MaterialTextView labelTwo, @NonNull MaterialTextView labelThree,
      @NonNull DetailItemBinding infoPanel, @NonNull MaterialTextView priceText,
      @NonNull LinearLayout actionRow, @NonNull MaterialButton primaryButton,
      @NonNull CardBinding toolbarBinding, @NonNull IconItemBinding sectionOne,
      @NonNull MaterialTextView sectionTitle, @NonNull DetailItemBinding sectionPanel,
      @NonNull MaterialTextView statusText, @NonNull MaterialToolbar toolbar,
      @NonNull IconItemBinding sectionTwo, @NonNull MaterialTextView footerText,
      @NonNull MaterialTextView noteText, @NonNull MaterialTextView extraText) {
    this.rootView = rootView;
    this.header = header;
    this.contentContainer = contentContainer;
    this.appBar = appBar;
    this.summaryCard = summaryCard;
    this.overlay = overlay;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.image = image;
    this.list = list;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.infoPanel = infoPanel;
    this.priceText = priceText;
    this.actionRow = actionRow;
    this.primaryButton = primaryButton;
    this.toolbarBinding = toolbarBinding;
    this.sectionOne = sectionOne;
    this.sectionTitle = sectionTitle;
    this.sectionPanel = sectionPanel;
    this.statusText = statusText;
    this.toolbar = toolbar;
    this.sectionTwo = sectionTwo;
    this.footerText = footerText;
    this.noteText = noteText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the CoordinatorLayout root, the view to attach for the whole screen.
    return rootView;
  }

}
