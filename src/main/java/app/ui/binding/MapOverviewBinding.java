/*
 * Holds final references to a map overview panel's views under a LinearLayout root, including
 * nested bindings for a header, two side panels and a footer; the constructor only stores them and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;

import bike.cowboy.app.features.map.overview.WarningLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class MapOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HeaderBinding3 header;

  /**
   * leftPanel and rightPanel share the DetailItemBinding type, so the compiler cannot catch them
   * swapped.
   */
  @NonNull
  public final DetailItemBinding leftPanel;

  @NonNull
  public final DetailItemBinding rightPanel;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * footer uses the same TypedRootBinding wrapper that CardItemBinding builds around its footer
   * view.
   */
  @NonNull
  public final TypedRootBinding footer;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * warningContainer is a plain LinearLayout, separate from the WarningLayout held in
   * warningLayout.
   */
  @NonNull
  public final LinearLayout warningContainer;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final WarningLayout warningLayout;

  /**
   * Twelve arguments, stored as given without null checks; primaryButton and secondaryButton, like
   * titleText and subtitleText, are same-typed pairs kept apart only by position.
   */
  public MapOverviewBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding3 header,
      @NonNull DetailItemBinding leftPanel, @NonNull DetailItemBinding rightPanel,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull TypedRootBinding footer, @NonNull MaterialButton primaryButton,
      @NonNull LinearLayout warningContainer, @NonNull MaterialButton secondaryButton,
      @NonNull TextView messageText, @NonNull WarningLayout warningLayout) {
    this.rootView = rootView;
    this.header = header;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footer = footer;
    this.primaryButton = primaryButton;
    this.warningContainer = warningContainer;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.warningLayout = warningLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
