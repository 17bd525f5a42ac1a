/*
 * Holds direct references to the views of one screen section whose root is a LinearLayout, so
 * callers can reach its two buttons, three text views and eight nested DetailItemBinding sections
 * without looking them up. The file has no inflate or bind method, so an instance exists only when
 * other code has already found every view and passes it to the constructor. After construction
 * every field stays fixed, and getRoot hands back the same root the constructor received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import app.ui.binding2.DetailItemBinding;
import androidx.viewbinding.ViewBinding;

public final class ActionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton leftButton;

  @NonNull
  public final DetailItemBinding itemOneSection;

  @NonNull
  public final DetailItemBinding itemTwoSection;

  @NonNull
  public final DetailItemBinding itemThreeSection;

  @NonNull
  public final MaterialButton rightButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final DetailItemBinding footerSection;

  @NonNull
  public final DetailItemBinding headerSection;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final DetailItemBinding rowOneSection;

  @NonNull
  public final DetailItemBinding rowTwoSection;

  @NonNull
  public final DetailItemBinding rowThreeSection;

  /**
   * Parameters come in a different order from the field declarations. Several share a type, such
   * as six DetailItemBinding and three TextView, so swapping two of them at a call site still
   * compiles and only shows up as the wrong view being wired.
   */
  public ActionsBinding(@NonNull LinearLayout rootView, @NonNull DetailItemBinding itemOneSection,
      @NonNull TextView titleText, @NonNull DetailItemBinding itemTwoSection,
      @NonNull DetailItemBinding itemThreeSection, @NonNull DetailItemBinding footerSection,
      @NonNull MaterialButton leftButton, @NonNull MaterialButton rightButton,
      @NonNull TextView valueText, @NonNull DetailItemBinding headerSection,
      @NonNull DetailItemBinding rowOneSection, @NonNull DetailItemBinding rowTwoSection,
      @NonNull TextView footerText, @NonNull DetailItemBinding rowThreeSection) {
    // Each argument is stored under the field of the same name, so field order here does not need
    // to match parameter order.
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.itemOneSection = itemOneSection;
    this.itemTwoSection = itemTwoSection;
    this.itemThreeSection = itemThreeSection;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.valueText = valueText;
    this.footerSection = footerSection;
    this.headerSection = headerSection;
    this.footerText = footerText;
    this.rowOneSection = rowOneSection;
    this.rowTwoSection = rowTwoSection;
    this.rowThreeSection = rowThreeSection;
  }

  /**
   * Returns the LinearLayout passed to the constructor, which is the view callers attach to a
   * parent or window.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
