/*
 * Holds references for a scrolling screen whose root is a ScrollView. It combines a header area, a
 * toolbar row, images, text views, an action button, a RecyclerView list, five IconItemBinding
 * sections and two IconTextBinding items. The file has no inflate or bind method, so every view
 * and nested binding must be resolved by the caller and passed to the constructor. Once built, all
 * the fields are final and getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.binding2.IconItemBinding;
import androidx.viewbinding.ViewBinding;

public final class ScreenBinding2 implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final IconItemBinding bottomSection;

  /**
   * A nested binding with its own icon and label; see IconTextBinding.bind for the rules it
   * enforces when it is created.
   */
  @NonNull
  public final IconTextBinding bottomItemBinding;

  @NonNull
  public final IconItemBinding filterSection;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final IconItemBinding listSection;

  /**
   * The list's adapter and layout manager are not set here, so the code that owns this binding
   * must set them up.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final IconItemBinding panelSection;

  @NonNull
  public final LinearLayout toolbarRow;

  @NonNull
  public final IconTextBinding topItemBinding;

  @NonNull
  public final IconItemBinding statusSection;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final ImageView thumbImage;

  /**
   * This constructor takes twenty arguments, and groups of them share a type: six
   * MaterialTextView, three ImageView, five IconItemBinding and two IconTextBinding. The order at
   * each call site must follow this signature exactly.
   */
  public ScreenBinding2(@NonNull ScrollView rootView, @NonNull MaterialTextView captionText,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ConstraintLayout headerLayout, @NonNull MaterialTextView footerText,
      @NonNull MaterialTextView titleText, @NonNull ImageView thumbImage,
      @NonNull MaterialTextView nameText, @NonNull MaterialButton actionButton,
      @NonNull IconItemBinding bottomSection, @NonNull RecyclerView listView,
      @NonNull IconTextBinding bottomItemBinding, @NonNull IconItemBinding filterSection,
      @NonNull LinearLayout toolbarRow, @NonNull IconItemBinding listSection,
      @NonNull IconItemBinding panelSection, @NonNull IconTextBinding topItemBinding,
      @NonNull IconItemBinding statusSection, @NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.bottomItemBinding = bottomItemBinding;
    this.filterSection = filterSection;
    this.headerLayout = headerLayout;
    this.firstImage = firstImage;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.listSection = listSection;
    this.listView = listView;
    this.footerText = footerText;
    this.titleText = titleText;
    this.secondImage = secondImage;
    this.nameText = nameText;
    this.panelSection = panelSection;
    this.toolbarRow = toolbarRow;
    this.topItemBinding = topItemBinding;
    this.statusSection = statusSection;
    this.subtitleText = subtitleText;
    this.thumbImage = thumbImage;
  }

  /**
   * Returns the ScrollView, the outermost view of this screen.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
